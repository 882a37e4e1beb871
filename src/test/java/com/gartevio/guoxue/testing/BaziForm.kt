package com.gartevio.guoxue.testing

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement

// The bazi form's steps that the paipan job tests share, as the app reaches them from MainActivity.

/** Consent -> PAIPAN tab -> 八字排盘: the form, once its entry effect charted the current moment. */
fun AppRule.openBaziForm(timeoutMs: Long = 20_000) {
    agree()
    click("排盘")
    click("八字排盘")
    waitFor("当前时间", timeoutMs)
}

/** On the bazi form (which opens on 1990-01-01 00:00): [name] typed if given, the date sheet set to the birth time, 确定. */
fun AppRule.enterBirthTime(year: Int, month: Int, day: Int, hour: Int, minute: Int, name: String? = null) {
    fun field(label: String, text: String) =
        compose.onNode(hasSetTextAction() and hasText(label)).performTextReplacement(text)
    if (name != null) field("姓名", name)
    click("1990-01-01 00:00")
    field("年", "$year"); field("月", "$month"); field("日", "$day"); field("时", "$hour"); field("分", "$minute")
    click("确定")
    waitFor("%04d-%02d-%02d %02d:%02d".format(year, month, day, hour, minute))
}

/** 起盘 on the form (taller than the screen: the button is scrolled into view first), then the drawn chart. */
fun AppRule.drawBaziChart() {
    compose.onNodeWithText("起盘").performScrollTo().performClick()
    waitFor("八字命盘", 20_000)
}

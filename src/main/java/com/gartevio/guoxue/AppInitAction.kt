/*
 * Implements a zero-argument callback whose behaviour is chosen by caseId. Case 0 records privacy
 * consent, starts WeChat and Track with the application context, logs the event and then sets the
 * shared holder to true. Case 1 and every other id read the holder as a Calendar and open a date
 * picker seeded from it, handing the same holder to PaipanDatePickerListener or StateUpdater.
 */
package com.gartevio.guoxue

import android.app.DatePickerDialog
import android.content.Context
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.PrivacyAgreement
import com.gartevio.guoxue.dianji.StateUpdater
import com.gartevio.guoxue.track.Track
import com.gartevio.guoxue.ui.paipan.PaipanDatePickerListener
import com.gartevio.guoxue.ui.paipan.showDatePicker
import com.gartevio.guoxue.wechat.WeChatManager
import java.util.Calendar

/**
 * 按 caseId 分派的回调：
 *  - case 0：同意隐私 -> 保存同意 + 初始化 WeChat + SDK。
 *  - case 1：弹出系统日期选择器并更新日期状态。
 *  - 其他：排盘页弹出日期选择器。
 */
internal class AppInitAction(
    private val caseId: Int,
    private val stateHolder: MutableState<Any?>,
    private val appContext: Context
) : () -> Any? {

    /**
     * Fixes caseId to 2, which matches no explicit branch, so instances built this way always take
     * the else path to showDatePicker.
     */
    constructor(stateHolder: MutableState<Any?>, appContext: Context) : this(2, stateHolder, appContext)

    override fun invoke(): Any? = when (caseId) {
        0 -> {
            // 同意隐私：保存同意版本 + 初始化 WeChat + SDK
            PrivacyAgreement.saveAgreedVersion(appContext)
            WeChatManager.init(appContext.applicationContext)
            Track.init(appContext.applicationContext, true)
            // The event is logged only after Track.init, so the tracker is set up before its first
            // event.
            Track.logEvent("privacy_agree", emptyMap())
            // The holder flips to true last, after consent is saved and both SDKs are initialised.
            stateHolder.value = true
            Unit
        }
        1 -> {
            // 弹出日期选择器并更新日期状态
            val cal = stateHolder.value as Calendar
            val listener = PaipanDatePickerListener(appContext, cal, stateHolder)
            // Calendar.MONTH is zero-based, like DatePickerDialog's month argument, so March
            // passes 2 unchanged.
            DatePickerDialog(
                appContext,
                listener,
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH)
            ).show()
            Unit
        }
        else -> {
            // 排盘页：弹出日期选择器
            val cal = stateHolder.value as Calendar
            // The holder is cast to Calendar without a check, so any other value throws
            // ClassCastException.
            showDatePicker(appContext, cal, StateUpdater(22, stateHolder))
            Unit
        }
    }
}

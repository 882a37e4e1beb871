/*
 * The 大六壬 起课 form (NavDestination.DaliurenQike, pushed by the tools hub): the moment, now unless
 * typed otherwise, and the matter asked; 起课 pushes DaliurenResult with them as its query.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import com.gartevio.guoxue.data.DaliurenData
import com.gartevio.guoxue.data.UrlUtils
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.theme.BodyFont
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.TitleFont
import com.gartevio.guoxue.ui.theme.rememberDensityScale
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Composable
fun DaliurenQikeScreen(nav: NavActions) {
    val d = rememberDensityScale()
    // The value is remembered, so the default is the time when the screen first composed, in
    // yyyy-MM-dd HH:mm form. Locale.CHINA fixes that format whatever the device locale is.
    val time = remember { mutableStateOf(SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date())) }
    val event = remember { mutableStateOf("") }
    Column(Modifier.fillMaxSize().background(Color(0xFFFFFDF8))) {
        // The back arrow pops this screen off the stack.
        Box(Modifier.fillMaxWidth().statusBarsPadding()) { TopBarWithSelectableList("大六壬起课", { nav.pop() }) }
        Column(Modifier.padding(d.dp(16)), verticalArrangement = Arrangement.spacedBy(d.dp(10))) {
            Text("起课时间", color = ColorPalette.textWeak, fontSize = d.sp(13), fontFamily = BodyFont)
            // The time is free text and is not parsed here; it is only trimmed when sent.
            QikeField(time.value, { time.value = it }, d)
            Text("占事", color = ColorPalette.textWeak, fontSize = d.sp(13), fontFamily = BodyFont)
            QikeField(event.value, { event.value = it }, d)
            Box(
                Modifier.fillMaxWidth().padding(top = d.dp(10))
                    .background(ColorPalette.accent, RoundedCornerShape(d.dp(22)))
                    .clickable {
                        // Both fields are trimmed. The time string goes into timeUtc exactly as
                        // typed, with timeType set to current.
                        val state = DaliurenData.ChartState(timeUtc = time.value.trim(), timeType = "current", event = event.value.trim())
                        // The state becomes a query list and is encoded into one string, which
                        // DaliurenResult receives as its argument.
                        nav.push(NavDestination.DaliurenResult(UrlUtils.encodeParams(state.toQueryList())))
                    }
                    .padding(vertical = d.dp(12)),
                contentAlignment = Alignment.Center,
            ) {
                Text("起 课", color = ColorPalette.onAccent, fontSize = d.sp(16), fontFamily = TitleFont)
            }
        }
    }
}

@Composable
private fun QikeField(value: String, onChange: (String) -> Unit, d: DensityScale) {
    // Single-line field. The tint is drawn before the padding, so the padding falls inside the
    // rounded box.
    BasicTextField(
        value = value,
        onValueChange = onChange,
        singleLine = true,
        textStyle = TextStyle(color = ColorPalette.ink, fontSize = d.sp(15), fontFamily = BodyFont),
        modifier = Modifier.fillMaxWidth().background(Color(0xFFF6F1E7), RoundedCornerShape(d.dp(8))).padding(d.dp(12)),
    )
}

/*
 * Feedback, opened from the settings page: pick a kind, describe the problem and submit
 * (SubmitFeedbackAction checks the text and the login, SubmitFeedbackCoroutine sends it with the
 * device model and app version), and below, the user's earlier feedback with any reply.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.ApiRepo2
import com.gartevio.guoxue.data.FeedbackItem
import com.gartevio.guoxue.data.FeedbackMineFunction
import com.gartevio.guoxue.net.AuthStore
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.ColorPalette

/** 反馈类型：提交值 → 显示名。 */
private val FEEDBACK_TYPES = listOf("bug" to "问题反馈", "suggest" to "功能建议", "other" to "其他")

/** 我的反馈第一页；失败时为空列表。 */
suspend fun fetchMyFeedbacks(): List<FeedbackItem> =
    ApiRepo2.safeApiCall { FeedbackMineFunction(1).invoke() }.data?.list.orEmpty()

/** 意见反馈。 */
@Composable
fun FeedbackScreen(nav: NavActions) {
    // Reading LocalContext here gives the submit action the context it toasts and sends with.
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    // fbType holds the submit value (the first element of a FEEDBACK_TYPES pair), not the label,
    // and starts at the first kind, "bug". The chips compare against it, and SubmitFeedbackAction
    // receives the same state object.
    val fbType = remember { mutableStateOf(FEEDBACK_TYPES.first().first) }
    val fbContent = remember { mutableStateOf("") }
    // Starting empty keeps the "我的反馈" section hidden until a load fills the list.
    val myFeedbacks = remember { mutableStateOf<List<FeedbackItem>>(emptyList()) }
    // While submitting is true the button below is greyed out and its clickable is disabled, so a
    // second tap cannot start a second submit.
    val submitting = remember { mutableStateOf(false) }

    // LaunchedEffect(Unit) runs once, when the screen enters composition. A logged-out user skips
    // the request. fetchMyFeedbacks turns a failed call into an empty list, so a failure looks the
    // same as having no feedback.
    LaunchedEffect(Unit) {
        if (AuthStore.isLoggedIn()) myFeedbacks.value = fetchMyFeedbacks()
    }
    // The action is remembered with nav as its only key, so it is rebuilt only when nav changes.
    // It holds the state objects themselves, so at tap time it reads the current text and kind. A
    // new ctx or scope alone does not rebuild it.
    val onSubmit = remember(nav) { SubmitFeedbackAction(ctx, nav, scope, fbContent, submitting, fbType, myFeedbacks) }

    Column(Modifier.fillMaxSize().background(ColorPalette.background)) {
        topBar("意见反馈", { nav.pop() })
        Column(
            Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(vertical = 14.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            // Each chip counts as selected when its key equals fbType. Tapping one writes its key,
            // so tapping "功能建议" sets fbType to "suggest".
            Row(Modifier.padding(horizontal = 18.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                for ((key, label) in FEEDBACK_TYPES) {
                    val selected = fbType.value == key
                    Text(
                        label,
                        Modifier.clip(RoundedCornerShape(14.dp))
                            .background(if (selected) ColorPalette.primary else ColorPalette.cardBg)
                            .clickable { fbType.value = key }
                            .padding(horizontal = 14.dp, vertical = 6.dp),
                        color = if (selected) Color.White else ColorPalette.textSecondary,
                        fontSize = 13.sp,
                    )
                }
            }
            contentCard {
                Box(Modifier.fillMaxWidth().heightIn(min = 140.dp).padding(14.dp)) {
                    // BasicTextField has no hint of its own. The hint Text is drawn under the
                    // field in the same Box, and only while the text is empty.
                    if (fbContent.value.isEmpty()) {
                        Text("请描述你遇到的问题或建议…", color = ColorPalette.textWeak, fontSize = 14.sp)
                    }
                    BasicTextField(
                        value = fbContent.value,
                        onValueChange = { fbContent.value = it },
                        modifier = Modifier.fillMaxWidth(),
                        textStyle = TextStyle(color = ColorPalette.ink, fontSize = 14.sp, lineHeight = 22.sp),
                    )
                }
            }
            // The label switches to "提交中…" for the same submitting flag that greys out the
            // background and disables the tap.
            Box(
                Modifier.padding(horizontal = 18.dp).fillMaxWidth().clip(RoundedCornerShape(23.dp))
                    .background(if (submitting.value) ColorPalette.fillDisabled else ColorPalette.primary)
                    .clickable(enabled = !submitting.value, onClick = onSubmit)
                    .padding(vertical = 12.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(if (submitting.value) "提交中…" else "提交", color = Color.White, fontSize = 15.sp)
            }
            // The heading and the cards appear only once myFeedbacks is non-empty.
            if (myFeedbacks.value.isNotEmpty()) {
                Text("我的反馈", Modifier.padding(horizontal = 18.dp), color = ColorPalette.ink, fontSize = 15.sp)
                for (fb in myFeedbacks.value) {
                    contentCard {
                        Column(Modifier.fillMaxWidth().padding(14.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                            Text(fb.content, color = ColorPalette.ink, fontSize = 14.sp)
                            // A reply line is shown only when the reply holds non-whitespace text.
                            if (fb.reply.isNotBlank()) {
                                Text("回复：" + fb.reply, color = ColorPalette.primary, fontSize = 13.sp)
                            }
                        }
                    }
                }
            }
        }
    }
}

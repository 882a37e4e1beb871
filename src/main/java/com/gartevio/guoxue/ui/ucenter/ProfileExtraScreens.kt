/*
 * The user centre's sub-pages that own their state: profile edit (avatar upload, nickname and bio
 * dialogs over ProfileScaffold), account and security (AccountScreen plus the two-step delete
 * dialog), and about (version and update check). Beside them stand the small pieces these and
 * other screens share: the sub-page top bar and card, opening a web address, and the state setters
 * that the dialog callbacks use.
 */
package com.gartevio.guoxue.ui.ucenter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import com.gartevio.guoxue.data.AuthRepository
import com.gartevio.guoxue.data.UserInfo
import com.gartevio.guoxue.net.ApiUrls
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.TitleFontFamily
import com.gartevio.guoxue.ui.theme.rememberDensityScale
import kotlinx.coroutines.launch

/** 子页顶栏：返回 + 标题 + 分割线，可带尾部内容。 */
@Composable
fun topBar(title: String, onBack: () -> Unit, trailing: @Composable RowScope.() -> Unit = {}) {
    // s converts the header's offsets through the density scale, as in the other sub-pages.
    val s = rememberDensityScale()
    // The Box stacks the trailing Row over the header. SubPageHeader is laid out first, so the
    // trailing content draws on top at the top-end corner.
    Box {
        SubPageHeader(s, title, onBack)
        // The default trailing lambda is empty, so without one this Row adds nothing visible.
        Row(Modifier.align(Alignment.TopEnd).padding(end = s.dp(14), top = s.dp(14)), content = trailing)
    }
}

/** 子页里的白底圆角卡片。 */
@Composable
fun contentCard(content: @Composable () -> Unit) {
    val s = rememberDensityScale()
    // The horizontal padding comes before clip and background, so the 18 margin stays outside the
    // white rounded card. The content gets no inner padding, and callers add their own.
    Box(
        Modifier.fillMaxWidth()
            .padding(horizontal = s.dp(18))
            .clip(RoundedCornerShape(s.dp(14)))
            .background(ColorPalette.cardBg),
    ) {
        content()
    }
}

/** 用系统浏览器打开网址；没有可处理的应用时不做事。 */
fun openUrl(ctx: Context, url: String) {
    // runCatching swallows the exception thrown when no app can handle the intent, so the tap does
    // nothing. FLAG_ACTIVITY_NEW_TASK lets ctx start the activity even when it is not an Activity.
    runCatching { ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
}

// 对话框回调写回的开关状态。
fun setEditState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

fun setConfirmState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

fun setFlagState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/** 编辑个人资料：头像（相册选图上传）、昵称、简介。 */
@Composable
fun ProfileEditScreen(nav: NavActions) {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    // user stays null until the fetch succeeds, and ProfileScaffold is handed null meanwhile.
    val user = remember { mutableStateOf<UserInfo?>(null) }
    val uploading = remember { mutableStateOf(false) }
    val editingNick = remember { mutableStateOf(false) }
    val nick = remember { mutableStateOf("") }
    val editingBio = remember { mutableStateOf(false) }
    val bio = remember { mutableStateOf("") }

    // The user is fetched once on entry. A failed result or null data leaves user at null.
    LaunchedEffect(Unit) {
        val r = AuthRepository.fetchUserInfo()
        if (r.isSuccess) r.data?.let { user.value = it }
    }
    // The picker delivers a null uri when the user backs out, and then nothing happens. Otherwise
    // uploading is set before the coroutine starts, so the scaffold shows the uploading state at
    // once. PickAvatarCoroutine gets uploading and user.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) {
            uploading.value = true
            scope.launch { PickAvatarCoroutine(ctx, uri, uploading, user).invoke() }
        }
    }

    Column(Modifier.fillMaxSize().background(ColorPalette.background)) {
        topBar("个人资料", { nav.pop() })
        // The nickname and bio callbacks seed the dialog text with the current value before
        // opening it. If the user has not loaded, the field starts empty.
        ProfileScaffold(
            nav,
            user.value,
            uploading.value,
            onPickAvatar = { picker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)) },
            onEditNick = {
                nick.value = user.value?.user_name.orEmpty()
                editingNick.value = true
            },
            onEditBio = {
                bio.value = user.value?.signature.orEmpty()
                editingBio.value = true
            },
        )
    }

    // The dialog exists only while editingNick is true. Dismiss and cancel clear the flag, and
    // save hands editingNick to SaveNickAction.
    if (editingNick.value) {
        AlertDialog(
            onDismissRequest = { editingNick.value = false },
            title = ProfileEditComposables.nicknameTitle,
            text = { OutlinedTextField(value = nick.value, onValueChange = { nick.value = it }, singleLine = true) },
            confirmButton = {
                TextButton(onClick = {
                    if (nick.value.isBlank()) {
                        // A nickname of only whitespace is rejected here and the dialog stays
                        // open. A non-blank nickname is passed on untrimmed.
                        Toast.makeText(ctx, "昵称不能为空", Toast.LENGTH_SHORT).show()
                    } else {
                        scope.launch(block = SaveNickAction(nick.value, ctx, editingNick, user))
                    }
                }, content = ProfileEditComposables.saveButton)
            },
            dismissButton = { TextButton(onClick = { editingNick.value = false }, content = ProfileEditComposables.cancelButton) },
        )
    }
    // The bio dialog has no blank check, so an empty bio can be saved. SaveBioAction gets the bio
    // state itself and reads the text when it runs.
    if (editingBio.value) {
        AlertDialog(
            onDismissRequest = { editingBio.value = false },
            title = ProfileEditComposables.introductionTitle,
            text = { OutlinedTextField(value = bio.value, onValueChange = { bio.value = it }, minLines = 3) },
            confirmButton = {
                TextButton(onClick = { scope.launch(block = SaveBioAction(bio, editingBio, user, ctx)) }, content = ProfileEditComposables.saveDialogButton)
            },
            dismissButton = { TextButton(onClick = { editingBio.value = false }, content = ProfileEditComposables.cancelIntroButton) },
        )
    }
}

/** 账号与安全：注销账号为「发送验证码 → 输入验证码确认」两步。 */
@Composable
fun accountScreen(nav: NavActions) {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    // user and webViewTitle use by-delegation. showDeleteConfirm, step and code stay MutableState
    // objects because they are passed into the coroutines.
    var user by remember { mutableStateOf<UserInfo?>(null) }
    var webViewTitle by remember { mutableStateOf<String?>(null) }
    val showDeleteConfirm = remember { mutableStateOf(false) }
    // 1: 发送验证码；2: 输入验证码确认注销
    val step = remember { mutableStateOf(1) }
    val code = remember { mutableStateOf("") }

    LaunchedEffect(Unit) {
        val r = AuthRepository.fetchUser()
        if (r.isSuccess) r.data?.let { user = it }
    }

    // Each time the delete entry is opened, step goes back to 1 and the code is cleared, so
    // reopening after an abandoned attempt starts from the send-code step.
    AccountScreen(
        nav,
        user,
        onDeleteAccount = {
            step.value = 1
            code.value = ""
            showDeleteConfirm.value = true
        },
        webViewTitle = webViewTitle,
        onOpenWebView = { webViewTitle = it },
        onCloseWebView = { webViewTitle = null },
    )

    // One dialog serves both steps: step 1 shows the warning text and step 2 shows the code field.
    // The confirm button reads step to decide whether it sends a code or deletes.
    if (showDeleteConfirm.value) {
        AlertDialog(
            onDismissRequest = { showDeleteConfirm.value = false },
            title = ProfileEditComposables.logoutAccountTitle,
            text = {
                if (step.value == 1) {
                    Text("注销后已购课程、学习记录与证书将不可恢复。将向当前绑定手机号发送验证码。")
                } else {
                    OutlinedTextField(
                        value = code.value,
                        onValueChange = { code.value = it },
                        singleLine = true,
                        placeholder = { Text("请输入验证码") },
                    )
                }
            },
            confirmButton = {
                TextButton(onClick = {
                    if (step.value == 1) {
                        // sendCodeCoroutine receives step, and the dialog switches to the code
                        // field once step becomes 2.
                        scope.launch { sendCodeCoroutine(ctx, step) }
                    } else if (code.value.isBlank()) {
                        // A blank code is caught here, and no delete request is made.
                        Toast.makeText(ctx, "请输入验证码", Toast.LENGTH_SHORT).show()
                    } else {
                        scope.launch { deleteAccountCoroutine(ctx, nav, code, showDeleteConfirm) }
                    }
                }) {
                    // The confirm label follows the same step value as the dialog body.
                    Text(if (step.value == 1) "发送验证码" else "确认注销", color = ColorPalette.primary)
                }
            },
            dismissButton = {
                TextButton(onClick = { showDeleteConfirm.value = false }, content = DeleteDialogLambdas.cancelButton)
            },
        )
    }
}

/** 关于我们：版本号、检查更新、协议与隐私。 */
@Composable
fun aboutScreen(nav: NavActions) {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    val s = rememberDensityScale()
    // checking guards the update check and drives the "检查中…" text on the row.
    val checking = remember { mutableStateOf(false) }
    val version = rememberVersionName()
    Column(Modifier.fillMaxSize().background(ColorPalette.background)) {
        topBar("关于我们", { nav.pop() })
        Column(
            Modifier.fillMaxWidth().padding(vertical = s.dp(36)),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(s.dp(8)),
        ) {
            Text("中观国学", color = ColorPalette.ink, fontSize = s.sp(22), fontWeight = FontWeight.Bold, fontFamily = TitleFontFamily)
            Text("v $version", color = ColorPalette.textSecondary, fontSize = s.sp(13))
        }
        contentCard {
            Column {
                SettingsItem(s, "检查更新", if (checking.value) "检查中…" else null) {
                    // The flag is set before the coroutine launches, so further taps are ignored
                    // until checkUpdateCoroutine, which receives checking, clears it.
                    if (!checking.value) {
                        checking.value = true
                        scope.launch { checkUpdateCoroutine(ctx, checking) }
                    }
                }
                SettingsItem(s, "服务协议") { openUrl(ctx, ApiUrls.helpUrlFor("服务协议")) }
                // This row is passed enabled = false, while the service agreement row above is
                // not.
                SettingsItem(s, "隐私政策", enabled = false) { openUrl(ctx, ApiUrls.helpUrlFor("隐私政策")) }
            }
        }
    }
}

/*
 * The WeChat live-reminder dialog, opened from the user centre's reminder row and after following a
 * teacher. It walks the three FollowGate states: authorize WeChat (WxRemindButtonContent), follow
 * the service account by its QR code (SaveQrAction saves the code to the gallery), and done. Each
 * return to the foreground refreshes the state (LiveResumeLaunchObserver), and every new state is
 * handed to onChanged.
 */
package com.gartevio.guoxue.ui.live

import android.content.Context
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import coil.compose.AsyncImage
import com.gartevio.guoxue.data.FollowGate
import com.gartevio.guoxue.data.FollowState
import com.gartevio.guoxue.data.WxRemindInfo
import com.gartevio.guoxue.ui.theme.ColorPalette
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** 微信开播提醒弹层；[fromFollow] 为关注老师后自动弹出。 */
@Composable
fun WechatFollowUi(
    info: WxRemindInfo?,
    fromFollow: Boolean,
    onDismiss: () -> Unit,
    onChanged: (WxRemindInfo) -> Unit = {},
) {
    // Context and scope are handed to the auth button, the save action and the save coroutine
    // below. The scope comes from rememberCoroutineScope, so any work launched on it is cancelled
    // when this composable leaves composition.
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The dialog keeps its own copy of the remind info. It is seeded from info on the first
    // composition only, so a later info argument does not replace it. The lifecycle observer and
    // the auth button receive this same state object.
    val remind = remember { mutableStateOf(info) }
    // attaching, saving and pendingSave are shared by reference with the helpers below. saving
    // drives the button's label and its enabled state.
    val attaching = remember { mutableStateOf(false) }
    val saving = remember { mutableStateOf(false) }
    val pendingSave = remember { mutableStateOf(false) }
    // onChanged is stored again on every recomposition. The observer is built once per lifecycle
    // owner, so it reaches the latest callback through this state rather than the lambda from the
    // first composition.
    val changed = remember { mutableStateOf(onChanged) }
    changed.value = onChanged
    val lifecycleOwner = LocalLifecycleOwner.current
    // The effect is keyed on the lifecycle owner. If the owner changes, the old observer is
    // removed before a new one is added, so this dialog has at most one observer registered at a
    // time.
    DisposableEffect(lifecycleOwner) {
        val observer = LiveResumeLaunchObserver(scope, attaching, remind, changed)
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    // The permission result starts a save only when a save was requested. pendingSave is cleared
    // before granted is checked, so a denied request is dropped and the next tap starts over.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (pendingSave.value) {
            pendingSave.value = false
            if (granted) WechatFollowUi.saveQrCode(remind, saving, context, scope)
        }
    }
    Dialog(onDismissRequest = onDismiss) {
        Column(
            Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)).background(ColorPalette.card).padding(22.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(if (fromFollow) "开启开播提醒" else "微信开播提醒", color = ColorPalette.ink, fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
            val r = remind.value
            // A null remind maps to the loading branch. That means r is non-null inside the three
            // FollowState branches, so the r!! there does not throw.
            when (if (r == null) null else FollowGate.resolveStatus(r)) {
                null -> Text("加载中…", color = ColorPalette.textSecondary, fontSize = 13.sp)
                FollowState.NEED_AUTH -> {
                    Text("授权微信后，老师开播时通过服务号提醒你", color = ColorPalette.textSecondary, fontSize = 13.sp)
                    WxRemindButtonContent(r!!, context, scope, changed, attaching, remind).renderContent()
                }
                FollowState.NEED_FOLLOW -> {
                    Text("关注「${r!!.mp_name}」服务号即可收到开播提醒", color = ColorPalette.textSecondary, fontSize = 13.sp)
                    AsyncImage(model = r.qr, contentDescription = r.mp_name, modifier = Modifier.size(160.dp))
                    // While saving is true, the label switches and the button ignores taps, so a
                    // second save cannot start while one is running.
                    WechatFollowUi.TextActionButton(if (saving.value) "保存中…" else "保存二维码", enabled = !saving.value) {
                        // A new SaveQrAction is built on each tap. It is given the launcher and
                        // pendingSave, which ties it to the permission callback above.
                        SaveQrAction(context, permissionLauncher, saving, pendingSave, scope, remind).run()
                    }
                }
                FollowState.DONE -> Text("已开启，开播时会通过服务号提醒你", color = ColorPalette.textSecondary, fontSize = 13.sp)
            }
            // The close text calls the same onDismiss that the Dialog calls on an outside tap or a
            // back press.
            Text("关闭", color = ColorPalette.textSecondary, fontSize = 14.sp, modifier = Modifier.clickable(onClick = onDismiss).padding(6.dp))
        }
    }
}

/** 提醒弹层的提示、二维码保存与按钮。 */
object WechatFollowUi {
    /**
     * The name is fully qualified because inside this object a bare showToast would resolve to
     * this member and call itself.
     */
    fun showToast(context: Context, msg: String) = com.gartevio.guoxue.ui.live.showToast(context, msg)

    /** 把二维码存到相册；[saving] 在保存期间为 true。 */
    fun saveQrCode(remind: MutableState<WxRemindInfo?>, saving: MutableState<Boolean>, context: Context, scope: CoroutineScope) {
        // Returns before touching saving when qr is null, empty or whitespace only, such as "  ".
        // In that case the button never shows a saving state.
        val url = remind.value?.qr?.takeIf { it.isNotBlank() } ?: return
        // saving is set before the launch, so the button is disabled from the next frame. This
        // method never sets it back.
        saving.value = true
        scope.launch { SaveQrCoroutine(context, url, saving).invoke(this) }
    }

    @Composable
    fun TextActionButton(label: String, enabled: Boolean, onClick: () -> Unit) {
        Text(
            label,
            Modifier.fillMaxWidth().clip(RoundedCornerShape(22.dp))
                .background(if (enabled) ColorPalette.primary else Color(0xFFD8CDBA))
                .clickable(enabled = enabled, onClick = onClick)
                .padding(vertical = 11.dp),
            color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Medium,
            textAlign = androidx.compose.ui.text.style.TextAlign.Center,
        )
    }
}

/** 直播模块的短提示。 */
fun showToast(context: Context, msg: String) {
    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
}

/*
 * The update prompt: checks the server's version once, then shows a dialog while a newer version
 * is pending and not dismissed. A forced update cannot be dismissed. Update opens the download
 * url in the browser.
 */
package com.gartevio.guoxue.update

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.DialogProperties
import com.gartevio.guoxue.data.AppVersionData

/** 已安装版本号。 */
fun getVersionCode(ctx: Context): Int = runCatching {
    // Flags 0 asks for no extra package data, and any failure, such as a missing package, falls
    // through runCatching to 0.
    val info = ctx.packageManager.getPackageInfo(ctx.packageName, 0)
    // From Android P the long code is read and toInt keeps its low 32 bits, so 105 stays 105.
    // Older versions read the deprecated int field.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode.toInt() else @Suppress("DEPRECATION") info.versionCode
}.getOrDefault(0)

/** 启动时检查新版本，有则弹出更新提示。 */
@Composable
fun UpdateDialog() {
    val context = LocalContext.current
    // Null until the check fills it. It is remembered so recomposition keeps the found version.
    val latest = remember { mutableStateOf<AppVersionData?>(null) }
    val dismissed = remember { mutableStateOf(false) }
    // Keyed on Unit, so the check starts once per entry into composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { AppUpdateCheckCoroutine(context, latest) }
    // Restarts, cancelling the previous run, whenever the found version or the dismissed flag
    // changes.
    LaunchedEffect(latest.value, dismissed.value) { AppUpdateDismissCoroutine(latest, dismissed) }
    val version = latest.value ?: return
    // UpdateState.visible is backed by Compose state, so a change recomposes this and shows or
    // hides the dialog.
    if (!UpdateState.visible) return
    // Only the exact value 1 forces. A value of 0, 2 or anything else leaves the dialog
    // dismissable.
    val force = version.forceUpdate == 1
    AlertDialog(
        onDismissRequest = { if (!force) dismissed.value = true },
        title = { Text("发现新版本 " + version.versionName) },
        text = { Text(version.changelog) },
        confirmButton = {
            TextButton(onClick = {
                runCatching {
                    // runCatching swallows launch failures, such as no app for the url. NEW_TASK
                    // lets a context that is not an activity start it.
                    context.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse(version.url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                }
            }) { Text("立即更新") }
        },
        dismissButton = if (force) null else {
            { TextButton(onClick = { dismissed.value = true }) { Text("以后再说") } }
        },
        properties = DialogProperties(dismissOnBackPress = !force, dismissOnClickOutside = !force),
    )
}

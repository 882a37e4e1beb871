/*
 * Saves the WeChat QR code through WechatFollowUi.saveQrCode. Below Android 10, if write-storage
 * permission is missing, it instead marks pendingSave and launches the permission request.
 */
package com.gartevio.guoxue.ui.live

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.WxRemindInfo
import kotlinx.coroutines.CoroutineScope

/** Wraps save QR flow. */
class SaveQrAction(
    private val context: Context,
    private val permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    private val saving: MutableState<Boolean>,
    private val pendingSave: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val remind: MutableState<WxRemindInfo?>,
) {
    fun run() {
        // A save already in progress blocks a second one.
        if (saving.value) return
        if (needsPermission(context)) {
            // In this branch no save happens here. pendingSave records that a save is waiting on
            // the permission result.
            pendingSave.value = true
            permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            return
        }
        WechatFollowUi.saveQrCode(remind, saving, context, scope)
    }

    private fun needsPermission(c: Context): Boolean {
        // The legacy write permission is checked only below Q (API 29). On Q and later it is never
        // requested.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
            c.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
    }
}

/*
 * Installs a tap-gesture detector that reacts only to long presses and delegates them to
 * StoragePermissionLambda.
 */
package com.gartevio.guoxue.ui.components

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import com.gartevio.guoxue.shop.StoragePermissionLambda
import kotlinx.coroutines.CoroutineScope

/**
 * 长按二维码图 → 保存到相册。
 */
suspend fun PointerInputScope.saveQr(
    context: Context,
    permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    saving: MutableState<Boolean>,
    pendingSave: MutableState<Boolean>,
    scope: CoroutineScope,
    url: String?,
) {
    // detectTapGestures keeps suspending while pointer input is active, so this call returns only
    // when its gesture scope is cancelled.
    detectTapGestures(
        onLongPress = StoragePermissionLambda(context, permissionLauncher, saving, pendingSave, scope, url),
    )
}

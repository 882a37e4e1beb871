/*
 * Packs two tap handlers into one function object. The constructor taking a CoroutineScope first
 * sets kind 0, and the one taking a Context first sets kind 1. invoke re-casts the Any fields
 * according to kind. Both variants share the busy flag, and once it is true, later taps do
 * nothing.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.ui.components.saveImageToGallery
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Click handler with two variants: kind 0 loads the tapped info entry, kind 1 saves an image and
 * asks for the storage permission first on Android 9 and lower.
 */
class StoragePermissionLambda : (Any?) -> Any? {
    private val kind: Int
    private val context: Context
    /**
     * Holds the coroutine scope for kind 0 and the permission launcher for kind 1; if kind and
     * contents disagree, the casts in invoke throw.
     */
    private val launcherOrScope: Any
    private val busy: MutableState<Boolean>
    private val permissionStateOrRepo: Any
    private val scopeOrState: Any
    private val sourceOrCallback: Any

    constructor(
        context: Context,
        launcher: ActivityResultLauncher<String>,
        busy: MutableState<Boolean>,
        permissionRequested: MutableState<Boolean>,
        scope: CoroutineScope,
        source: String,
    ) {
        kind = 1
        this.context = context
        launcherOrScope = launcher
        this.busy = busy
        permissionStateOrRepo = permissionRequested
        scopeOrState = scope
        sourceOrCallback = source
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        // Only 0 selects the info load; any other kind takes the save path.
        when (kind) {
            0 -> {
                val info = arg as ShopInfo
                // Busy is set before the coroutine launches, so a second tap that arrives before
                // the load starts is ignored.
                if (!busy.value) {
                    busy.value = true
                    val repo = permissionStateOrRepo as ShopRepository
                    val state = scopeOrState as ShopUiState
                    val onResult = sourceOrCallback as (Any?) -> Any?
                    (launcherOrScope as CoroutineScope).launch {
                        loadShopInfo(repo, state, info, context, onResult, busy)
                    }
                }
                return Unit
            }
            else -> {
                if (!busy.value) {
                    // Below API 29 (Android 9 and lower) the write permission is checked first. A
                    // non-zero result means not granted, so the requested flag is set, the system
                    // request is launched and nothing is saved on this tap.
                    if (Build.VERSION.SDK_INT < 29 &&
                        context.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != 0
                    ) {
                        (permissionStateOrRepo as MutableState<Boolean>).value = true
                        (launcherOrScope as ActivityResultLauncher<String>)
                            .launch("android.permission.WRITE_EXTERNAL_STORAGE")
                    } else {
                        busy.value = true
                        val source = sourceOrCallback as String
                        (scopeOrState as CoroutineScope).launch {
                            saveImageToGallery(context, source, busy)
                        }
                    }
                }
                return Unit
            }
        }
    }

    constructor(
        scope: CoroutineScope,
        busy: MutableState<Boolean>,
        repo: ShopRepository,
        state: ShopUiState,
        context: Context,
        onResult: (Any?) -> Any?,
    ) {
        kind = 0
        launcherOrScope = scope
        this.busy = busy
        permissionStateOrRepo = repo
        scopeOrState = state
        this.context = context
        sourceOrCallback = onResult
    }
}

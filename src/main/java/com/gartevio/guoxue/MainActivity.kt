/*
 * The app's activity. onCreate fixes the requested orientation and installs lambda3 as the Compose
 * content. onUserLeaveHint asks PipState whether to enter picture-in-picture, and
 * onPictureInPictureModeChanged reports the actual mode back to PipState, so PipState sees both
 * sides.
 */
package com.gartevio.guoxue


import android.app.PictureInPictureParams
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.view.ViewGroup

import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner

import com.gartevio.guoxue.ui.player.PipState
import com.gartevio.guoxue.ui.player.orientationFor

class MainActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // orientationFor recomputes this from the current configuration on every onCreate,
        // including when the activity is re-created.
        requestedOrientation = orientationFor(resources.configuration)
        val content = ComposableSingletons.lambda3
        // 已有 Compose 根视图就复用；否则新建一个，并给 decorView 登记各视图树所有者
        val existing = window.decorView.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0) as? ComposeView
        if (existing != null) {
            // Both branches clear the parent composition context before setContent.
            existing.setParentCompositionContext(null)
            existing.setContent(content)
        } else {
            val composeView = ComposeView(this)
            composeView.setParentCompositionContext(null)
            composeView.setContent(content)
            val decorView = window.decorView
            // Each owner tag is set only when decorView has none yet, so an owner registered
            // earlier is kept. The activity itself serves as every owner.
            if (decorView.findViewTreeLifecycleOwner() == null) {
                decorView.setViewTreeLifecycleOwner(this)
            }
            if (decorView.findViewTreeViewModelStoreOwner() == null) {
                decorView.setTag(2131165345, this)
            }
            if (decorView.findViewTreeSavedStateRegistryOwner() == null) {
                decorView.setTag(2131165344, this)
            }
            // The new view is attached with wrap-content layout parameters.
            setContentView(composeView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    /**
     * 用户主动离开界面时，若设备支持画中画且 [PipState] 允许，就进入画中画。
     */
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // If the activity is already in picture-in-picture, this returns early so entering is not
        // requested again.
        if (isInPictureInPictureMode) return
        val supported = packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
        // The device feature flag is only an input. PipState.enterPipIfEligible decides whether to
        // enter.
        if (PipState.enterPipIfEligible(supported)) {
            try {
                // The parameters are built with no settings.
                enterPictureInPictureMode(PictureInPictureParams.Builder().build())
            } catch (_: Throwable) {
                // 系统拒绝进入画中画时忽略
            }
        }
    }

    /** 把画中画状态的变化同步给 [PipState]。 */
    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration,
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        // PipState is updated after the superclass call, with the mode the system reported.
        PipState.setPipActive(isInPictureInPictureMode)
    }
}

/*
 * Overlays the recording-blocked notice on the portrait immersive layout whenever isMuted reports
 * the captureBlocked state. The fullscreen flag, navigation, back handler and player reference are
 * passed through unchanged.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.DensityScale

/** Content of the portrait immersive scaffold: shows the recording-blocked notice while capture is blocked.
 *  竖屏沉浸式布局内容：捕获被拦截时显示录屏提示。 */
class ImmersivePlayerContent(
    private val captureBlocked: MutableState<Boolean>, private val fs: MutableState<Boolean>,
    private val density: DensityScale,
    private val nav: NavActions, private val onBack: () -> Unit,
    private val exoRef: MutableState<ExoPlayer?>,
) {
    @Composable
    operator fun BoxScope.invoke() {
        if (isMuted(captureBlocked)) {
            // secureApplied is always true on this path. The notice runs in the BoxScope receiver,
            // so it is placed inside the surrounding box.
            RecordingBlockedNotice(fs, density, nav, onBack, captureBlocked, exoRef, secureApplied = true)
        }
    }
}

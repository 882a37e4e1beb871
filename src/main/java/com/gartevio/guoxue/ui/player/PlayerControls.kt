/*
 * The overlay pieces shared by the players: controls that fade with the chrome (and swallow touches
 * while fading out), the fullscreen chip and badge, the paused marker, and the PlayerControls entry
 * points through which other screens reach the audio-mode and source helpers.
 */
package com.gartevio.guoxue.ui.player

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.media3.exoplayer.ExoPlayer
import com.gartevio.guoxue.R
import com.gartevio.guoxue.data.PlayQuality

/** 随控件层淡入淡出;淡出过程中吞掉触摸。 */
@Composable
fun ControlsVisibility(visible: Boolean, modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    // The plain content goes through AnimatedVisibilityContent, whose result must fit the
    // AnimatedVisibilityScope-receiver lambda that the content parameter takes. When visible turns
    // false, the content stays composed while fadeOut runs and leaves composition only after the
    // fade ends.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = fadeIn(),
        exit = fadeOut(),
        content = AnimatedVisibilityContent(content),
    )
}

/**
 * Same arguments in the same order, so FadeVisibility and ControlsVisibility behave alike.
 */
@Composable
fun FadeVisibility(visible: Boolean, modifier: Modifier = Modifier, content: @Composable () -> Unit) =
    ControlsVisibility(visible, modifier, content)

/** 全屏 / 退出全屏小标签。 */
@Composable
fun FullscreenButton(isFullscreen: Boolean, onToggle: () -> Unit) {
    // The label names the action a tap performs, so in fullscreen it reads 退出全屏. The chip only
    // calls onToggle, and the caller flips its own fullscreen state.
    ClickableChip(text = if (isFullscreen) "退出全屏" else "全屏", onClick = onToggle)
}

/** 全屏播放时画面中央的标记。 */
@Composable
fun FullscreenBadge(modifier: Modifier) {
    // Modifier order matters here: clip comes before background so the translucent fill gets
    // rounded corners, and padding comes after background so the padded area sits inside the fill.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(14.dp))
            .background(Color(0x66000000))
            .padding(horizontal = 12.dp, vertical = 5.dp),
    ) {
        // Same translucent warm white as the AudioModeCover subtitle.
        Text("全屏播放", color = Color(0xCCF4EADA), fontSize = 12.sp)
    }
}

/** 暂停标记:深色圆底上的播放图标。 */
@Composable
fun PausedIndicator(modifier: Modifier) {
    // The caller's modifier comes first, so its placement applies before the fixed 56dp size. The
    // clip to CircleShape before background turns the half-transparent black fill into a disc.
    Box(
        modifier = modifier.size(56.dp).clip(CircleShape).background(Color(0x80000000)),
        contentAlignment = Alignment.Center,
    ) {
        // The icon is a play glyph, but contentDescription reads 已暂停, so screen readers announce
        // the state, not the action.
        Icon(painterResource(R.drawable.ic_play), contentDescription = "已暂停", tint = Color.White, modifier = Modifier.size(26.dp))
    }
}

/** 音频模式封面。 */
@Composable
fun PlayerControls(modifier: Modifier) = AudioModeCover(modifier)

/** 视频 / 音频切换。 */
@Composable
fun PlayerControls(audioMode: Boolean, onToggle: () -> Unit) = AudioModeToggle(audioMode, onToggle)

/**
 * Every member forwards unchanged to a top-level helper. A bare call such as
 * PlayerControls(modifier) resolves to the top-level composables of the same name, and
 * PlayerControls.Content goes through this object.
 */
object PlayerControls {
    // @JvmStatic lets Java call these as static methods without going through INSTANCE.
    @JvmStatic
    @Composable
    fun Content(modifier: Modifier) = AudioModeCover(modifier)

    // Here enabled is the visibility flag given to ControlsVisibility.
    @JvmStatic
    @Composable
    fun PlayerContent(enabled: Boolean, modifier: Modifier = Modifier, content: @Composable () -> Unit) =
        ControlsVisibility(enabled, modifier, content)

    // enabled is passed as audioMode, so true makes the chip read 视频.
    @JvmStatic
    @Composable
    fun Controls(enabled: Boolean, onToggle: () -> Unit) = AudioModeToggle(enabled, onToggle)

    // Same as Controls, but without @JvmStatic, so Java reaches it only through INSTANCE.
    @Composable
    fun AudioToggle(audioMode: Boolean, onToggle: () -> Unit) = AudioModeToggle(audioMode, onToggle)

    // HLS is detected from the URL path ending in .m3u8. Position and playWhenReady carry over to
    // the new item.
    fun playUrl(player: ExoPlayer, url: String) = switchSource(player, url)

    // Unlike playUrl, the caller decides whether to parse the URL as HLS.
    fun applyPlayback(player: ExoPlayer, url: String, isHls: Boolean) = setMedia(player, url, isHls)

    // Falls back to mainUrl when no entry matches quality or the matching entry's url is blank.
    // For example, "720" with a blank url returns mainUrl.
    fun chooseQuality(mainUrl: String, quality: String, qualities: List<PlayQuality>): String =
        resolveUrl(mainUrl, quality, qualities)

    // Identical to chooseQuality.
    fun qualityUrl(mainUrl: String, quality: String, qualities: List<PlayQuality>): String =
        resolveUrl(mainUrl, quality, qualities)
}

/** 离开组合时释放播放器。 */
class PlayerDisposeResult(private val player: ExoPlayer) : DisposableEffectResult {
    /**
     * A released ExoPlayer can't be prepared again, so this result belongs only to the effect that
     * owns the player.
     */
    override fun dispose() {
        player.release()
    }
}

/*
 * Supplies the content of the free-play screen by forwarding a snapshot of player, playback and
 * mode values to PlayerPanel. The favorite and share callbacks are built here. Every value except
 * favored is fixed when this object is built, so changes to them need a new instance. favored is
 * read at composition time, so PlayerPanel follows it as it changes.
 */
package com.gartevio.guoxue.ui.discover

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.media3.exoplayer.ExoPlayer
import com.gartevio.guoxue.data.OvVideoDetail
import com.gartevio.guoxue.ui.nav.NavActions
import kotlinx.coroutines.CoroutineScope

internal class FreePlayContentLambda(
    private val nav: NavActions,
    private val exo: ExoPlayer,
    private val detail: OvVideoDetail,
    private val error: String?,
    private val liveStatus: String,
    private val playing: Boolean,
    private val positionMs: Long,
    private val durationMs: Long,
    private val hasHardwareKeyboard: Boolean,
    private val onTogglePlay: () -> Unit,
    private val onSeekBy: (Long) -> Unit,
    private val onSeekFraction: (Float) -> Unit,
    private val canAudio: Boolean,
    private val audioMode: Boolean,
    private val onToggleAudio: () -> Unit,
    private val scope: CoroutineScope,
    private val context: Context,
    private val favored: MutableState<Boolean>
) : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(`$composer`: Composer, `$changed`: Int) {
        // Redraws unless the masked change flags equal 2 and the composer allows skipping, in
        // which case the group is skipped.
        if (`$changed` and 3 != 2 || !`$composer`.skipping) {
            PlayerPanel(
                nav = this@FreePlayContentLambda.nav,
                exo = this@FreePlayContentLambda.exo,
                detail = detail,
                error = this@FreePlayContentLambda.error,
                liveStatus = this@FreePlayContentLambda.liveStatus,
                playing = this@FreePlayContentLambda.playing,
                positionMs = this@FreePlayContentLambda.positionMs,
                durationMs = this@FreePlayContentLambda.durationMs,
                favored = favored.value,
                hasHardwareKeyboard = this@FreePlayContentLambda.hasHardwareKeyboard,
                onTogglePlay = this@FreePlayContentLambda.onTogglePlay,
                onSeekBy = this@FreePlayContentLambda.onSeekBy,
                onSeekFraction = this@FreePlayContentLambda.onSeekFraction,
                canAudio = this@FreePlayContentLambda.canAudio,
                audioMode = this@FreePlayContentLambda.audioMode,
                onToggleAudio = this@FreePlayContentLambda.onToggleAudio,
                onToggleFavorite = remember<DiscoverActionTask2>(nav, detail, scope,  {
                    DiscoverActionTask2(detail, nav, scope, favored)
                }),
                onShare = remember<PlaceholderToastAction>(context,  { PlaceholderToastAction(context, 0) }),
                `$composer` = `$composer`,
                `$changed` = 0,
                `$changed1` = 0
            )
        } else {
            `$composer`.skipToGroupEnd()
        }
    }
}

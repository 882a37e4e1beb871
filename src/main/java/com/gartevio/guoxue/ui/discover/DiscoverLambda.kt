/*
 * Packs several unrelated callbacks into one Function1 class that holds three untyped slots and a
 * case number. invoke casts its argument and the slots to the types the chosen case expects, then
 * runs that case. The cases switch the HLS quality on an ExoPlayer, fill LazyList scopes with
 * chat, district, certificate or note rows, forward a picked pair, and log a tracking event.
 * Whoever builds an instance must fill the slots to match its case, or the casts throw
 * ClassCastException when invoked.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import com.gartevio.guoxue.data.MappingFunction
import com.gartevio.guoxue.data.MemberOrderCreateData
import com.gartevio.guoxue.data.PlayQuality
import com.gartevio.guoxue.data.PlayerQualityPrefs
import com.gartevio.guoxue.data.RegionCatalog
import com.gartevio.guoxue.track.Track
import com.gartevio.guoxue.ui.live.ChatTimeNoticeItem
import com.gartevio.guoxue.ui.live.LoadState
import com.gartevio.guoxue.ui.live.VisibleItemRow
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.paipan.RegionOptionRow
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.ucenter.CertListItem
import com.gartevio.guoxue.ui.ucenter.NoteItemContent
import lazykeys.ItemKeyFunction

/** Shared one-argument callback; [caseIndex] selects which body runs. */
class DiscoverLambda : Function1<Any?, Unit> {
    /**
     * Set once at construction. Any value outside 0 to 5 runs the note-list body.
     */
    val caseIndex: Int
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(first: MutableState<*>, second: DensityScale, third: Any?, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Takes second before first, so the argument order differs from the field order. Both
     * constructors only store the four values.
     */
    constructor(second: Any?, first: Any?, third: Any?, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.second = second
        this.first = first
        this.third = third
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            // p1 is the picked PlayQuality. first holds the current quality key, second the
            // player, and third the playing flag.
            0 -> {
                val value = p1 as PlayQuality
                // Picking the quality already in use does nothing, so the stream is not reloaded.
                if (value.quality != (first as MutableState<String?>).value) {
                    val oldPlayer = second as ExoPlayer
                    // Position and play state are read before the media item is replaced, because
                    // replacing the item resets them.
                    val resumePositionMs = oldPlayer.currentPosition
                    val wasPlaying = oldPlayer.isPlaying
                    (first as MutableState<String?>).value = value.quality
                    PlayerQualityPrefs.setQuality(
                        value.quality
                    )
                    val mediaItem = MediaItem.Builder()
                        .setUri(value.url)
                        .setMimeType("application/x-mpegURL")
                        .build()
                    // Passing the saved position resumes the new stream at the same point, e.g.
                    // 95000 ms into the old one. playWhenReady then restores the playing or paused
                    // state.
                    oldPlayer.setMediaItem(mediaItem, resumePositionMs)
                    oldPlayer.prepare()
                    oldPlayer.playWhenReady = wasPlaying
                    (third as MutableState<Boolean>).value = wasPlaying
                }
            }

            1 -> {
                val listScope = p1 as LazyListScope
                val state = second as LoadState.Loaded<*>
                val scale = third as DensityScale
                // An approximate load puts a notice row keyed "approx" at the head of the list.
                if (state.isApproximate) {
                    listScope.item(key = "approx") {
                        ChatTimeNoticeItem(scale)
                    }
                }
                // Row keys come from MappingFunction(15), so each key must stay unique within
                // rows.
                val rows = first as List<Any?>
                listScope.items(
                    rows,
                    key = MappingFunction(15) as (Any?) -> Any,
                ) { row ->
                    VisibleItemRow(row, scale)
                }
            }

            2 -> {
                val index = p1 as Int
                // p1 indexes the pair list in first, and an index out of range throws. The pair's
                // first component goes to the callback in second, then third runs.
                val entry = (first as List<Pair<*, *>>)[index]
                (second as (Any?) -> Unit).invoke(entry.first)
                (third as () -> Unit).invoke()
            }

            3 -> {
                val listScope = p1 as LazyListScope
                // first holds the selected city. A city missing from RegionCatalog.cities yields
                // an empty list, so no rows are added.
                val districts = RegionCatalog.cities[(first as MutableState<String>).value]
                    ?: emptyList()
                val scale = second as DensityScale
                val selection = third as MutableState<String>
                listScope.items(districts) { district ->
                    RegionOptionRow(district, scale, selection)
                }
            }

            4 -> {
                val listScope = p1 as LazyListScope
                // The certificate list is read from state each time the scope is filled.
                val certs = (first as MutableState<List<Any?>>).value
                val scale = second as DensityScale
                val navActions = third as NavActions
                listScope.items(
                    certs,
                    key = ItemKeyFunction(16) as (Any?) -> Any,
                ) { cert ->
                    CertListItem(cert, scale, navActions)
                }
            }

            // p1 is the action name. first and third become the first two logEvent arguments.
            5 -> {
                val action = p1 as String
                val orderId = (second as MemberOrderCreateData).orderId
                // A blank orderId gives an empty extra. An orderId of "123" gives "member:123".
                val extra = if (orderId.isBlank()) "" else "member:" + orderId
                Track.logEvent(first as String, third as String, action, extra)
            }

            else -> {
                val listScope = p1 as LazyListScope
                val notes = second as List<Any?>
                // The nullable selection is passed unchanged to every note row, together with
                // onSelect.
                val selected = first as Int?
                val onSelect = third as (Any?) -> Unit
                listScope.items(
                    notes,
                    key = ItemKeyFunction(18) as (Any?) -> Any,
                ) { note ->
                    NoteItemContent(note, selected, onSelect)
                }
            }
        }
    }

}

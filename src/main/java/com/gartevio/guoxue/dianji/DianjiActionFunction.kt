/*
 * Packs several no-argument click actions into one function object. A kind code picks the branch
 * in invoke, and the untyped slots p1, p2 and p3 hold whatever that branch casts them back to. The
 * two typed constructors fix kind 2 (system share) and kind 0 (release the speech reader). The
 * general constructor accepts any payloads, so callers must pass slot types that match the chosen
 * branch, or the casts throw ClassCastException. Every branch returns Unit.
 */
package com.gartevio.guoxue.dianji

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziCaseItem
import com.gartevio.guoxue.data.BaziNotesStore
import com.gartevio.guoxue.data.DimensionType
import com.gartevio.guoxue.data.RecordNote
import com.gartevio.guoxue.net.AuthStore
import com.gartevio.guoxue.offline.OfflineEntry
import com.gartevio.guoxue.offline.OfflineProceedTask
import com.gartevio.guoxue.offline.OfflineStore
import com.gartevio.guoxue.share.ShareData
import com.gartevio.guoxue.share.ShareSheetState
import com.gartevio.guoxue.share.trackShareClick
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.paipan.openRepaipan
import com.gartevio.guoxue.ui.paipan.showToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DianjiActionFunction : () -> Any? {

    /**
     * Selects the branch in invoke. Any value other than 0 to 4 falls through to the record-note
     * branch.
     */
    private val kind: Int
    private val p1: Any?
    private val p2: Any?
    private val p3: Any?

    constructor(context: Context, text: String, share: ShareData) {
        kind = 2
        p1 = context
        p2 = text
        p3 = share
    }

    constructor(
        tts: TtsReader,
        context: Context,
        track: MutableState<ClickMode>,
    ) {
        kind = 0
        p1 = context
        p2 = tts
        p3 = track
    }

    /**
     * The arguments come in the order p2, p3, p1 and then kind, which differs from the field
     * order, so callers must follow this order.
     */
    constructor(p2: Any?, p3: Any?, p1: Any?, kind: Int) {
        this.kind = kind
        this.p2 = p2
        this.p3 = p3
        this.p1 = p1
    }

    override fun invoke(): Any? = when (kind) {

        // Sets the click mode to NONE first, then releases the reader with the stored context.
        0 -> {
            (p3 as MutableState<ClickMode>).value = ClickMode.NONE
            (p2 as TtsReader).release(p1 as Context)
            Unit
        }

        1 -> {
            // Count the offline entries that belong to the signed-in user
            val entries: List<OfflineEntry> = OfflineStore.entries.value
            val uid = AuthStore.uid
            // A blank uid gives zero, so a signed-out user always reaches the proceed task.
            val count = if (uid.isBlank()) 0 else entries.count { it.ownerUid == uid }
            // With, say, 3 owned entries, the count goes to the p3 state and nothing is launched.
            // Only a count of zero launches OfflineProceedTask in the p2 scope with the p1
            // callback.
            if (count > 0) {
                (p3 as MutableState<Any?>).value = count
            } else {
                (p2 as CoroutineScope).launch(block = OfflineProceedTask(p1 as (Any?) -> Unit, null))
            }
            Unit
        }

        2 -> {
            trackShareClick(p3 as ShareData, "system")
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, p2 as String)
            }
            (p1 as Context).startActivity(Intent.createChooser(intent, "分享"))
            // The share sheet is hidden right after the chooser has been started.
            ShareSheetState.setVisible(false)
            Unit
        }

        3 -> {
            val item = p2 as BaziCaseItem?
            val context = p1 as Context
            // A null case item shows a toast instead of navigating.
            if (item != null) {
                openRepaipan(context, item, p3 as NavActions)
            } else {
                showToast(
                    context,
                    "后台暂无「本人命盘」标记,无法定位本人;可先在案例本里存一条同名案例",
                )
            }
            Unit
        }

        4 -> {
            val text = (p3 as MutableState<Any?>).value as String
            val dimension = p2 as DimensionType
            val cleaned = text.trim()
            // Text that is blank after trimming saves nothing, but the field is still cleared and
            // p1 is still refreshed below.
            if (cleaned.isNotEmpty()) {
                val current: List<Any> = BaziNotesStore.customOptions(dimension)
                // The trimmed text is saved only if it is neither a built-in nor a custom option.
                // For example, " abc " is stored as "abc", and an existing "abc" is skipped.
                if (cleaned !in dimension.options + current) {
                    BaziNotesStore.saveOptions(
                        dimension,
                        BaziNotesStore.customOptions(dimension) + cleaned,
                    )
                }
            }
            (p3 as MutableState<Any?>).value = ""
            (p1 as MutableState<Any?>).value = BaziNotesStore.customOptions(dimension)
            Unit
        }

        else -> {
            // Copies the note's score and content into the two states, and null content becomes an
            // empty string.
            val note = p2 as RecordNote
            (p3 as MutableState<Any?>).value = note.score
            (p1 as MutableState<Any?>).value = note.content ?: ""
            Unit
        }
    }
}

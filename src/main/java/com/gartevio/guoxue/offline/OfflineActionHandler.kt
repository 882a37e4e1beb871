/*
 * Dispatches one-argument callbacks, picking the behavior by branch: starting a cache download,
 * uploading a picked chat image, selecting a tab, applying a lunar month pick, or forwarding a
 * catalog click. The four untyped slots are cast per branch, so each branch relies on the creator
 * having put the matching objects in the matching slot positions. A wrong type or order only fails
 * with a ClassCastException when the callback runs.
 */
package com.gartevio.guoxue.offline

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.gartevio.guoxue.data.BaziBirthValue
import com.gartevio.guoxue.data.BaziLunarMonth
import com.gartevio.guoxue.data.CatalogItem
import com.gartevio.guoxue.data.ChatSession
import com.gartevio.guoxue.ui.live.ChatImageUploadCoroutine
import com.gartevio.guoxue.ui.live.setUploading
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.study.handleTabClick
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Click and pick callbacks, one per branch.
class OfflineActionHandler(
    val slot1: Any?,
    val slot2: Any?,
    val slot3: Any?,
    val slot4: Any?,
    val branch: Int,
) : Function1<Any?, Unit> {

    /**
     * This constructor reorders its arguments: context becomes slot1, scope slot2, owner slot3 and
     * state slot4.
     */
    constructor(
        owner: Any?,
        scope: CoroutineScope,
        state: MutableState<*>,
        context: Context,
        branch: Int,
    ) : this(context, scope, owner, state, branch)

    override fun invoke(p1: Any?) {
        when (branch) {
            0 -> {
                // Start caching the target unless it is already in the cache list
                val target = p1 as CacheTarget
                // The lookup key is built from both id and kind. An entry that exists but is
                // revoked does not block a new download; only a live entry shows the toast.
                val targetKey = composeString(target.id, target.kind)
                val existingTask = OfflineStore.findEntry(targetKey)
                val context = slot1 as Context
                if (existingTask != null && !existingTask.isRevoked) {
                    Toast.makeText(context, "已在缓存列表中", Toast.LENGTH_SHORT).show()
                } else {
                    val scope = slot2 as CoroutineScope
                    val meta = slot4 as OfflineEngine.OfflineMeta
                    val selection = slot3 as OfflineSelectionState
                    // The quality choices are loaded in a coroutine on the given scope rather than
                    // inline in the click.
                    scope.launch(block = QualityOptionsLoader(target, selection, scope, meta, context, null))
                }
            }
            // A null uri, for example from a cancelled picker, or a missing session does nothing.
            // The busy flag is set before the upload is launched, so the UI shows uploading
            // immediately.
            1 -> {
                // Upload the picked image to the current chat session
                val uri = p1 as Uri?
                if (uri != null) {
                    val session = slot3 as ChatSession?
                    if (session != null) {
                        val busyState = slot4 as MutableState<Boolean>
                        setUploading(busyState, true)
                        val context = slot1 as Context
                        val uploadBlock = ChatImageUploadCoroutine(context, uri, session, busyState, null)
                        val scope = slot2 as CoroutineScope
                        scope.launch(block = uploadBlock)
                    }
                }
            }
            2 -> {
                // Select the tab and show the panel that fits the layout
                val tabIndex = p1 as Int?
                val tabState = slot2 as MutableState<Int?>
                tabState.value = tabIndex
                val layoutMode = slot1 as LayoutMode
                // The tab is stored first. Then the layout mode decides which of the two
                // visibility flags is raised: slot3 in SPLIT mode, slot4 otherwise.
                if (layoutMode == LayoutMode.SPLIT) {
                    val showNavState = slot3 as MutableState<Boolean>
                    showNavState.value = true
                } else {
                    val showNavState = slot4 as MutableState<Boolean>
                    showNavState.value = true
                }
            }
            3 -> {
                // Apply the picked lunar month to the birth value
                val monthIndex = p1 as Int
                // runState is set to 1 before the date is recalculated.
                val runState = slot3 as MutableState<Int>
                runState.value = 1
                val optionsState = slot4 as State<List<BaziLunarMonth>>
                val option = optionsState.value[monthIndex]
                // An option whose run is 1 counts as a leap month. adjustLunarSelection gets the
                // current lunar day and returns the month, leap flag and day to use, which replace
                // those three fields in a copy of the birth value.
                val leap = option.run == 1
                val birth = slot1 as BaziBirthValue
                val calendar = adjustLunarSelection(optionsState.value, option.month, leap, birth.lunarD)
                val lunarMonth = (calendar.first as Number).toInt()
                val isLeap = calendar.second as Boolean
                val lunarDay = (calendar.third as Number).toInt()
                val callback = slot2 as (BaziBirthValue) -> Unit
                val updatedBirth = birth.copy(lunarMonth = lunarMonth, isLeap = isLeap, lunarDay = lunarDay)
                callback(updatedBirth)
            }
            else -> {
                // Hand the clicked catalog item on to the tab click handling
                val item = p1 as CatalogItem
                // The slots are passed on in a different order from their positions: NavActions,
                // scope, string state, then context.
                handleTabClick(slot3 as NavActions, slot2 as CoroutineScope, slot4 as MutableState<String?>, slot1 as Context, item)
            }
        }
    }
}

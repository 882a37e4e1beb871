/*
 * Packs several UI click actions into one no-argument function object. kind picks the branch, and
 * each branch casts the four untyped captured slots to the types it needs. The caller must
 * therefore fill the slots in exactly the order that branch reads them. The secondary constructor
 * builds kind 2 and reorders its arguments into that slot order.
 */
package com.gartevio.guoxue.ui.live

import android.content.Context
import android.util.Base64
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.ContentCatalog
import com.gartevio.guoxue.net.UserSession
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavTarget
import com.gartevio.guoxue.ui.paipan.CaseGroupAddJob
import com.gartevio.guoxue.ui.paipan.RenameRecordCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LiveActionTask(
    val captured1: Any?,
    val captured2: Any?,
    val captured3: Any?,
    val captured4: Any?,
    val kind: Int,
) : () -> Unit {

    /**
     * Maps scope, forAdd, selRecord and onAdded to slots 1 to 4, the order in which branch 2 casts
     * them.
     */
    constructor(scope: CoroutineScope, onAdded: (Any?) -> Unit, forAdd: MutableState<Int?>, selRecord: MutableState<String?>)
        : this(scope, forAdd, selRecord, onAdded, 2)

    override fun invoke() {
        when (kind) {
            0 -> {
                val row = captured1 as LayoutMode
                val curRow = captured2 as MutableState<LayoutMode?>
                val input = captured3 as MutableState<String>
                val sending = captured4 as MutableState<Set<Int>>
                updateSelection(row, currentFormRow = curRow, inputText = input, sendingFormKeys = sending, 2)
            }
            1 -> {
                val scope = captured1 as CoroutineScope
                val recs = captured2 as List<Any?>
                val listState = captured3 as LazyListState
                val bannerCount = captured4 as MutableIntState
                // Launches the block built from recs and listState, then zeroes bannerCount at
                // once without waiting for the launched coroutine.
                scope.launch(block = ScrollToLatestCoroutine(recs, listState))
                bannerCount.intValue = 0
            }
            2 -> {
                val scope = captured1 as CoroutineScope
                val forAdd = captured2 as MutableState<Int?>
                val selRecord = captured3 as MutableState<String?>
                val onAdded = captured4 as (Any?) -> Unit
                scope.launch(block = CaseGroupAddJob(onAdded, forAdd, selRecord))
            }
            3 -> {
                val scope = captured1 as CoroutineScope
                val newCaseName = captured2 as MutableState<String>
                val onClose = captured3 as () -> Unit
                val ctx = captured4 as Context
                val name = newCaseName.value.trim()
                // A name that is blank after trimming launches nothing.
                if (name.isEmpty()) return
                scope.launch(block = RenameRecordCoroutine(name, onClose, newCaseName, ctx))
            }
            else -> {
                // This branch covers every other kind: nothing happens while there is no pending
                // text, and the text is not cleared here on either path.
                val pending = (captured2 as MutableState<String?>).value ?: return
                val nav = captured1 as NavActions
                if (UserSession.isLoggedIn()) {
                    val navigate = nav.navigate
                    // A missing index defaults to 0.
                    val index = (captured3 as MutableState<Int?>).value ?: 0
                    // 文本以 Base64（NO_WRAP）编码后作为导航参数
                    val encoded = Base64.encodeToString(pending.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
                    val entryId = (captured4 as MutableState<ContentCatalog.Entry>).value.id
                    navigate(NavTarget.Payload(index, encoded, entryId))
                } else {
                    // Users who are not logged in are sent to login instead, and the pending text
                    // stays set.
                    nav.openLogin()
                }
            }
        }
    }
}

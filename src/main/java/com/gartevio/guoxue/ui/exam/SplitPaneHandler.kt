/*
 * Two one-argument callbacks share a private constructor, and the public constructor used fixes
 * the kind and so how the shared positional fields are cast. Kind 0 passes a list of answers,
 * along with all held state, to submitHomework. Kind 1 takes a case item. If the item has stored
 * params it calls BaziHepanHelper.applyPickedSlot and then clears a state; otherwise it shows a toast.
 */
package com.gartevio.guoxue.ui.exam

import android.content.Context
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziCaseItem
import com.gartevio.guoxue.data.BaziHepanSlot
import com.gartevio.guoxue.data.BaziParams
import com.gartevio.guoxue.data.ExamItem
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.paipan.BaziHepanHelper
import kotlinx.coroutines.CoroutineScope

class SplitPaneHandler private constructor(
    val kind: Int,
    val scope: CoroutineScope,
    val itemId: Int,
    val context: Context,
    val firstState: MutableState<Any?>,
    val secondState: MutableState<Any?>,
    val navigationOrState: Any,
    val answersOrState: Any
) : (Any?) -> Any {

    /**
     * Kind 0: invoke casts navigationOrState to NavActions and answersOrState to an Int-to-String
     * map, so they must have those types.
     */
    constructor(
        scope: CoroutineScope,
        firstState: MutableState<Any?>,
        itemId: Int,
        context: Context,
        navigationOrState: NavActions,
        answersOrState: MutableMap<Int, String>,
        secondState: MutableState<Any?>
    ) : this(0, scope, itemId, context, firstState, secondState, navigationOrState, answersOrState)

    /**
     * Kind 1: both trailing fields are MutableState, and answersOrState is set to null after a
     * successful start.
     */
    constructor(
        itemId: Int,
        firstState: MutableState<Any?>,
        secondState: MutableState<Any?>,
        navigationOrState: MutableState<Any?>,
        answersOrState: MutableState<Any?>,
        context: Context,
        scope: CoroutineScope,
    ) : this(1, scope, itemId, context, firstState, secondState, navigationOrState, answersOrState)

    override fun invoke(v: Any?): Any {
        when (kind) {
            0 -> {
                // The argument must be a List, or the cast throws.
                val answers = v as List<ExamItem>
                submitHomework(
                    scope, firstState as MutableState<Boolean>, itemId, context, navigationOrState as NavActions,
                    answersOrState as MutableMap<Int, String>, secondState as MutableState<ExamScreenState>, answers
                )
                return Unit
            }
            else -> {
                val item = v as BaziCaseItem
                val payload = item.params
                // A case without params only shows a toast and leaves every state unchanged.
                if (payload == null) {
                    BaziHepanHelper.showToast(context, "这条案例没有存排盘参数,无法合盘")
                } else {
                    val params = BaziParams.fromPayload(payload)
                    // An unnamed case falls back to a default label.
                    val name = item.name ?: "未命名"
                    BaziHepanHelper.applyPickedSlot(
                        scope, firstState as MutableState<BaziHepanSlot>, secondState as MutableState<BaziHepanSlot>, navigationOrState as MutableState<Boolean>,
                        context, itemId, params, name
                    )
                    (answersOrState as MutableState<Any?>).value = null
                }
                return Unit
            }
        }
    }
}

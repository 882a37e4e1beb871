/*
 * Four one-argument callbacks, selected by kind, share two holders whose meaning changes per kind.
 * Kinds 0 to 2 update form state. The last kind receives a scope and fills it with a loading item,
 * an empty item or one row per reply post. Each branch casts value and the holder contents, so a
 * mismatched kind fails with a ClassCastException.
 */
package com.gartevio.guoxue.shop

import com.gartevio.guoxue.data.BaziNoteEvent
import com.gartevio.guoxue.data.QaDetailData
import com.gartevio.guoxue.ui.paipan.setFocused
import com.gartevio.guoxue.ui.ucenter.CourseItemContent
import com.gartevio.guoxue.ui.ucenter.ItemContentTypeSelector
import com.gartevio.guoxue.ui.ucenter.ItemKeySelector
import com.gartevio.guoxue.ui.ucenter.NullKeySelector
import com.gartevio.guoxue.ui.ucenter.ReplyListLambdas

// kind selects which state callback this instance runs
class ShopStateCallbacks(
    val first: O.p0_2<Any?>,
    val second: O.p0_2<Any?>,
    val kind: Int
) : (Any?) -> Unit {

    override operator fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // keeps the digits only, at most 11 of them
                val digits = (value as String).filter { it.isDigit() }
                // Filtering happens before the cut, so separators never use up the 11 places:
                // "12-34 56a7890123" keeps 1234567890123 and stores 12345678901. Every edit also
                // clears second.
                first.value = digits.take(11)
                second.value = null
            }
            1 -> {
                first.value = value
                // Any new value also resets second to false.
                second.value = false
            }
            2 -> {
                first.value = (first.value as BaziNoteEvent).copy(job = value as String)
                setFocused(second, false)
            }
            else -> {
                val scope = value as w.y_2
                // While the flag is true, only the loading item is added, even if data is already
                // held.
                if (first.value as Boolean) {
                    w.y_2.a(scope, "loading", ReplyListLambdas.lambda_1, 2)
                } else {
                    // A null QaDetailData, null posts or null list all fall back to an empty list,
                    // which shows the empty item.
                    val list = (second.value as QaDetailData?)?.posts?.list ?: emptyList()
                    if (list.isEmpty()) {
                        w.y_2.a(scope, "empty", ReplyListLambdas.lambda_2, 2)
                    } else {
                        val key = ItemKeySelector(Z2.e_2(17), list)
                        val contentType = ItemContentTypeSelector(NullKeySelector, list)
                        scope.f(list.size, key, contentType, W.a_2(-632812321, CourseItemContent(list), true))
                    }
                }
            }
        }
    }
}

/*
 * Removes a favorite on the server by courseSetId. On success it drops the item from the local
 * list by favId and decrements the total. On failure it toasts the message.
 */
package com.gartevio.guoxue.ui.ucenter

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.FavItem
import com.gartevio.guoxue.data.FavRepoRemoveCall
import com.gartevio.guoxue.data.SafeApiRepo

/** 取消收藏并从本地列表中移除 */
suspend fun CancelFavAction(
    item: FavItem,
    context: Context,
    favs: MutableState<List<FavItem>>,
    total: MutableState<Int>,
    removingIds: MutableState<Set<Int>>,
) {
    val result = SafeApiRepo.safeCall(FavRepoRemoveCall(item.courseSetId))
    if (result.isSuccess) {
        favs.value = favs.value.filter { it.favId != item.favId }
        // The total is floored at zero, so a total already at 0 stays 0.
        total.value = (total.value - 1).coerceAtLeast(0)
    } else {
        Toast.makeText(context, result.msg.ifBlank { "取消收藏失败" }, Toast.LENGTH_SHORT).show()
    }
    // Runs on both paths, so favId always leaves removingIds.
    removingIds.value = removingIds.value - item.favId
}

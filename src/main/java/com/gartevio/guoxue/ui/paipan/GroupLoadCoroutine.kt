/*
 * Loads the category list and, when lpOn is set, the project tree, writing each result into shared
 * Compose state. A failed call leaves that state as it was.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziCategory
import com.gartevio.guoxue.data.BaziRepo
import com.gartevio.guoxue.data.KnowledgeTreeUtils
import com.gartevio.guoxue.data.LpProjectTree

internal suspend fun GroupLoadCoroutine(
    lpOn: Boolean,
    groups: MutableState<List<BaziCategory>>,
    lpLoading: MutableState<Boolean>,
    lpTree: MutableState<LpProjectTree>,
    projectId: MutableIntState,
    projectName: MutableState<String>,
) {
    val r = BaziRepo.categories()
    if (r.isSuccess) groups.value = r.data?.list.orEmpty()
    // When lpOn is false, lpLoading, lpTree and projectName are never touched.
    if (!lpOn) return
    lpLoading.value = true
    val pr = BaziRepo.lpProjects()
    if (pr.isSuccess) lpTree.value = pr.data ?: LpProjectTree()
    lpLoading.value = false
    // Only positive ids are looked up. An empty lookup result, such as an id missing from the
    // tree, keeps the current projectName.
    if (projectId.intValue > 0) {
        val pn = KnowledgeTreeUtils.findNameById(lpTree.value, projectId.intValue)
        if (pn.isNotEmpty()) projectName.value = pn
    }
}

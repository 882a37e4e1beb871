package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziCaseItem
import com.gartevio.guoxue.data.BaziCategory
import com.gartevio.guoxue.data.BaziHepanItem
import com.gartevio.guoxue.data.BaziMeProfile
import com.gartevio.guoxue.data.CaseFilter
import com.gartevio.guoxue.data.LpProjectTree

/** 加载案例 + 分类/目录树/神煞选项/合盘/当前用户 */
suspend fun LoadCasesEffect(
    lpOn: Boolean,
    pageSize: Int,
    selectedCategoryId: Int?,
    selectedProjectId: Int?,
    cases: MutableState<List<BaziCaseItem>>,
    loading: MutableState<Boolean>,
    errorText: MutableState<String?>,
    categories: MutableState<List<BaziCategory>>,
    lpTree: MutableState<LpProjectTree?>,
    me: MutableState<BaziMeProfile?>,
    shenshaOptions: MutableState<List<String>>,
    shenshaPending: MutableIntState,
    catTab: MutableIntState,
    hepans: MutableState<List<BaziHepanItem>>,
    filter: MutableState<CaseFilter>,
) = loadCases(
    lpOn, pageSize, selectedCategoryId, selectedProjectId, cases, loading, errorText,
    categories, lpTree, me, shenshaOptions, shenshaPending, catTab, hepans, filter
)

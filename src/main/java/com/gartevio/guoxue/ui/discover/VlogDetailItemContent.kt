/*
 * Renders the teacher profile card inside a lazy list item. It reads followed and followCount on
 * each composition, so the card updates when either changes. The follow tap is a ShopTaskRunnable
 * built from the screen's navigation, scope, detail state, context and the prompt state, with id
 * passed as teacherId.
 */
package com.gartevio.guoxue.ui.discover

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.gartevio.guoxue.data.TeacherDetailData
import com.gartevio.guoxue.data.WxRemindPrompt
import com.gartevio.guoxue.shop.ShopTaskRunnable
import com.gartevio.guoxue.ui.nav.NavActions
import kotlinx.coroutines.CoroutineScope

class VlogDetailItemContent(
    private val t: TeacherDetailData,
    private val nav: NavActions,
    private val scope: CoroutineScope,
    private val detail: MutableState<TeacherDetailData?>,
    private val id: Int,
    private val followed: MutableState<Boolean>,
    private val followCount: MutableIntState,
    private val ctx: Context,
    private val wxRemindPrompt: MutableState<WxRemindPrompt?>,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        TeacherProfileCard(
            t,
            followed = followed.value,
            followCount = followCount.intValue,
            onToggleFollow =
                remember(nav, scope, detail, id, followed, followCount, ctx) {
                    ShopTaskRunnable(
                        nav = nav,
                        scope = scope,
                        teacherId = id,
                        detail = detail,
                        ctx = ctx,
                        followed = followed,
                        followCount = followCount,
                        wxRemindPrompt = wxRemindPrompt,
                    )
                },
        )
    }
}

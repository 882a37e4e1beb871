/*
 * Renders the teacher profile card inside a lazy list item. It reads followed and followCount on
 * each composition, so the card updates when either changes. The follow tap is a ShopTaskRunnable
 * built from the screen's navigation, scope, detail state, context and the prompt state, with id
 * passed as teacherId.
 */
package com.gartevio.guoxue.ui.discover

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.gartevio.guoxue.data.TeacherDetailData
import com.gartevio.guoxue.data.WxRemindInfo
import kotlinx.coroutines.launch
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
    private val wxRemindPrompt: MutableState<WxRemindInfo?>,
) {
    @Composable
    operator fun invoke(p1: LazyItemScope) {
        TeacherProfileCard(
            t,
            following = followed.value,
            followerCount = followCount.intValue,
            onFollow =
                remember(nav, scope, detail, id, followed, followCount, ctx) {
                    {
                        nav.requireLogin {
                            scope.launch {
                                FollowTeacherCoroutine(id, detail, ctx, followed, followCount, wxRemindPrompt)()
                            }
                        }
                    }
                },
        )
    }
}

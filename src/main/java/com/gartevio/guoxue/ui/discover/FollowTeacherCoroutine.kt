/*
 * Sends a follow request for one teacher and copies the server's reply into screen state. The id
 * comes from the loaded detail when there is one, else from the constructor. On success, followed
 * and followCount take the returned values. FollowGate, given the stored do-not-ask choice,
 * decides whether wxRemindPrompt is set.
 */
package com.gartevio.guoxue.ui.discover

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.FollowGate
import com.gartevio.guoxue.data.SearchTeacherRepo
import com.gartevio.guoxue.data.TeacherDetailData
import com.gartevio.guoxue.data.WxRemindInfo
import com.gartevio.guoxue.data.WxRemindPrefs

class FollowTeacherCoroutine(
    private val id: Int,
    private val detail: MutableState<TeacherDetailData?>,
    private val context: Context,
    private val followed: MutableState<Boolean>,
    private val followCount: MutableIntState,
    private val wxRemindPrompt: MutableState<WxRemindInfo?>,
) {
    suspend operator fun invoke() {
        val cur = detail.value
        val targetId = cur?.id ?: id
        val r = SearchTeacherRepo.safeCall {
            SearchTeacherRepo.repo.followTeacher(targetId)
        }
        // A failed call or missing data returns early and leaves every state unchanged.
        if (!r.isSuccess) return
        val res = r.data ?: return
        followed.value = res.isFollowed
        followCount.intValue = res.followCount
        if (FollowGate.shouldPrompt(
                gateOn = res.isFollowed,
                info = res.wxRemind,
                presentedThisSession = WxRemindPrefs.isDontAskAfterSubscribe(context),
            )
        ) {
            wxRemindPrompt.value = res.wxRemind
        }
    }

}

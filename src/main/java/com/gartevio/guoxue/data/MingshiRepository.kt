/*
 * The teacher home page's two calls: loading one teacher (Teacher/detail) with the follow state
 * and follower count it carries, and toggling the follow (Teacher/follow), which answers with the
 * WeChat reminder prompt to show when FollowGate allows one.
 */
package com.gartevio.guoxue.data

import android.content.Context
import com.gartevio.guoxue.net.ApiClient2

object MingshiRepository {

    private val api: TeacherSearchApi by lazy { ApiClient2.create2(TeacherSearchApi::class.java) }

    /** 名师主页数据；detail 为 null 表示加载失败。 */
    class TeacherLoad(val detail: TeacherDetailData?, val following: Boolean, val followerCount: Int)

    suspend fun loadTeacher(id: Int): TeacherLoad {
        val r = SearchRepo.safeCall { api.getTeacherDetail(id) }
        val d = if (r.isSuccess) r.data else null
        return TeacherLoad(d, d?.isFollowed ?: false, d?.followCount ?: 0)
    }

    /** 关注/取关；返回需要弹出的公众号提醒引导，无需引导时为 null。 */
    suspend fun setFollowing(context: Context, id: Int, follow: Boolean): WxRemindInfo? {
        val r = SearchRepo.safeCall { api.followTeacher(id) }
        val res = if (r.isSuccess) r.data else null
        if (res == null) return null
        val gateOn = res.isFollowed && !WxRemindPrefs.isDontAskAfterSubscribe(context)
        return res.wxRemind.takeIf { FollowGate.shouldPrompt(gateOn, it, false) }
    }
}

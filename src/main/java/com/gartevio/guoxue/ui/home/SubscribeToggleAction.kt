/*
 * Flips a live's reminder subscription through LiveRepo and mirrors the server's answer into
 * shared Compose states. The busy flag is raised first and is always cleared in finally, even on
 * an exception or cancellation. On success the subscribed map and signup-count map are replaced, a
 * toast confirms, and a wxRemind prompt may be set.
 */
package com.gartevio.guoxue.ui.home

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.FollowGate
import com.gartevio.guoxue.data.LiveRepo
import com.gartevio.guoxue.data.LiveSubscribeContinuation
import com.gartevio.guoxue.data.RemindResponse
import com.gartevio.guoxue.data.WxRemindInfo
import com.gartevio.guoxue.data.WxRemindPrefs
import com.gartevio.guoxue.net.ApiResult

suspend fun subscribeToggle(row: HomeLive,  context: Context,  subscribing: MutableState<Boolean>,  subscribedMap: MutableState<Map<Int, Boolean>>,  signupOverride: MutableState<Map<Int, Int>>,  wxRemindPrompt: MutableState<WxRemindInfo?>): Unit {
    subscribing.value = true
    try {
        // Requests the opposite of the current state: if liveId 5 is absent or false, it sends
        // true; if it is present as true, it sends false.
        val result: ApiResult<RemindResponse> = LiveRepo.safeCall(LiveSubscribeContinuation(row.liveId, subscribedMap.value[row.liveId] != true))
        if (result.isSuccess) {
            val data = result.data

            val currentSubscribed = subscribedMap.value
            // Adding a pair builds a new map, so the state sees a changed value. Subscribed means
            // the data is present with status 1, so a null body records false.
            subscribedMap.value = currentSubscribed + Pair(row.liveId, data != null && data.status == 1)
            val currentSignups = signupOverride.value
            signupOverride.value = currentSignups + Pair(row.liveId, if (data != null) data.signupCount else 0)
            val message = if (data != null && data.status == 1) {
                val channel = data.channel
                if (channel == "wechat_mp") {
                    "预约成功,开播前公众号和站内消息都会提醒你"
                } else {
                    "预约成功,开播前站内消息会提醒你"
                }
            } else {
                "已取消预约"
            }
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            val subscribed = data != null && data.status == 1
            if (FollowGate.shouldPrompt(subscribed, data?.wxRemind, WxRemindPrefs.isDontAskAfterSubscribe(context))) {
                wxRemindPrompt.value = data?.wxRemind
            }
        } else {
            val msg = result.msg
            Toast.makeText(context, if (msg.isBlank()) "预约失败,请稍后重试" else msg, Toast.LENGTH_SHORT).show()
        }
    } finally {
        subscribing.value = false
    }
    return
}

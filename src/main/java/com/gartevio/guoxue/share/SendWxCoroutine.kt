/*
 * Tries a WeChat webpage share and, if WxShare reports failure, shows a toast and opens the system
 * chooser; the sheet is hidden either way.
 */
package com.gartevio.guoxue.share

import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX

internal suspend fun sendWxCoroutine(
    context: Context,
    toTimeline: Boolean,
    title: String,
    linkUrl: String,
    thumbUrl: String,
    fallbackText: String,
) {
    val isTimeline = toTimeline
    // Only feed posts get the suffix: title 论语 becomes 论语 · 示例书院.
    val wxTitle = if (isTimeline) title + " · 示例书院" else title
    val ok = WxShare.shareWebpage(
        context = context,
        scene = if (isTimeline) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession,
        title = wxTitle,
        text = "示例书院",
        url = linkUrl,
        thumbUrl = thumbUrl
    )
    if (!ok) {
        // 微信分享失败 → 走系统分享
        Toast.makeText(context, "微信分享暂不可用,已转为系统分享", Toast.LENGTH_SHORT).show()
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            // This path shares fallbackText alone; linkUrl and the thumbnail are not sent.
            putExtra(Intent.EXTRA_TEXT, fallbackText)
        }
        context.startActivity(Intent.createChooser(intent, "分享"))
    }
    ShareSheetState.setVisible(false)
}

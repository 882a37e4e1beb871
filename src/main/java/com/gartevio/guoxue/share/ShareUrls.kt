/*
 * Builds the H5 page URL for a share target and opens the share sheet; the channel and optional
 * user id go in the query, the page route after '#'.
 */
package com.gartevio.guoxue.share

object ShareUrls {
    private const val H5_ORIGIN = "https://h5.share.example"
    private const val CH = "app_share_android"

    /**
     * 拼 H5 分享 URL。
     * @param target 分享对象
     * @param uid 当前用户 id(空白则不带 su)
     * @return 完整 URL,例:https://h5.share.example/?ch=app_share_android#/pages/course/detail?id=N
     */
    fun buildUrl(target: ShareData, uid: String): String {
        // A blank or whitespace-only uid drops su entirely instead of sending an empty value.
        val suParam = if (uid.isBlank()) "" else "&su=$uid"
        // As an expression with no else branch, this when must cover every ShareData subtype.
        val hash = when (target) {
            is ShareData.CourseTarget       -> "/pages/course/detail?id=${target.id}"
            is ShareData.ClassroomTarget    -> "/pages/classroom/public?id=${target.id}"
            is ShareData.DiscoverPlayTarget -> "/pages/discover/play?id=${target.id}"
            is ShareData.ShareCallback      -> "/pages/discover/teacher?id=${target.id}"
            is ShareData.FreePlayTarget     -> "/pages/free/play?id=${target.id}"
            is ShareData.ProductTarget      -> "/pages/shop/product?id=${target.id}"
            is ShareData.LiveRoomTarget     -> "/pages/live/room?id=${target.id}"
        }
        // E.g. CourseTarget id 5 with uid 42 gives H5_ORIGIN +
        // /?ch=app_share_android&su=42#/pages/course/detail?id=5.
        return "$H5_ORIGIN/?ch=$CH$suParam#$hash"
    }

    /**
     * 触发"分享"底部待选面板。已实装:微信/朋友圈/复制链接/更多(系统分享)。
     */
    fun share(title: String, t: ShareData, thumbUrl: String = "") {
        com.gartevio.guoxue.share.ShareSheetState.show(title, t, thumbUrl)
    }
}

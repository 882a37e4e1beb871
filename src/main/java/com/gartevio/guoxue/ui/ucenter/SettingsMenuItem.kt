/*
 * Renders the settings card as six SettingRow entries in a rounded, bordered Column, and every
 * row except the last draws a divider. Five rows navigate through nav. The reminder row instead
 * calls back to the caller, which opens the reminder dialog rather than navigating.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.R
import com.gartevio.guoxue.ui.discover.NavActionDispatcher
import com.gartevio.guoxue.ui.nav.Dest
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.DensityScale

/** Settings card: notifications, WeChat live reminder, my notes, about, customer service and app settings. */
@Composable
fun SettingsMenuItem(
    D: DensityScale,
    nav: NavActions,
    wxRemindLabel: String,
    unread: Int,
    onWxRemindClick: () -> Unit,
) {
    Column(
        Modifier.padding(horizontal = D.dp(18), vertical = D.dp(13))
            .clip(RoundedCornerShape(D.dp(14)))
            .background(ColorPalette.cardBg)
            .border(1.dp, ColorPalette.cardBorder, RoundedCornerShape(D.dp(14))),
    ) {
        // An unread count of zero or less gives an empty value, which SettingRow hides; a count of
        // 3 gives "3" followed by the unread suffix.
        val unreadLabel = if (unread > 0) "$unread 条未读" else ""
        SettingRow("消息通知", unreadLabel, R.drawable.ic_bell, true) { nav.goto(Dest.NOTICE.route) }
        SettingRow("微信开播提醒", wxRemindLabel, R.drawable.ic_st_live, true, onWxRemindClick)
        SettingRow("我的笔记", "", R.drawable.ic_dj_pen_edit, true) { NavActionDispatcher(nav, 11)() }
        // rememberVersionName is called inside the card, so the version is read when this item is
        // first composed.
        SettingRow("关于我们", "v " + rememberVersionName(), R.drawable.ic_disc_book, true) { nav.goto(Dest.ABOUT.route) }
        SettingRow("联系客服", "9:00-21:00", R.drawable.ic_st_qa, true) { nav.goto(Dest.SERVICE.route) }
        SettingRow("软件设置", "字号 · 通知 · 缓存", R.drawable.ic_ob_measure, false) { nav.goto(Dest.SETTINGS.route) }
    }
}

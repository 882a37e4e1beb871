/*
 * Draws the top header of the phone user-centre list from values passed in by MineLoggedInContent,
 * which owns all state and loading. A gradient Box spans the full width. Only the inner Column
 * gets statusBarsPadding, so the gradient fills the transparent status bar area while the text
 * stays below it. The upper row opens the profile route and the membership card below it opens the
 * member route. The card's text comes from MembershipUtils.membershipCardText, which is called even when
 * member is null.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.gartevio.guoxue.data.MemberMine
import com.gartevio.guoxue.net.ApiUrls
import com.gartevio.guoxue.ui.common.gradientBackground
import com.gartevio.guoxue.ui.nav.Dest
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.TitleFontFamily
import java.util.Locale

/**
 * Full-bleed gradient header: avatar, name with VIP chip, ID line and the membership card.
 */
@Composable
fun UserHeaderItem(
    D: DensityScale,
    nav: NavActions,
    avatar: String,
    username: String,
    idLine: String,
    member: MemberMine?,
) {
    // The outer gradient and the decorative ring both sit outside the status-bar padding, so they
    // start at the very top of the window.
    Box(
        Modifier.fillMaxWidth()
            .gradientBackground(168f, 0f to Color(0xFF7D241C), 1f to Color(0xFFA8332A)),
    ) {
        // Decorative ring in the top-right corner
        Box(
            Modifier.align(Alignment.TopEnd)
                .padding(top = D.dp(14))
                .offset(x = D.dp(34))
                .size(D.dp(150))
                .border(1.dp, Color(0x33E2C489), CircleShape),
        )
        // The 6-unit top padding is measured from below the status bar, not from the window edge.
        Column(
            Modifier.statusBarsPadding()
                .padding(start = D.dp(18), top = D.dp(6), end = D.dp(18), bottom = D.dp(16)),
        ) {
            // Only this row opens the profile, not the whole header, so taps on the membership
            // card go to their own route.
            Row(
                Modifier.clickable { nav.goto(Dest.PROFILE.route) },
                horizontalArrangement = Arrangement.spacedBy(D.dp(13)),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The circle's own gradient is what shows when there is no avatar URL or the image
                // has not loaded yet, because the image is drawn on top of it.
                Box(
                    Modifier.size(D.dp(56))
                        .clip(CircleShape)
                        .gradientBackground(140f, 0f to Color(0xFFEFE4D0), 1f to Color(0xFFCDB692))
                        .border(2.dp, Color(0x8CE2C489), CircleShape),
                ) {
                    val avatarUrl = ApiUrls.fullUrl(avatar)
                    // When fullUrl returns null, no image is requested and the gradient
                    // placeholder stays.
                    if (avatarUrl != null) {
                        AsyncImage(model = avatarUrl, contentDescription = username, modifier = Modifier.fillMaxSize())
                    }
                }
                Column(Modifier.weight(1f)) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(D.dp(8)),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Uses the same display rule as the wide layout: an 11-digit phone name is
                        // masked, and a blank name falls back to a default label.
                        Text(
                            maskPhone(username).ifBlank { "学员" },
                            color = Color.White,
                            fontSize = D.sp(18),
                            fontWeight = FontWeight.Bold,
                            fontFamily = TitleFontFamily,
                        )
                        val level = member?.level
                        // Only the vip and svip levels get a chip; any other level, including
                        // none, shows nothing. Locale.ROOT makes the upper-casing independent of
                        // the device language.
                        if (level != null && (level == "vip" || level == "svip")) {
                            Box(
                                Modifier.clip(RoundedCornerShape(D.dp(9)))
                                    .gradientBackground(135f, 0f to Color(0xFFF2D79A), 1f to Color(0xFFDBB463))
                                    .padding(horizontal = D.dp(8), vertical = D.dp(2)),
                            ) {
                                Text(
                                    level.uppercase(Locale.ROOT),
                                    color = Color(0xFF4A3410),
                                    fontSize = D.sp(10),
                                    fontWeight = FontWeight.Bold,
                                )
                            }
                        }
                    }
                    Spacer(Modifier.height(D.dp(6)))
                    // The caller builds idLine from the user ID and the membership expiry.
                    Text(idLine, color = Color(0xB3F4EADA), fontSize = D.sp(11.5))
                }
                Text("›", color = Color(0x8CF4EADA), fontSize = D.sp(18))
            }
            // Membership card
            Row(
                Modifier.fillMaxWidth()
                    .padding(top = D.dp(14))
                    .clip(RoundedCornerShape(D.dp(14)))
                    .background(Color(0x1AFFFDF8))
                    .border(1.dp, Color(0x6BE2C489), RoundedCornerShape(D.dp(14)))
                    .clickable { nav.goto(Dest.MEMBER.route) }
                    .padding(horizontal = D.dp(13), vertical = D.dp(12)),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // membershipCardText returns a pair that is destructured into title and note. It is also
                // given the null member that exists before the membership request finishes.
                val (planTitle, planNote) = MembershipUtils.membershipCardText(member)
                Column(Modifier.weight(1f)) {
                    Text(
                        planTitle,
                        color = ColorPalette.gold,
                        fontSize = D.sp(15),
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = TitleFontFamily,
                    )
                    Spacer(Modifier.height(D.dp(4)))
                    Text(planNote, color = Color(0x9EF4EADA), fontSize = D.sp(10.5))
                }
                // The gold pill has no click handler of its own, so taps on it reach the card's
                // handler and go to the member route.
                Box(
                    Modifier.clip(RoundedCornerShape(D.dp(14)))
                        .gradientBackground(135f, 0f to Color(0xFFF2D79A), 1f to Color(0xFFDBB463))
                        .padding(horizontal = D.dp(13), vertical = D.dp(6)),
                ) {
                    Text("查看权益", color = Color(0xFF4A3410), fontSize = D.sp(11.5), fontWeight = FontWeight.Bold)
                }
            }
        }
    }
}

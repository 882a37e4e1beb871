/*
 * Shows the renewal notice body: it reads the shared expiry state on each composition and passes
 * it through dates.formatDate before inserting it after the fixed label.
 */
package com.gartevio.guoxue.ui.order

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.ui.theme.ColorPalette

/** 会员续期提示正文：显示新的到期日。 */
internal class MembershipExpireTextContent(
    private val membershipExpire: MutableState<String?>,
) {
    @Composable
    operator fun invoke() {
        Text(
            text = "会员已续期,到期日:${dates.formatDate(membershipExpire.value)}",
            color = ColorPalette.Ink,
            fontSize = 14.sp,
        )
    }
}

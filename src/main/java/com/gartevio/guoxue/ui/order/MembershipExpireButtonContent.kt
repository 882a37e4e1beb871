/*
 * Draws the bold, clickable acknowledgement text for the membership-renewal notice. A tap writes
 * null into the shared expiry state, the same state that RedeemSubmitCoroutine fills after a
 * membership reward.
 */
package com.gartevio.guoxue.ui.order

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.ui.theme.ColorPalette

/** 会员续期提示的“知道了”按钮。 */
internal class MembershipExpireButtonContent(
    private val membershipExpire: MutableState<String?>,
) {
    @Composable
    operator fun invoke() {
        // Clickable is applied before padding, so the 8dp padding counts as part of the tap
        // target.
        Text(
            "知道了",
            modifier = Modifier.clickable { membershipExpire.value = null }.padding(8.dp),
            color = ColorPalette.Primary,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}

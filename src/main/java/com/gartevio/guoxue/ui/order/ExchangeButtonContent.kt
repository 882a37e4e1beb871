/*
 * Renders the redeem action of the coupon-exchange dialog as clickable text. Its click runs a
 * ContinueReading handler built from the dialog's shared states, context and coroutine scope. The
 * class only holds these MutableStates and passes them all through, so the dialog and the handler
 * work on the same state objects.
 */
package com.gartevio.guoxue.ui.order

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.CouponItem
import com.gartevio.guoxue.ui.discover.ContinueReading
import com.gartevio.guoxue.ui.theme.ColorPalette
import kotlinx.coroutines.CoroutineScope

class ExchangeButtonContent(
    private val redeemCode: MutableState<String>,
    private val redeeming: MutableState<Boolean>,
    private val showRedeem: MutableState<Boolean>,
    private val membershipExpire: MutableState<String>,
    private val selectedTab: MutableState<CouponTab>,
    private val coupons: MutableState<List<CouponItem>>,
    private val errorMsg: MutableState<String>,
    private val context: Context,
    private val scope: CoroutineScope
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Clicks are accepted only with a non-blank code and no redemption running; for example,
        // code "A1" with redeeming true leaves the button disabled.
        val canRedeem = redeemCode.value.isNotBlank() && !redeeming.value
        Text(
            "兑换",
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            color = if (redeemCode.value.isNotBlank()) ColorPalette.primary else ColorPalette.tabInactive,
            modifier = Modifier
                .clickable(
                    enabled = canRedeem,
                    onClick = remember(
                        scope,
                        context
                    ) { ContinueReading(redeeming, redeemCode, showRedeem, membershipExpire, selectedTab, coupons, errorMsg, context, scope) })
                .padding(8.dp)
        )
    }
}

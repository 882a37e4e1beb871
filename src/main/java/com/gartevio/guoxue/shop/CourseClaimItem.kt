/*
 * Renders one lazy-list entry whose content depends on canClaim and on the reason and claims in
 * the TextbookInfo. When claiming is allowed, it reads the current address and loaded flag from
 * the two states and passes them to AddressCard, along with two actions that are reused across
 * calls. Otherwise it shows a SectionHeader with the reason or a fallback text, or shows nothing
 * when the reason is blank and claims exist. Every branch ends with the same trailing call, built
 * from Modifier and 12f.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.gartevio.guoxue.ui.nav.NavActions

internal class CourseClaimItem(
    private val addressDelegate: MutableState<MallAddress?>,
    private val addrLoadedDelegate: MutableState<Boolean>,
    private val d: TextbookInfo,
    private val nav: NavActions,
    private val canClaim: Boolean
) :
    (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(receiver: LazyItemScope, composer: Composer, i: Int) {
        // The mask keeps bits 0 and 4, so the test holds only when bit 4 is set and bit 0 is
        // clear. For example, i = 16 gives 16 and matches, while i = 17 gives 17 and does not.
        // Only in that case, and if composer.B() is true, is composer.f() called in place of any
        // content.
        if (i and 0x11 == 16 && composer.B()) {
            composer.f()
        } else {
            if (canClaim) {
                composer.J(825152679)
                val addr = addressDelegate.value
                val loaded = addrLoadedDelegate.value
                composer.J(-1358851961)
                val addressState = addressDelegate
                val addressNav = nav
                val navChanged = composer.I(addressNav)
                var next = composer.h()
                // A new ShopCartAction is built only when composer.I reports nav as changed or
                // composer.h returns Composer.Empty. The new action is then handed to composer.z;
                // otherwise the object returned by composer.h is reused.
                if (navChanged || next == Composer.Empty) {
                    next = ShopCartAction(2, addressState, addressNav)
                    composer.z(next)
                }
                val addressAction = next as () -> Unit
                composer.y()
                composer.J(-1358847785)
                val eventNav = nav
                val navChanged2 = composer.I(eventNav)
                var next2 = composer.h()
                // The navigation action follows the same reuse rule as the address action, keyed
                // on the same nav.
                if (navChanged2 || next2 == Composer.Empty) {
                    next2 = NavEventAction(eventNav, 1)
                    composer.z(next2)
                }
                val navAction = next2 as () -> Unit
                composer.y()
                AddressCard(addr, loaded, addressAction, navAction, composer, 0)
                composer.y()
            } else if (d.reason.isBlank() && !d.claims.isEmpty()) {
                composer.J(825694156)
                composer.y()
            } else {
                composer.J(825584602)
                val s = d.reason
                val claimed = s.isBlank()
                // A blank reason falls back to the fixed "cannot claim for now" text; any other
                // reason is shown as is.
                SectionHeader(if (claimed) "暂不能领取教材" else s, composer, 0)
                composer.y()
            }
            v.v0_2.a(composer, androidx.compose.foundation.layout.h_2.h(Modifier, 12f))
        }
    }
}

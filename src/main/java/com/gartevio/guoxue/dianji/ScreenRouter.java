/*
 * Maps caseIndex to one of thirteen screen composables and calls it with the captured NavActions,
 * the composer from e()'s first argument, and u_2.d($changed | 1). caseIndex is final, so one
 * instance always renders the same screen, and a new instance is needed to route anywhere else.
 */
package com.gartevio.guoxue.dianji;

import com.gartevio.guoxue.shop.ShopScreenKt;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.shop.OrderListScreenKt;
import com.gartevio.guoxue.ui.paipan.BaziQipanScreenKt;
import com.gartevio.guoxue.ui.paipan.BaziSettingsScreenKt;
import com.gartevio.guoxue.ui.paipan.PaipanInputScreenKt;
import com.gartevio.guoxue.ui.paipan.PaipanResultScreenKt;
import com.gartevio.guoxue.ui.ucenter.UcenterDetailScreenKt;
import com.gartevio.guoxue.ui.ucenter.UcenterHomeScreenKt;
import com.gartevio.guoxue.ui.ucenter.UcenterListScreenKt;
import com.gartevio.guoxue.ui.ucenter.UcenterProfileScreenKt;
import com.gartevio.guoxue.ui.ucenter.UcenterSettingsScreenKt;

public final class ScreenRouter implements p_2 {
    /**
     * Set at construction. For example, 2 selects ShopScreen, 7 selects BaziSettingsScreen and 11
     * selects UcenterListScreen.
     */
    public final int caseIndex;
    public final NavActions navigator;
    public final int $changed;

    /**
     * The parameter order is navigator, then change mask, then case, which differs from the order
     * the fields are declared in.
     */
    public ScreenRouter(NavActions navigator, int changed, int caseIndex) {
        this.caseIndex = caseIndex;
        this.navigator = navigator;
        this.$changed = changed;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        int caseIndex = this.caseIndex;
        k_2 composer = (k_2) obj;
        ((Integer) obj2).intValue();
        // Each branch breaks out to the shared return, so exactly one screen is composed per call.
        switch (caseIndex) {
            case 0:
                ReadSearchKt.ReadSearchScreen(this.navigator, composer, u_2.d(this.$changed | 1));
                break;
            case 1:
                DianjiCatalogKt.DianjiCatalogScreen(this.navigator, composer, u_2.d(this.$changed | 1));
                break;
            case 2:
                ShopScreenKt.ShopScreen(this.navigator, composer, u_2.d(this.$changed | 1));
                break;
            case 3:
                OrderListScreenKt.OrderListScreen(this.navigator, composer, u_2.d(this.$changed | 1));
                break;
            case 4:
                PaipanInputScreenKt.PaipanInputScreen(this.navigator, composer, u_2.d(this.$changed | 1));
                break;
            case 5:
                BaziQipanScreenKt.BaziQipanScreen(this.navigator, composer, u_2.d(this.$changed | 1));
                break;
            case 6:
                PaipanResultScreenKt.PaipanResultScreen(this.navigator, composer, u_2.d(this.$changed | 1));
                break;
            case 7:
                BaziSettingsScreenKt.BaziSettingsScreen(this.navigator, composer, u_2.d(this.$changed | 1));
                break;
            case 8:
                UcenterHomeScreenKt.UcenterHomeScreen(this.navigator, composer, u_2.d(this.$changed | 1));
                break;
            case 9:
                UcenterProfileScreenKt.UcenterProfileScreen(this.navigator, composer, u_2.d(this.$changed | 1));
                break;
            case 10:
                UcenterSettingsScreenKt.UcenterSettingsScreen(this.navigator, composer, u_2.d(this.$changed | 1));
                break;
            case 11:
                UcenterListScreenKt.UcenterListScreen(this.navigator, composer, u_2.d(this.$changed | 1));
                break;
            // Catches every value not listed above, so an out-of-range caseIndex such as 13 or -1
            // shows UcenterDetailScreen instead of failing.
            default:
                UcenterDetailScreenKt.UcenterDetailScreen(this.navigator, composer, u_2.d(this.$changed | 1));
                break;
        }
        return r_2.a;
    }
}

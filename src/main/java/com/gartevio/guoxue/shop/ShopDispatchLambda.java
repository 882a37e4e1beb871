/*
 * Stores the arguments for one of six small composables and replays them when e() is called with a
 * composer. The constructor captures a target, an enabled flag, a callback and a mask, and e()
 * chooses the callee by kind. Every branch passes the same five values in the same order. For that
 * reason, target and callback must already have the types the chosen branch casts them to.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.data.BaziContent;
import com.gartevio.guoxue.ui.paipan.BaziCasesScreenKt;
import com.gartevio.guoxue.ui.paipan.BaziRegionSheetKt;
import com.gartevio.guoxue.ui.paipan.PaipanScreen;
import com.gartevio.guoxue.ui.paipan.PaipanScreenKt;
import com.gartevio.guoxue.ui.ucenter.WrongBookUi;

import java.util.List;

/**
 * 重组 lambda，kind 决定转发到哪个 composable：
 *
 *   0 ShopSheetKt.ShopSheet
 *   1 BaziCasesScreenKt.TabLabel
 *   2 BaziRegionSheetKt.SelectableLabel
 *   3 PaipanScreen.ChoiceChip
 *   4 WrongBookUi.showTabChip
 *   其他 PaipanScreenKt.HiddenStemsRow
 */
public final class ShopDispatchLambda implements Function2 {
    /**
     * Picks the callee. Any value outside 0 to 4 falls to the default branch, so an unlisted kind
     * renders HiddenStemsRow and raises no error.
     */
    public final int kind;
    /**
     * Holds a String label for kinds 0 to 4 and a BaziContent for the default branch. A mismatch
     * throws ClassCastException inside e().
     */
    public final Object target;
    public final boolean enabled;
    /**
     * Holds a Z3.a_2 handler for kinds 0 to 4 and a List for the default branch.
     */
    public final Object callback;
    public final int mask;

    public ShopDispatchLambda(int mask, int kind, Object target, Object callback, boolean enabled) {
        this.kind = kind;
        this.target = target;
        this.enabled = enabled;
        this.callback = callback;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object cObj, Object intObj) {
        Composer c = (Composer) cObj;
        // The lowest bit of the stored mask is always forced on before O.u_2.d converts it. For
        // example, a captured mask of 4 is passed in as 5, and 0 is passed in as 1.
        int flags = RecomposeScopeImplKt.updateChangedFlags(mask | 1);
        switch (kind) {
            case 0: {
                ShopSheetKt.ShopSheet((String) target, enabled, (Function0) callback, c, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                BaziCasesScreenKt.TabLabel((String) target, enabled, (Function0) callback, c, flags);
                return Unit.INSTANCE;
            }
            case 2: {
                BaziRegionSheetKt.SelectableLabel((String) target, enabled, (Function0) callback, c, flags);
                return Unit.INSTANCE;
            }
            case 3: {
                PaipanScreen.ChoiceChip((String) target, enabled, (Function0) callback, c, flags);
                return Unit.INSTANCE;
            }
            case 4: {
                WrongBookUi.showTabChip((String) target, enabled, (Function0) callback, c, flags);
                return Unit.INSTANCE;
            }
            default: {
                PaipanScreenKt.HiddenStemsRow((BaziContent) target, enabled, (List) callback, c, flags);
                return Unit.INSTANCE;
            }
        }
    }
}

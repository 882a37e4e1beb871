/*
 * Defers a call to one of four item functions until e is invoked with its two arguments. Each
 * constructor fixes caseIndex at a value from 0 to 3 and stores its values in the shared fields. e
 * then casts those fields back and forwards them together with its first argument and the flags.
 * The fields change meaning from case to case, so each constructor and its branch must be kept in
 * step.
 */
package com.gartevio.guoxue.dianji;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.data.FavItem;
import com.gartevio.guoxue.data.MemberMeal;
import com.gartevio.guoxue.shop.AddressScreensKt;
import com.gartevio.guoxue.shop.MallAddress;
import com.gartevio.guoxue.ui.theme.DensityScale;
import com.gartevio.guoxue.ui.ucenter.FavoritesScreenKt;
import com.gartevio.guoxue.ui.ucenter.PlanItemKt;

public final class ActionInvoker2 implements Function2 {
    public final int caseIndex;
    public final boolean flag;
    /**
     * extra and extra2 carry different things per case. extra is the androidx.compose.ui.Modifier in cases 0 and 3, the
     * FavItem in case 2 and a second callback in case 1. extra2 is the Integer in case 0, the
     * MemberMeal in case 3 and another Z3.a_2 in cases 1 and 2.
     */
    public final Object extra;
    public final Object extra2;
    public final Function0 callback;
    public final Object subject;
    /**
     * Stored as given. e always ORs in 1 before passing the value to O.u_2.d, so 4 is passed as 5.
     */
    public final int flags;

    public ActionInvoker2(DensityScale densityScale, FavItem favItem, boolean z, Function0 actionCallback, Function0 favStore, int i) {
        this.caseIndex = 2;
        this.subject = densityScale;
        this.extra = favItem;
        this.flag = z;
        this.callback = actionCallback;
        this.extra2 = favStore;
        this.flags = i;
    }

    /**
     * In this form memberMeal goes to extra2 and the modifier to extra, the reverse of where the
     * FavItem form puts its item.
     */
    public ActionInvoker2(DensityScale densityScale, MemberMeal memberMeal, boolean z, androidx.compose.ui.Modifier modifier, Function0 actionCallback, int i) {
        this.caseIndex = 3;
        this.subject = densityScale;
        this.extra2 = memberMeal;
        this.flag = z;
        this.extra = modifier;
        this.callback = actionCallback;
        this.flags = i;
    }

    public ActionInvoker2(MallAddress mallAddress, boolean z, Function0 actionCallback, Function0 actionCallback2, Function0 actionCallback3, int i) {
        this.caseIndex = 1;
        this.subject = mallAddress;
        this.flag = z;
        this.callback = actionCallback;
        this.extra = actionCallback2;
        this.extra2 = actionCallback3;
        this.flags = i;
    }

    public ActionInvoker2(String str, boolean z, androidx.compose.ui.Modifier modifier, Integer num, Function0 actionCallback, int i) {
        this.caseIndex = 0;
        this.subject = str;
        this.flag = z;
        this.extra = modifier;
        this.extra2 = num;
        this.callback = actionCallback;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // In every branch the second argument is only cast and its value discarded, so anything
        // other than an Integer there fails with ClassCastException before the item function runs.
        switch (this.caseIndex) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                DianjiReadPartsKt.SelectableItem((String) this.subject, this.flag, (androidx.compose.ui.Modifier) this.extra, (Integer) this.extra2, this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 1:
                ((Integer) obj2).intValue();
                AddressScreensKt.AddressItem((MallAddress) this.subject, this.flag, this.callback, (Function0) this.extra, (Function0) this.extra2, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 2:
                ((Integer) obj2).intValue();
                FavoritesScreenKt.FavoriteItem((DensityScale) this.subject, (FavItem) this.extra, this.flag, this.callback, (Function0) this.extra2, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).intValue();
                PlanItemKt.PlanItem((DensityScale) this.subject, (MemberMeal) this.extra2, this.flag, (androidx.compose.ui.Modifier) this.extra, this.callback, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}

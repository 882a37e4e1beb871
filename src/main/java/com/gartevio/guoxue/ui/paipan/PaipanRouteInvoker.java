/*
 * Replays one of three composables with stored arguments: BaziSheetContent for variant 0,
 * VipLockHintDialog for variant 1 or UCenterMenuItem for variant 2. The constructor chosen sets
 * variant and fills the shared Object fields, which e() casts back. The two ints swap roles.
 * Variants 0 and 2 take their flags from secondInt and pass firstInt as a plain argument. Variant
 * 1 takes its flags from firstInt and passes secondInt as given.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.data.BaziContent;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.ucenter.UCenterScreenKt;

public final class PaipanRouteInvoker implements Function2 {
    public final int variant;
    public final Object firstArg;
    public final Function0 onClick;
    public final Object secondArg;
    public final int firstInt;
    public final int secondInt;

    /**
     * VIP dialog constructor, variant 1: firstArg is NavActions and secondArg a String.
     */
    public PaipanRouteInvoker(int firstInt, int secondInt, Function0 onClick, NavActions firstArg, String secondArg) {
        this.variant = 1;
        this.firstArg = firstArg;
        this.onClick = onClick;
        this.secondArg = secondArg;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Bit 1 is ORed into secondInt here, so 2 becomes 3.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.secondInt | 1);
                BaziNotesSectionKt.BaziSheetContent((BaziContent) this.firstArg, this.firstInt, this.onClick, (Function1) this.secondArg, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // In this branch the flags come from firstInt rather than secondInt.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1);
                String str = (String) this.secondArg;
                NavActions navActions = (NavActions) this.firstArg;
                // VipLockHintDialog takes the flags first and the composer third, unlike the other
                // two branches.
                VipFeatureDialogKt.VipLockHintDialog(updatedFlags, this.secondInt, composer, this.onClick, navActions, str);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.secondInt | 1);
                UCenterScreenKt.UCenterMenuItem((String) this.firstArg, this.firstInt, (androidx.compose.ui.Modifier) this.secondArg, this.onClick, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Sheet constructor, variant 0: firstArg is BaziContent and secondArg a Z3.l_2 callback.
     */
    public PaipanRouteInvoker(BaziContent firstArg, int firstInt, Function0 onClick, Function1 secondArg, int secondInt) {
        this.variant = 0;
        this.firstArg = firstArg;
        this.firstInt = firstInt;
        this.onClick = onClick;
        this.secondArg = secondArg;
        this.secondInt = secondInt;
    }

    /**
     * Menu item constructor, variant 2: firstArg is a String and secondArg an androidx.compose.ui.Modifier.
     */
    public PaipanRouteInvoker(String firstArg, int firstInt, androidx.compose.ui.Modifier secondArg, Function0 onClick, int secondInt) {
        this.variant = 2;
        this.firstArg = firstArg;
        this.firstInt = firstInt;
        this.secondArg = secondArg;
        this.onClick = onClick;
        this.secondInt = secondInt;
    }
}

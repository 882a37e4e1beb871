/*
 * Stores the arguments of one of two composable calls and replays them when Compose invokes it
 * with a Composer, so the call can run again with the same inputs. kind is set by the
 * constructor that was used and selects the target. A value of 0 calls
 * CaseFilterPanel.OptionGroup, and any other value calls CertificateScreenKt.CertPage. The
 * Object-typed fields are shared by both shapes and hold different types in each, so each branch
 * casts them back to what its own constructor stored.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.ucenter.CertificateScreenKtKt;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PaipanScreenContent implements Function2 {
    public final int kind;
    /**
     * Holds an Integer in the CertPage shape and a Function0 in the OptionGroup shape.
     */
    public final Object action;
    /**
     * Change mask from the first call. It is sent again with its lowest bit set.
     */
    public final int changed;
    public final boolean enabled;
    /**
     * Holds a List in the CertPage shape and a Modifier in the OptionGroup shape.
     */
    public final Object items;
    /**
     * Holds NavActions in the CertPage shape and the option ArrayList in the OptionGroup shape.
     */
    public final Object navigator;
    public final Function1 onChange;
    public final String title;

    /**
     * CertPage shape. The List goes into items and the Integer goes into action.
     */
    public PaipanScreenContent(NavActions navActions, List list, boolean z, String str, Integer num, Function1 function1, int i) {
        this.kind = 1;
        this.navigator = navActions;
        this.items = list;
        this.enabled = z;
        this.title = str;
        this.action = num;
        this.onChange = function1;
        this.changed = i;
    }

    /**
     * OptionGroup shape. The ArrayList goes into navigator and the Modifier goes into items, so
     * the field names do not match the contents here.
     */
    public PaipanScreenContent(String str, ArrayList arrayList, Modifier modifier, boolean z, Function0 function0, Function1 function1, int i) {
        this.kind = 0;
        this.title = str;
        this.navigator = arrayList;
        this.items = modifier;
        this.enabled = z;
        this.action = function0;
        this.onChange = function1;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // ORing 1 sets the lowest bit of the mask before updateChangedFlags adjusts it.
                // The replayed call is then treated as forced rather than skipped on unchanged
                // arguments.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CaseFilterPanelKt.OptionGroup(this.title, (ArrayList) this.navigator, (Modifier) this.items, this.enabled, (Function0) this.action, this.onChange, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // The casts rely on the CertPage constructor having filled the fields. Building
                // with one constructor and flipping the id would throw ClassCastException.
                CertificateScreenKtKt.CertPage((NavActions) this.navigator, (List) this.items, this.enabled, this.title, (Integer) this.action, this.onChange, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}

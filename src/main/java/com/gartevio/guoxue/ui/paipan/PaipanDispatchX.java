/*
 * Stores the arguments for one of two list calls and replays them when invoked with two arguments.
 * The first argument is cast to O.k_2 and passed on, and the second must be an Integer but is
 * otherwise unused. Kind 0 calls BaziCaseListKt.BaziCaseList with target as a BaziCaseItem and
 * extra as a List. Any other kind calls NotesScreenKt.showNoteList with target as NavActions and
 * extra as an Integer.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import cases.BaziCaseListKt;
import com.gartevio.guoxue.data.BaziCaseItem;
import com.gartevio.guoxue.ui.ucenter.NotesScreenKt;
import com.gartevio.guoxue.ui.nav.NavActions;
import java.util.List;

public final class PaipanDispatchX implements Function2 {
    public final int kind;
    public final Object target;
    public final List items;
    public final boolean enabled;
    public final Object extra;
    public final Function1 onSelect;
    public final Function0 onDismiss;
    public final int changedFlags;

    public PaipanDispatchX(Object target, List items, boolean enabled, Object extra,
                             Function1 onSelect, Function0 onDismiss, int changedFlags, int kind) {
        this.kind = kind;
        this.target = target;
        this.items = items;
        this.enabled = enabled;
        this.extra = extra;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // Bit 0 of changedFlags is always set before O.u_2.d, so a stored 0 arrives as 1 and 6
        // arrives as 7.
        int updated = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        switch (this.kind) {
            case 0: {
                BaziCaseListKt.BaziCaseList((BaziCaseItem) this.target, this.items, this.enabled,
                        (List) this.extra, this.onSelect, this.onDismiss, composer, updated);
                return Unit.INSTANCE;
            }
            // Every kind except 0 lands here, so a kind paired with the wrong target or extra
            // fails only at the NavActions or Integer cast.
            default: {
                NotesScreenKt.showNoteList((NavActions) this.target, this.items, this.enabled,
                        (Integer) this.extra, this.onSelect, this.onDismiss, composer, updated);
                return Unit.INSTANCE;
            }
        }
    }
}

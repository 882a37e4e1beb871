/*
 * Holds the arguments for one of two UI calls and replays that call when e runs: variant 0 calls
 * LiveTabs.tabItem, and any other variant calls NavPanelContent.NavPanel. The constructor chosen
 * fixes $variant and decides what type sits in the shared Object fields. e then casts those fields
 * back to the types its branch expects, so a field filled by the other constructor would fail the
 * cast.
 */
package com.gartevio.guoxue.ui.live;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.theme.DensityScale;
import com.gartevio.guoxue.ui.ucenter.NavPanelContent;

public final class LiveContentLambda implements Function2 {
    /**
     * Set only by the constructors, 0 by the DensityScale one and 1 by the NavActions one; e
     * treats every non-zero value as the NavPanel case.
     */
    public final int $variant;
    // DensityScale for variant 0, NavActions otherwise
    public final Object $receiver;
    public final boolean $visible;
    public final Function0 $callback;
    // title for variant 0, selection callback otherwise
    public final Object $titleOrOnSelect;
    /**
     * Kept as given and never changed; e sets its lowest bit on a copy before passing it on.
     */
    public final int $$changed;

    public LiveContentLambda(DensityScale $receiver, String $title, boolean $visible, Function0 $callback, int $$changed) {
        this.$variant = 0;
        this.$receiver = $receiver;
        this.$titleOrOnSelect = $title;
        this.$visible = $visible;
        this.$callback = $callback;
        this.$$changed = $$changed;
    }

    public LiveContentLambda(NavActions $actions, boolean $visible, Function0 $callback, Function1 $onSelect, int $$changed) {
        this.$variant = 1;
        this.$receiver = $actions;
        this.$visible = $visible;
        this.$callback = $callback;
        this.$titleOrOnSelect = $onSelect;
        this.$$changed = $$changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Only p0 is used, cast to O.k_2; p1 is ignored in both branches.
        switch (this.$variant) {
            case 0: {
                Composer composer = (Composer) p0;
                // Bit 1 is ORed in before O.u_2.d, so a stored value of 4 reaches the call as
                // O.u_2.d(5).
                int $changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // The adjusted flags and composer come first here, ahead of the stored fields, and
                // the order differs from the constructor's.
                LiveTabs.tabItem($changed, composer, this.$callback, (DensityScale) this.$receiver, (String) this.$titleOrOnSelect, this.$visible);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p0;
                int $changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                NavPanelContent.NavPanel((NavActions) this.$receiver, this.$visible, this.$callback, (Function1) this.$titleOrOnSelect, composer, $changed);
                return Unit.INSTANCE;
            }
        }
    }
}

/*
 * Function2 callback that, when called with a Composer, draws one of five composables that take no
 * captured data: ShareIfEnabled, BrandHeader, showLocked, CertificateSeal or UpdateDialog, chosen
 * by variant. Each call passes the Composer, followed by the stored flags with bit 0 set through
 * updateChangedFlags.
 */
package com.gartevio.guoxue.share;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.ui.home.HomeScreenKt;
import com.gartevio.guoxue.ui.learn.LearnScreenKt2;
import com.gartevio.guoxue.ui.ucenter.CertificateKt;
import com.gartevio.guoxue.update.UpdateDialogKt;

public final class ShareNavigationAction implements Function2 {
    // Selects which composable this instance renders.
    public final int variant;
    /**
     * Flags passed on every call with bit 0 always ORed in, so 4 becomes 5 and 5 stays 5.
     */
    public final int $$changed;

    /**
     * The first argument becomes $$changed and the second the variant, so swapping them picks a
     * different composable without any error.
     */
    public ShareNavigationAction(int i, int i2) {
        this.variant = i2;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be an Integer; its value is unboxed and discarded, so a null or
        // non-Integer argument throws before anything is drawn.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.variant) {
            case 0:
                ShareKt.ShareIfEnabled(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 1:
                HomeScreenKt.BrandHeader(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 2:
                LearnScreenKt2.showLocked(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 3:
                CertificateKt.CertificateSeal(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            // Every variant outside 0 to 3, negative values included, falls through to
            // UpdateDialog.
            default:
                UpdateDialogKt.UpdateDialog(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
        }
    }
}

/*
 * Holds the arguments for one of two UI calls in shared Object fields and replays that call when e
 * runs. Variant 0 draws GxNavHost.StackContent, and any other variant draws
 * CertificateScreenKtKt.CertificateScreen. The constructor chosen fixes $variant and the type held
 * in each shared field, and e casts the fields back to match.
 */
package com.gartevio.guoxue.ui.nav;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.data.CertDetail;
import com.gartevio.guoxue.ui.ucenter.CertificateScreenKtKt;
import java.util.List;

public final class NavPanelLambda implements Function2 {
    public final int $variant;
    /**
     * Each shared field has two meanings, named after the pair; for example, $screenOrIndex holds
     * a NavTab in variant 0 and an Integer in variant 1.
     */
    public final Object $layoutOrItems;
    public final Object $metricsOrTitle;
    public final Object $screenOrIndex;
    public final Object $destinationOrDetail;
    public final Object $detailOrOnSelect;
    /**
     * Passed in both variants; only this flag, $this_NavHost and $$changed keep one type across
     * them.
     */
    public final boolean $sidebarContent;
    public final NavActions $this_NavHost;
    public final int $$changed;

    public NavPanelLambda(LayoutMode $layout, LayoutMetrics $metrics, NavTab $screen, NavDestination $destination, NavDestination $detail, boolean $sidebarContent, NavActions $this_NavHost, int $$changed) {
        this.$variant = 0;
        this.$layoutOrItems = $layout;
        this.$metricsOrTitle = $metrics;
        this.$screenOrIndex = $screen;
        this.$destinationOrDetail = $destination;
        this.$detailOrOnSelect = $detail;
        this.$sidebarContent = $sidebarContent;
        this.$this_NavHost = $this_NavHost;
        this.$$changed = $$changed;
    }

    /**
     * Because the index is a boxed Integer, a null index survives the cast in e and reaches
     * CertificateScreen as null.
     */
    public NavPanelLambda(NavActions $this_NavHost, List $items, boolean $sidebarContent, String $title, Integer $index, CertDetail $detail, Function1 $onSelect, int $$changed) {
        this.$variant = 1;
        this.$this_NavHost = $this_NavHost;
        this.$layoutOrItems = $items;
        this.$sidebarContent = $sidebarContent;
        this.$metricsOrTitle = $title;
        this.$screenOrIndex = $index;
        this.$destinationOrDetail = $detail;
        this.$detailOrOnSelect = $onSelect;
        this.$$changed = $$changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.$variant) {
            case 0: {
                Composer composer = (Composer) p0;
                int $changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                GxNavHost.StackContent((LayoutMode) this.$layoutOrItems, (LayoutMetrics) this.$metricsOrTitle, (NavTab) this.$screenOrIndex, (NavDestination) this.$destinationOrDetail, (NavDestination) this.$detailOrOnSelect, this.$sidebarContent, this.$this_NavHost, composer, $changed);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p0;
                int $changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // Here $this_NavHost is the first argument, whereas in variant 0 it comes after
                // $sidebarContent.
                CertificateScreenKtKt.CertificateScreen(this.$this_NavHost, (List) this.$layoutOrItems, this.$sidebarContent, (String) this.$metricsOrTitle, (Integer) this.$screenOrIndex, (CertDetail) this.$destinationOrDetail, (Function1) this.$detailOrOnSelect, composer, $changed);
                return Unit.INSTANCE;
            }
        }
    }
}

/*
 * Captures the arguments of DianjiReadScreenKt.ReadContent and replays that call each time e()
 * runs, with the composer taken from the first argument. The thirteen content values are passed
 * through in the order they were declared, followed by the composer and two masks.
 */
package com.gartevio.guoxue.dianji;

import kotlin.ranges.IntRange;

public final class SettingsScreenCall implements p_2 {
    public final DjPieceData $viewModel;
    public final DjReadColors $resetAction;
    public final int $selectedTab;
    public final boolean $enabled;
    public final PageMarksData $callbacks;
    public final Selection $searchContent;
    public final String $shareContent;
    public final String $shellVersion;
    public final String $storageStatus;
    public final f_2 $targetEndpoint;
    public final l_2 $onLoad;
    public final l_2 $onSettings;
    public final p_2 $navIcons;
    public final int $changed;
    public final int $default;

    /**
     * Assignment is strictly by position: the DjReadColors lands in $resetAction, the f_2 in
     * $targetEndpoint, and the three strings in $shareContent, $shellVersion and $storageStatus,
     * in that order.
     */
    public SettingsScreenCall(DjPieceData djPieceData, DjReadColors djReadColors, int i, boolean z, PageMarksData pageMarksData, Selection selection, String str, String str2, String str3, f_2 textRange, l_2 valueCallback, l_2 valueCallback2, p_2 function2, int i2, int i3) {
        this.$viewModel = djPieceData;
        this.$resetAction = djReadColors;
        this.$selectedTab = i;
        this.$enabled = z;
        this.$callbacks = pageMarksData;
        this.$searchContent = selection;
        this.$shareContent = str;
        this.$shellVersion = str2;
        this.$storageStatus = str3;
        this.$targetEndpoint = textRange;
        this.$onLoad = valueCallback;
        this.$onSettings = valueCallback2;
        this.$navIcons = function2;
        this.$changed = i2;
        this.$default = i3;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        k_2 composer = (k_2) obj;
        ((Integer) obj2).intValue();
        // Only $changed has its lowest bit forced on; $default goes through u_2.d as captured.
        DianjiReadScreenKt.ReadContent(this.$viewModel, this.$resetAction, this.$selectedTab, this.$enabled, this.$callbacks, this.$searchContent, this.$shareContent, this.$shellVersion, this.$storageStatus, this.$targetEndpoint, this.$onLoad, this.$onSettings, this.$navIcons, composer, u_2.d(this.$changed | 1), u_2.d(this.$default));
        return r_2.a;
    }
}

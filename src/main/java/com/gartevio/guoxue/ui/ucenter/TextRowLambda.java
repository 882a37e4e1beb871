/*
 * Forwards three strings, two floats and a NavActions to CourseScheduleKt.BannerHeader each time e
 * is called, appending the composer and the $$changed flags with bit 0 set.
 */
package com.gartevio.guoxue.ui.ucenter;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.ui.nav.NavActions;

public final class TextRowLambda implements Function2 {
    public final String $processId;
    public final String $fileName;
    public final String $title;
    /**
     * The two float fields are passed by position; swapping them in the constructor swaps them in
     * BannerHeader without any type error.
     */
    public final float $subTitle;
    public final float $type;
    public final NavActions $url;
    public final int $$changed;

    public TextRowLambda(String processId, String fileName, String title, float subTitle, float type, NavActions url, int changed) {
        this.$processId = processId;
        this.$fileName = fileName;
        this.$title = title;
        this.$subTitle = subTitle;
        this.$type = type;
        this.$url = url;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        final Composer composerState = (Composer) composer;
        ((Integer) changed).intValue();
        final int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        CourseScheduleKt.BannerHeader(this.$processId, this.$fileName, this.$title, this.$subTitle, this.$type, this.$url, composerState, updatedFlags);
        return Unit.INSTANCE;
    }
}

/*
 * Replays LearnScreenPadKt.ActionSheet with three captured strings, five click callbacks and a
 * flag whenever Compose invokes it with a Composer and an Integer.
 */
package com.gartevio.guoxue.ui.learn;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LearnSectionLambda implements Function2 {
    public final String title;
    public final String subtitle;
    public final String detail;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final Function0 fourthAction;
    public final Function0 fifthAction;
    /**
     * Passed after all five callbacks, as ActionSheet's ninth argument.
     */
    public final boolean flag;
    public final int changed;

    public LearnSectionLambda(String title, String subtitle, String detail, Function0 firstAction, Function0 secondAction, Function0 thirdAction, Function0 fourthAction, Function0 fifthAction, boolean flag, int changed) {
        this.title = title;
        this.subtitle = subtitle;
        this.detail = detail;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
        this.fifthAction = fifthAction;
        this.flag = flag;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is forced on, so a stored changed of 6 goes to updateChangedFlags as 7.
        int updated = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        String str = this.detail;
        Function0 function0 = this.fifthAction;
        boolean z = this.flag;
        // The callbacks keep their constructor order, first through fifth, so swapping two of them
        // at construction would attach each click to the other action.
        LearnScreenPadKt.ActionSheet(this.title, this.subtitle, str, this.firstAction, this.secondAction, this.thirdAction, this.fourthAction, function0, z, composer, updated);
        return Unit.INSTANCE;
    }
}

/*
 * Bundles the full argument list of MemberScreenKt.PlanCard and replays it on each e call,
 * together with the composer and two flag words. The arguments are four strings, a list, a
 * boolean, four longs, an Attachment and a Z3.a_2 handler.
 */
package com.gartevio.guoxue.ui.ucenter;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class ReportFormLambda implements Function2 {
    public final String $plus;
    public final String $name;
    public final String $link;
    public final List $tags;
    public final boolean $selected;
    public final long $completionRate;
    public final long $subtitle;
    public final long $createdAt;
    public final long $updatedAt;
    public final String $hint;
    public final Attachment $storage;
    public final Function0 $buy;
    public final int $$changed;
    public final int $$default;

    /**
     * Argument order must match PlanCard exactly; the four long parameters sit next to each other
     * and can be swapped without a type error.
     */
    public ReportFormLambda(String plus, String name, String link, List tags, boolean selected, long completionRate, long subtitle, long createdAt, long updatedAt, String hint, Attachment storage, Function0 buy, int changed, int defaults) {
        this.$plus = plus;
        this.$name = name;
        this.$link = link;
        this.$tags = tags;
        this.$selected = selected;
        this.$completionRate = completionRate;
        this.$subtitle = subtitle;
        this.$createdAt = createdAt;
        this.$updatedAt = updatedAt;
        this.$hint = hint;
        this.$storage = storage;
        this.$buy = buy;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        final Composer composerState = (Composer) composer;
        ((Integer) changed).getClass();
        final int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // Unlike $$changed, $$default goes through O.u_2.d without ORing in 1, so a stored 0 goes
        // in as 0 rather than 1.
        final int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$default);
        MemberScreenKt.PlanCard(this.$plus, this.$name, this.$link, this.$tags, this.$selected, this.$completionRate, this.$subtitle, this.$createdAt, this.$updatedAt, this.$hint, this.$storage, this.$buy, composerState, updatedFlags, updatedFlags2);
        return Unit.INSTANCE;
    }
}

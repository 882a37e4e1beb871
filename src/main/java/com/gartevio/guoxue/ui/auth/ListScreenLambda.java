/*
 * Replays one of three composables that take a list or callbacks plus two more values, chosen by
 * kind. Kind 0 gives LoginScreenKt.LoginScreen, kind 1 gives StudyScreenKt.FirstCourseSection, and
 * any other kind gives CourseScheduleKt.GroupedCourseList. e casts the generic slots back to the
 * types each target needs.
 */
package com.gartevio.guoxue.ui.auth;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.study.StudyScreenKt;
import com.gartevio.guoxue.ui.ucenter.CourseScheduleKt;

import java.util.List;
import java.util.Set;

public final class ListScreenLambda implements Function2 {
    public final int kind;
    public final Object firstArg;
    public final Object secondArg;
    public final Object fourthArg;
    public final Object thirdArg;
    public final int changedFlags;

    /**
     * kind comes from the caller, and only non-zero kinds fit, because kind 0 would cast the List
     * to Function0. For kind 1, thirdArg must be a Function1 and fourthArg a Modifier. For other kinds,
     * thirdArg must be a Set and fourthArg a Function1.
     */
    public ListScreenLambda(List list, NavActions navActions, Object thirdArg, Object fourthArg, int changedFlags, int kind) {
        this.kind = kind;
        this.firstArg = list;
        this.secondArg = navActions;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes kind at 0. The content goes into fourthArg and the extra action into thirdArg, the
     * reverse of the parameter order, which matches how case 0 reads them.
     */
    public ListScreenLambda(Function0 firstCallback, Function0 secondCallback, Function2 content, Function0 extraCallback, int changedFlags) {
        this.kind = 0;
        this.firstArg = firstCallback;
        this.secondArg = secondCallback;
        this.fourthArg = content;
        this.thirdArg = extraCallback;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int kind = this.kind;
        Object fourth = this.fourthArg;
        Object third = this.thirdArg;
        switch (kind) {
            case 0:
                ((Integer) p2).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                LoginScreenKt.LoginScreen((Function0) this.firstArg, (Function0) this.secondArg, (Function2) fourth, (Function0) third, composer, changed);
                return Unit.INSTANCE;
            case 1:
                ((Integer) p2).intValue();
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                StudyScreenKt.FirstCourseSection((List) this.firstArg, (NavActions) this.secondArg, (Function1) third, (androidx.compose.ui.Modifier) fourth, composer, changed2);
                return Unit.INSTANCE;
            default:
                ((Integer) p2).intValue();
                int changed3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CourseScheduleKt.GroupedCourseList((List) this.firstArg, (NavActions) this.secondArg, (Set) third, (Function1) fourth, composer, changed3);
                return Unit.INSTANCE;
        }
    }
}

/*
 * Replays one of three composables that take a list or callbacks plus two more values, chosen by
 * kind. Kind 0 gives LoginScreenKt.LoginScreen, kind 1 gives StudyScreenKt.FirstCourseSection, and
 * any other kind gives CourseScheduleKt.GroupedCourseList. e casts the generic slots back to the
 * types each target needs.
 */
package com.gartevio.guoxue.ui.auth;

import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.study.StudyScreenKt;
import com.gartevio.guoxue.ui.ucenter.CourseScheduleKt;

import java.util.List;
import java.util.Set;

public final class ListScreenLambda implements Z3.p_2 {
    public final int kind;
    public final Object firstArg;
    public final Object secondArg;
    public final Object fourthArg;
    public final Object thirdArg;
    public final int changedFlags;

    /**
     * kind comes from the caller, and only non-zero kinds fit, because kind 0 would cast the List
     * to Z3.a_2. For kind 1, thirdArg must be a Z3.l_2 and fourthArg an a0.h_2. For other kinds,
     * thirdArg must be a Set and fourthArg a Z3.l_2.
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
    public ListScreenLambda(Z3.a_2 firstCallback, Z3.a_2 secondCallback, Z3.p_2 content, Z3.a_2 extraCallback, int changedFlags) {
        this.kind = 0;
        this.firstArg = firstCallback;
        this.secondArg = secondCallback;
        this.fourthArg = content;
        this.thirdArg = extraCallback;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object e(Object p1, Object p2) {
        O.k_2 composer = (O.k_2) p1;
        int kind = this.kind;
        Object fourth = this.fourthArg;
        Object third = this.thirdArg;
        switch (kind) {
            case 0:
                ((Integer) p2).intValue();
                int changed = O.u_2.d(this.changedFlags | 1);
                LoginScreenKt.LoginScreen((Z3.a_2) this.firstArg, (Z3.a_2) this.secondArg, (Z3.p_2) fourth, (Z3.a_2) third, composer, changed);
                return M3.r_2.a;
            case 1:
                ((Integer) p2).intValue();
                int changed2 = O.u_2.d(this.changedFlags | 1);
                StudyScreenKt.FirstCourseSection((List) this.firstArg, (NavActions) this.secondArg, (Z3.l_2) third, (a0.h_2) fourth, composer, changed2);
                return M3.r_2.a;
            default:
                ((Integer) p2).intValue();
                int changed3 = O.u_2.d(this.changedFlags | 1);
                CourseScheduleKt.GroupedCourseList((List) this.firstArg, (NavActions) this.secondArg, (Set) third, (Z3.l_2) fourth, composer, changed3);
                return M3.r_2.a;
        }
    }
}

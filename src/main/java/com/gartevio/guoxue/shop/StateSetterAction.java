/*
 * Performs one click effect: kinds 0 and 1 store the boxed number into a shared state, and kind 2
 * pushes a teacher detail destination for that number. The two-argument constructor always builds
 * kind 2 with a NavActions target.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;

public final class StateSetterAction implements Function0 {
    public final int kind;
    public final int number;
    public final Object target;

    /**
     * This constructor expects kind 0 or 1; with kind 2, a() would cast the stored state to
     * NavActions.
     */
    public StateSetterAction(int number, MutableState target, int kind) {
        this.kind = kind;
        this.number = number;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Integer value;
        switch (this.kind) {
            case 0:
                value = Integer.valueOf(this.number);
                ((MutableState) this.target).setValue(value);
                return Unit.INSTANCE;
            case 1:
                value = Integer.valueOf(this.number);
                ((MutableState) this.target).setValue(value);
                return Unit.INSTANCE;
            default:
                ((NavActions) this.target).getPush().invoke(new NavDestination.TeacherDetail(this.number));
                return Unit.INSTANCE;
        }
    }

    public StateSetterAction(NavActions target, int number) {
        this.kind = 2;
        this.target = target;
        this.number = number;
    }
}

/*
 * Runs one of two click effects, and the constructor used fixes which one: kind 0 writes number
 * into the primary counter and 1 into the secondary, while kind 1 pushes an exam destination built
 * from number and the task's type.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.MutableIntState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.gartevio.guoxue.data.TaskContent;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;

public final class NavigationEventAction implements Function0 {
    public final int kind;
    public final int number;
    public final Object primary;
    public final Object secondary;

    public NavigationEventAction(int number, MutableIntState primary, MutableIntState secondary) {
        this.kind = 0;
        this.number = number;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // For kind 0, both fields must be the MutableIntState counters from the first constructor.
            // Number goes to the primary, and the secondary always becomes 1, so number 4 leaves
            // them at 4 and 1.
            case 0:
                ((MutableIntState) this.primary).setIntValue(this.number);
                ((MutableIntState) this.secondary).setIntValue(1);
                return Unit.INSTANCE;
            default:
                ((NavActions) this.primary).getPush().invoke(new NavDestination.Exam(this.number, ((TaskContent) this.secondary).getType()));
                return Unit.INSTANCE;
        }
    }

    public NavigationEventAction(NavActions primary, int number, TaskContent secondary) {
        this.kind = 1;
        this.primary = primary;
        this.number = number;
        this.secondary = secondary;
    }
}

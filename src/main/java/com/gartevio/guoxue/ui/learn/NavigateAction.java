/*
 * A no-argument callback that reads the current int from the captured state at call time and
 * passes it, with the navigation actions, to LessonScreenKt.navigateTo.
 */
package com.gartevio.guoxue.ui.learn;

import androidx.compose.runtime.MutableIntState;

import com.gartevio.guoxue.ui.nav.NavActions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigateAction implements Function0 {
    public final int kind;
    public final NavActions navActions;
    public final MutableIntState idState;

    public NavigateAction(NavActions navActions, MutableIntState mutableIntState, int kind) {
        this.kind = kind;
        this.navActions = navActions;
        this.idState = mutableIntState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // getIntValue is read inside invoke rather than in the constructor, so the latest
                // value is used; both kinds behave the same.
                LessonScreenKt.navigateTo(this.idState.getIntValue(), this.navActions);
                return Unit.INSTANCE;
            default:
                LessonScreenKt.navigateTo(this.idState.getIntValue(), this.navActions);
                return Unit.INSTANCE;
        }
    }
}

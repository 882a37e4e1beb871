/*
 * Wraps a NavActions and two holders in a no-argument task that, when run, hands them to
 * HomeworkScreenKt.handleBack. The holders are passed first and the navigator last, and a()
 * returns as soon as that call returns.
 */
package com.gartevio.guoxue.ui.exam;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.gartevio.guoxue.ui.nav.NavActions;

public final class ExamNavigationTask implements Function0 {
    public final int kind;
    public final NavActions navigator;
    public final MutableState first;
    public final MutableState second;

    public ExamNavigationTask(NavActions navigator, MutableState first, MutableState second, int kind) {
        this.kind = kind;
        this.navigator = navigator;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                NavActions navigator = this.navigator;
                HomeworkScreenKt.handleBack(first, second, navigator);
                return Unit.INSTANCE;
            }
            default: {
                NavActions navigator = this.navigator;
                HomeworkScreenKt.handleBack(first, second, navigator);
                return Unit.INSTANCE;
            }
        }
    }
}

/*
 * Calls the same Function1 in one of two ways: kind 0 passes Boolean true, and every other kind
 * passes ErrorBookType.COURSE. Unit is returned either way.
 */
package com.gartevio.guoxue.ui.study;

import com.gartevio.guoxue.ui.ucenter.ErrorBookType;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StudyCourseAction implements Function0 {
    public final Function1 callback;
    public final int kind;

    public StudyCourseAction(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Boolean value = Boolean.valueOf(true);
                this.callback.invoke(value);
                return Unit.INSTANCE;
            default:
                // The callback receives a Boolean or an ErrorBookType depending on kind, so it
                // must accept whichever value the kind given at construction selects.
                Object type = ErrorBookType.COURSE;
                this.callback.invoke(type);
                return Unit.INSTANCE;
        }
    }
}

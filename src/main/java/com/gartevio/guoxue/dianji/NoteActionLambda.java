/*
 * Wraps a one-argument callback as a no-argument action whose kind picks the fixed value passed:
 * SelectionAction.NOTE for 0, the boxed Integer 2 for 1, and Boolean.TRUE for 2 and for every
 * other kind, negative ones included. Each call returns Unit.
 */
package com.gartevio.guoxue.dianji;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NoteActionLambda implements Function0 {

    public final int kind;

    public final Function1 callback;

    public NoteActionLambda(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                SelectionAction mark = SelectionAction.NOTE;
                this.callback.invoke(mark);
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(2);
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}

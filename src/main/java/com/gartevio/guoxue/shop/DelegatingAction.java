/*
 * Forwards a() to the wrapped delegate once, discards whatever the delegate returns and returns
 * Unit.INSTANCE, so callers always get the same result whatever the delegate yields.
 */
package com.gartevio.guoxue.shop;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Every kind simply runs the wrapped action.
public final class DelegatingAction implements Function0 {

    public final int kind;

    public final Function0 delegate;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.delegate.invoke();
                return Unit.INSTANCE;
            case 1:
                this.delegate.invoke();
                return Unit.INSTANCE;
            case 2:
                this.delegate.invoke();
                return Unit.INSTANCE;
            case 3:
                this.delegate.invoke();
                return Unit.INSTANCE;
            case 4:
                this.delegate.invoke();
                return Unit.INSTANCE;
            case 5:
                this.delegate.invoke();
                return Unit.INSTANCE;
            case 6:
                this.delegate.invoke();
                return Unit.INSTANCE;
            case 7:
                this.delegate.invoke();
                return Unit.INSTANCE;
            case 8:
                this.delegate.invoke();
                return Unit.INSTANCE;
            case 9:
                this.delegate.invoke();
                return Unit.INSTANCE;
            default:
                this.delegate.invoke();
                return Unit.INSTANCE;
        }
    }

    /**
     * Takes the delegate before the kind; any kind value, including one outside 0 to 9, forwards
     * the same way through the default branch.
     */
    public DelegatingAction(Function0 delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }
}

/*
 * Forwards a() to the wrapped delegate once, discards whatever the delegate returns and returns
 * M3.r_2.a, so callers always get the same result whatever the delegate yields.
 */
package com.gartevio.guoxue.shop;

// Every kind simply runs the wrapped action.
public final class DelegatingAction implements Z3.a_2 {

    public final int kind;

    public final Z3.a_2 delegate;

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                this.delegate.a();
                return M3.r_2.a;
            case 1:
                this.delegate.a();
                return M3.r_2.a;
            case 2:
                this.delegate.a();
                return M3.r_2.a;
            case 3:
                this.delegate.a();
                return M3.r_2.a;
            case 4:
                this.delegate.a();
                return M3.r_2.a;
            case 5:
                this.delegate.a();
                return M3.r_2.a;
            case 6:
                this.delegate.a();
                return M3.r_2.a;
            case 7:
                this.delegate.a();
                return M3.r_2.a;
            case 8:
                this.delegate.a();
                return M3.r_2.a;
            case 9:
                this.delegate.a();
                return M3.r_2.a;
            default:
                this.delegate.a();
                return M3.r_2.a;
        }
    }

    /**
     * Takes the delegate before the kind; any kind value, including one outside 0 to 9, forwards
     * the same way through the default branch.
     */
    public DelegatingAction(Z3.a_2 delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }
}

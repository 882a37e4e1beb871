/*
 * Calls target.k with the stored index when run and returns M3.r_2.a; both branches make the same
 * call whatever kind the constructor received.
 */
package com.gartevio.guoxue.shop;

public final class ShopIndexAction2 implements Z3.a_2 {

    public final int kind;

    public final int index;

    public final O.m0_2 target;

    @Override
    public final Object a() {
        switch (kind) {
            case 0:
                target.k(index);
                return M3.r_2.a;
            default:
                target.k(index);
                return M3.r_2.a;
        }
    }

    public ShopIndexAction2(int index, O.m0_2 target, int kind) {
        this.kind = kind;
        this.index = index;
        this.target = target;
    }
}

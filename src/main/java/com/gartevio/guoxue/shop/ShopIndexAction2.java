/*
 * Calls target.k with the stored index when run and returns Unit.INSTANCE; both branches make the same
 * call whatever kind the constructor received.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.MutableIntState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShopIndexAction2 implements Function0 {

    public final int kind;

    public final int index;

    public final MutableIntState target;

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                target.setIntValue(index);
                return Unit.INSTANCE;
            default:
                target.setIntValue(index);
                return Unit.INSTANCE;
        }
    }

    public ShopIndexAction2(int index, MutableIntState target, int kind) {
        this.kind = kind;
        this.index = index;
        this.target = target;
    }
}

/*
 * No-argument callback that passes a captured int to $totalPage.k on every call. The variant only
 * tells callers apart: every branch makes that same call with $pageNo, so each invoke passes the
 * same value.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.MutableIntState;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class ShopSetValueAction implements Function0 {
    // Selects which caller this instance belongs to; every variant stores the value.
    public final int variant;
    public final int $pageNo;
    public final MutableIntState $totalPage;

    /**
     * Argument order is value, int state, variant; for example (3, state, 1) makes every call pass
     * 3 to state.k.
     */
    public ShopSetValueAction(int i, MutableIntState intState, int i2) {
        this.variant = i2;
        this.$pageNo = i;
        this.$totalPage = intState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.$totalPage.setIntValue(this.$pageNo);
                return Unit.INSTANCE;
            case 1:
                this.$totalPage.setIntValue(this.$pageNo);
                return Unit.INSTANCE;
            case 2:
                this.$totalPage.setIntValue(this.$pageNo);
                return Unit.INSTANCE;
            default:
                this.$totalPage.setIntValue(this.$pageNo);
                return Unit.INSTANCE;
        }
    }
}

/*
 * Replays one of two composables with the composer passed to e(), chosen by which constructor ran.
 * Both constructors store their arguments in the same four fields.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.ui.live.LiveRoomKt;
import com.gartevio.guoxue.ui.nav.NavActions;

/** 重组 lambda：kind 0 为购物车计数器，kind 1 为直播间返回栏。 */
public final class ShopDelegateLambda implements Function2 {
    public final int kind;
    public final int count;
    public final Function0 callback;
    public final Object target;
    public final int flags;

    /**
     * Kind 0. The delete handler is stored in target and passed to CartCounter as its second
     * callback.
     */
    public ShopDelegateLambda(int count, int flags, Function0 callback,
                              Function0 delete) {
        this.kind = 0;
        this.count = count;
        this.callback = callback;
        this.target = delete;
        this.flags = flags;
    }

    /**
     * Kind 1 repurposes the fields: count holds callbackSerial and flags holds mask.
     */
    public ShopDelegateLambda(NavActions navigator, Function0 callback, int callbackSerial,
                              int mask) {
        this.kind = 1;
        this.target = navigator;
        this.callback = callback;
        this.count = callbackSerial;
        this.flags = mask;
    }

    @Override
    public final Object invoke(Object cObj, Object intObj) {
        Composer c = (Composer) cObj;
        switch (kind) {
            case 0: {
                // Kind 0 converts flags. Kind 1 below converts count instead, because its
                // constructor stored the value to convert there.
                int mask = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                CartScreenKt.CartCounter(count, callback, (Function0) target, c, mask);
                break;
            }
            default: {
                int mask = RecomposeScopeImplKt.updateChangedFlags(count | 1);
                // BackBar receives the converted count as its mask and the raw flags value as an
                // extra trailing argument.
                LiveRoomKt.BackBar((NavActions) target, callback, c, mask, flags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}

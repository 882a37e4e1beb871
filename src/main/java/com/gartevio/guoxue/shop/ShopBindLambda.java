/*
 * Replays one of two composables with captured arguments. Which constructor runs fixes kind, so
 * payload always holds the type that e() casts it to.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.data.BaziContent;
import com.gartevio.guoxue.ui.paipan.PaipanScreenKt;

/**
 * 重组 lambda：kind 0 转发到 CartScreenKt.CartCheckbox，
 * 其他转发到 PaipanScreenKt.RelationsSection。
 */
public final class ShopBindLambda implements Function2 {
    public final int kind;
    public final Object payload;
    public final boolean flag;
    public final int mask;

    /**
     * Kind 0. Here payload is the click handler that CartCheckbox receives after the flag.
     */
    public ShopBindLambda(boolean flag, Function0 payload, int mask) {
        this.kind = 0;
        this.flag = flag;
        this.payload = payload;
        this.mask = mask;
    }

    /**
     * Kind 1. Here payload is the BaziContent, and RelationsSection receives it before the flag.
     */
    public ShopBindLambda(BaziContent payload, boolean flag, int mask) {
        this.kind = 1;
        this.payload = payload;
        this.flag = flag;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object composerObj, Object changed) {
        Composer c = (Composer) composerObj;
        // As in the other lambdas here, the lowest bit of mask is set before conversion. The
        // second argument to e() is ignored.
        int flags = RecomposeScopeImplKt.updateChangedFlags(mask | 1);
        switch (kind) {
            case 0: {
                CartScreenKt.CartCheckbox(flag, (Function0) payload, c, flags);
                break;
            }
            default: {
                PaipanScreenKt.RelationsSection((BaziContent) payload, flag, c, flags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}

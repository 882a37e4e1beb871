/*
 * Replays one of two composables with stored arguments: PaipanInfoCard for variant 0 or
 * DualListPicker for variant 1. The constructor used fixes variant. e() casts the shared Object
 * and callback fields back to that variant's types, so an instance only works with the branch its
 * constructor chose. The int fields change roles between variants: variant 0 takes its flags from
 * secondInt, variant 1 from thirdInt.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class PaipanTextInvoker implements Function2 {
    public final int variant;
    public final Object firstArg;
    public final Object secondArg;
    public final int firstInt;
    public final kotlin.Function callback;
    public final Function2 content;
    public final int secondInt;
    public final int thirdInt;

    /**
     * String constructor, variant 0. callback must be a Z3.a_2 and content a W.a_2, because e()
     * casts them back to those types.
     */
    public PaipanTextInvoker(String firstArg, String secondArg, int firstInt, Function0 callback, Function2 content, int secondInt, int thirdInt) {
        this.variant = 0;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.firstInt = firstInt;
        this.callback = callback;
        this.content = content;
        this.secondInt = secondInt;
        this.thirdInt = thirdInt;
    }

    /**
     * List constructor, variant 1. Here secondInt is a picker argument and thirdInt is the source
     * of the flags.
     */
    public PaipanTextInvoker(List firstArg, List secondArg, int firstInt, int secondInt, Function1 callback, Function2 content, int thirdInt) {
        this.variant = 1;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
        this.callback = callback;
        this.content = content;
        this.thirdInt = thirdInt;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Bit 1 is ORed into secondInt before O.u_2.d; thirdInt is passed after the flags
                // unchanged.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.secondInt | 1);
                PaipanComposablesKt.PaipanInfoCard((String) this.firstArg, (String) this.secondArg, this.firstInt, (Function0) this.callback, (Function2) this.content, composer, updatedFlags, this.thirdInt);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Bit 1 is ORed into thirdInt, so a stored 8 becomes 9 before O.u_2.d; both ints
                // in the picker call are passed as stored.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.thirdInt | 1);
                PaipanPickerKt.DualListPicker((List) this.firstArg, (List) this.secondArg, this.firstInt, this.secondInt, (Function1) this.callback, this.content, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}

/*
 * Replays one of two composables with stored arguments: PaipanInfoCard for variant 0 or
 * DualListPicker for variant 1. The constructor used fixes variant. e() casts the shared Object
 * and callback fields back to that variant's types, so an instance only works with the branch its
 * constructor chose. The int fields change roles between variants: variant 0 takes its flags from
 * secondInt, variant 1 from thirdInt.
 */
package com.gartevio.guoxue.ui.paipan;

import java.util.List;

public final class PaipanTextInvoker implements Z3.p_2 {
    public final int variant;
    public final Object firstArg;
    public final Object secondArg;
    public final int firstInt;
    public final M3.c_2 callback;
    public final Z3.p_2 content;
    public final int secondInt;
    public final int thirdInt;

    /**
     * String constructor, variant 0. callback must be a Z3.a_2 and content a W.a_2, because e()
     * casts them back to those types.
     */
    public PaipanTextInvoker(String firstArg, String secondArg, int firstInt, Z3.a_2 callback, W.a_2 content, int secondInt, int thirdInt) {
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
    public PaipanTextInvoker(List firstArg, List secondArg, int firstInt, int secondInt, Z3.l_2 callback, Z3.p_2 content, int thirdInt) {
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
    public final Object e(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                O.k_2 composer = (O.k_2) obj;
                ((Integer) obj2).getClass();
                // Bit 1 is ORed into secondInt before O.u_2.d; thirdInt is passed after the flags
                // unchanged.
                int updatedFlags = O.u_2.d(this.secondInt | 1);
                PaipanComposablesKt.PaipanInfoCard((String) this.firstArg, (String) this.secondArg, this.firstInt, (Z3.a_2) this.callback, (W.a_2) this.content, composer, updatedFlags, this.thirdInt);
                return M3.r_2.a;
            }
            default: {
                O.k_2 composer = (O.k_2) obj;
                ((Integer) obj2).intValue();
                // Bit 1 is ORed into thirdInt, so a stored 8 becomes 9 before O.u_2.d; both ints
                // in the picker call are passed as stored.
                int updatedFlags = O.u_2.d(this.thirdInt | 1);
                PaipanPickerKt.DualListPicker((List) this.firstArg, (List) this.secondArg, this.firstInt, this.secondInt, (Z3.l_2) this.callback, this.content, composer, updatedFlags);
                return M3.r_2.a;
            }
        }
    }
}

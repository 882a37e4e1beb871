/*
 * Action that boxes the captured int and passes it to callback's invoke on every a() call.
 */
package com.gartevio.guoxue.dianji;


public final class IntForwarder implements a_2 {
    public final int caseIndex;
    public final l_2 callback;
    public final int value;

    /**
     * i2 is the value sent and i3 becomes caseIndex. Cases 0, 1 and any other value all send the
     * same Integer, so caseIndex has no effect on the output.
     */
    public IntForwarder(int i2, int i3, l_2 valueCallback) {
        this.caseIndex = i3;
        this.callback = valueCallback;
        this.value = i2;
    }

    @Override
    public final Object a() {
        switch (this.caseIndex) {
            case 0:
                Integer numValueOf = Integer.valueOf(this.value);
                this.callback.invoke(numValueOf);
                return r_2.a;
            case 1:
                Integer numValueOf2 = Integer.valueOf(this.value);
                this.callback.invoke(numValueOf2);
                return r_2.a;
            default:
                Integer numValueOf3 = Integer.valueOf(this.value);
                this.callback.invoke(numValueOf3);
                return r_2.a;
        }
    }
}

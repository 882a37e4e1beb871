/*
 * Click action that sets two shared state holders at once; the variant fixed at construction picks
 * the values.
 */
package com.gartevio.guoxue.ui.paipan;

public final class PaipanFieldReset implements Z3.a_2 {
    public final int variant;
    public final O.p0_2 firstState;
    public final O.p0_2 secondState;

    public PaipanFieldReset(O.p0_2 firstState, O.p0_2 secondState, int variant) {
        this.variant = variant;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object a() {
        switch (this.variant) {
            case 0: {
                // Variant 0 sets firstState to 1 and secondState to true.
                Integer one = 1;
                this.firstState.setValue(one);
                this.secondState.setValue(Boolean.TRUE);
                return M3.r_2.a;
            }
            // Every other variant clears both holders to empty strings.
            default:
                this.firstState.setValue("");
                this.secondState.setValue("");
                return M3.r_2.a;
        }
    }
}

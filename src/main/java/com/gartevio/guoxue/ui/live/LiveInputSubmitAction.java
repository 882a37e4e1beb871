/*
 * Runs one of two edits on a shared mutable state, depending on kind. Kind 0 forwards the held
 * text to a callback and then clears it. Any other kind replaces a CaseFilter held in the same
 * state.
 */
package com.gartevio.guoxue.ui.live;

import com.gartevio.guoxue.data.CaseFilter;

public final class LiveInputSubmitAction implements Z3.a_2 {
    public final int kind;
    public final boolean $canSend;
    /**
     * Holds a callback for kind 0 and a String for every other kind. The casts in a fail with
     * ClassCastException if the constructor caller pairs the wrong object with kind.
     */
    public final Object $inputText;
    public final O.p0_2 $inputText$delegate;

    public LiveInputSubmitAction(boolean canSend, Object inputText, O.p0_2 mutableState, int kind) {
        this.kind = kind;
        this.$canSend = canSend;
        this.$inputText = inputText;
        this.$inputText$delegate = mutableState;
    }

    @Override
    public final Object a() {
        int kind = this.kind;
        O.p0_2 mutableState = this.$inputText$delegate;
        // 0：提交非空输入并清空；其余：更新筛选条件的首项
        switch (kind) {
            case 0:
                // The state is read again for the callback, so it must be cleared only after the
                // callback has taken the text.
                if (this.$canSend && !i4.p_2.l0((String) mutableState.getValue())) {
                    ((Z3.l_2) this.$inputText).invoke((String) mutableState.getValue());
                    mutableState.setValue("");
                }
                return M3.r_2.a;
            default:
                // Here $canSend chooses the value: true passes null, false passes $inputText as a
                // String. The remaining slots get null, and 1022 is passed as given.
                mutableState.setValue(CaseFilter.copy((CaseFilter) mutableState.getValue(), this.$canSend ? null : (String) this.$inputText, null, null, null, null, null, null, null, null, 1022));
                return M3.r_2.a;
        }
    }
}

/*
 * Runs one of two edits on a shared mutable state, depending on kind. Kind 0 forwards the held
 * text to a callback and then clears it. Any other kind replaces a CaseFilter held in the same
 * state.
 */
package com.gartevio.guoxue.ui.live;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import com.gartevio.guoxue.data.CaseFilter;

public final class LiveInputSubmitAction implements Function0 {
    public final int kind;
    public final boolean $canSend;
    /**
     * Holds a callback for kind 0 and a String for every other kind. The casts in invoke fail with
     * ClassCastException if the constructor caller pairs the wrong object with kind.
     */
    public final Object $inputText;
    public final MutableState $inputText$delegate;

    public LiveInputSubmitAction(boolean canSend, Object inputText, MutableState mutableState, int kind) {
        this.kind = kind;
        this.$canSend = canSend;
        this.$inputText = inputText;
        this.$inputText$delegate = mutableState;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        MutableState mutableState = this.$inputText$delegate;
        // 0：提交非空输入并清空；其余：更新筛选条件的首项
        switch (kind) {
            case 0:
                // The state is read again for the callback, so it must be cleared only after the
                // callback has taken the text.
                if (this.$canSend && !StringsKt.isBlank((String) mutableState.getValue())) {
                    ((Function1) this.$inputText).invoke((String) mutableState.getValue());
                    mutableState.setValue("");
                }
                return Unit.INSTANCE;
            default:
                // Here $canSend chooses the value: true passes null, false passes $inputText as a
                // String. Mask 1022 leaves only bit 0 clear, the first slot, so every other field
                // keeps its current value.
                CaseFilter f = (CaseFilter) mutableState.getValue();
                mutableState.setValue(f.copy(this.$canSend ? null : (String) this.$inputText, f.getGanZhi(), f.getPillars(), f.getBirthPlace(), f.getShenSha(), f.getJob(), f.getEducation(), f.getWealth(), f.getMarriage()));
                return Unit.INSTANCE;
        }
    }
}

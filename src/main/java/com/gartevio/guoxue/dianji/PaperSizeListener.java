/*
 * Forwards an Integer paper setting to paperState via k. With caseIndex 0 it also saves the value
 * in shared preferences under "paper"; every other caseIndex only updates the state.
 */
package com.gartevio.guoxue.dianji;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.runtime.MutableIntState;
import kotlin.ranges.RangesKt;

import android.content.SharedPreferences;


public final class PaperSizeListener implements Function1 {
    public final int caseIndex;
    public final MutableIntState paperState;

    public PaperSizeListener(MutableIntState mutableIntState, int caseIndex) {
        this.caseIndex = caseIndex;
        this.paperState = mutableIntState;
    }

    @Override
    public final Object invoke(Object obj) {
        int intValue = (Integer) obj;
        switch (this.caseIndex) {
            case 0:
                this.paperState.setIntValue(intValue);
                DianjiPrefs.INSTANCE.getClass();
                SharedPreferences prefs = DianjiPrefs.getPrefs();
                // If there are no preferences or no editor, paperState is still updated and
                // nothing is saved.
                if (prefs != null) {
                    SharedPreferences.Editor editorEdit = prefs.edit();
                    if (editorEdit != null) {
                        // Only the stored copy goes through RangesKt.coerceIn(intValue, 0, 3); paperState
                        // keeps the raw argument.
                        SharedPreferences.Editor editorPutInt = editorEdit.putInt("paper", RangesKt.coerceIn(intValue, 0, 3));
                        if (editorPutInt != null) {
                            editorPutInt.apply();
                        }
                    }
                }
                break;
            default:
                this.paperState.setIntValue(intValue);
                break;
        }
        return Unit.INSTANCE;
    }
}

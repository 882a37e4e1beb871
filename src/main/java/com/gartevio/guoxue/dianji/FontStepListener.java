/*
 * Receives an Integer step and hands it to fontStepState via setIntValue. With caseIndex 0 it also saves the
 * step in shared preferences under "font_step"; any other caseIndex only updates the state.
 */
package com.gartevio.guoxue.dianji;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.runtime.MutableIntState;
import kotlin.ranges.RangesKt;

import android.content.SharedPreferences;


public final class FontStepListener implements Function1 {
    public final int caseIndex;
    public final MutableIntState fontStepState;

    public FontStepListener(MutableIntState mutableIntState, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fontStepState = mutableIntState;
    }

    @Override
    public final Object invoke(Object obj) {
        int intValue = (Integer) obj;
        switch (this.caseIndex) {
            case 0:
                this.fontStepState.setIntValue(intValue);
                DianjiPrefs.INSTANCE.getClass();
                SharedPreferences prefs = DianjiPrefs.getPrefs();
                // Every link of the editor chain is null-checked, so when no preferences are
                // available the state still changes and nothing is saved.
                if (prefs != null) {
                    SharedPreferences.Editor editorEdit = prefs.edit();
                    if (editorEdit != null) {
                        // Only the saved copy goes through RangesKt.coerceIn(intValue, 0, 3); fontStepState
                        // got the unmodified argument above. apply() writes asynchronously.
                        SharedPreferences.Editor editorPutInt = editorEdit.putInt("font_step", RangesKt.coerceIn(intValue, 0, 3));
                        if (editorPutInt != null) {
                            editorPutInt.apply();
                        }
                    }
                }
                break;
            case 1:
                this.fontStepState.setIntValue(intValue);
                break;
            default:
                this.fontStepState.setIntValue(intValue);
                break;
        }
        return Unit.INSTANCE;
    }
}

/*
 * Receives an Integer step and hands it to fontStepState via k. With caseIndex 0 it also saves the
 * step in shared preferences under "font_step"; any other caseIndex only updates the state.
 */
package com.gartevio.guoxue.dianji;

import android.content.SharedPreferences;

import f4.g_2;

public final class FontStepListener implements l_2 {
    public final int caseIndex;
    public final m0_2 fontStepState;

    public FontStepListener(m0_2 mutableIntState, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fontStepState = mutableIntState;
    }

    @Override
    public final Object invoke(Object obj) {
        int intValue = (Integer) obj;
        switch (this.caseIndex) {
            case 0:
                this.fontStepState.k(intValue);
                DianjiPrefs.INSTANCE.getClass();
                SharedPreferences prefs = DianjiPrefs.getPrefs();
                // Every link of the editor chain is null-checked, so when no preferences are
                // available the state still changes and nothing is saved.
                if (prefs != null) {
                    SharedPreferences.Editor editorEdit = prefs.edit();
                    if (editorEdit != null) {
                        // Only the saved copy goes through g_2.T(intValue, 0, 3); fontStepState
                        // got the unmodified argument above. apply() writes asynchronously.
                        SharedPreferences.Editor editorPutInt = editorEdit.putInt("font_step", g_2.T(intValue, 0, 3));
                        if (editorPutInt != null) {
                            editorPutInt.apply();
                        }
                    }
                }
                break;
            case 1:
                this.fontStepState.k(intValue);
                break;
            default:
                this.fontStepState.k(intValue);
                break;
        }
        return r_2.a;
    }
}

/*
 * Forwards an Integer paper setting to paperState via k. With caseIndex 0 it also saves the value
 * in shared preferences under "paper"; every other caseIndex only updates the state.
 */
package com.gartevio.guoxue.dianji;

import android.content.SharedPreferences;

import f4.g_2;

public final class PaperSizeListener implements l_2 {
    public final int caseIndex;
    public final m0_2 paperState;

    public PaperSizeListener(m0_2 mutableIntState, int caseIndex) {
        this.caseIndex = caseIndex;
        this.paperState = mutableIntState;
    }

    @Override
    public final Object invoke(Object obj) {
        int intValue = (Integer) obj;
        switch (this.caseIndex) {
            case 0:
                this.paperState.k(intValue);
                DianjiPrefs.INSTANCE.getClass();
                SharedPreferences prefs = DianjiPrefs.getPrefs();
                // If there are no preferences or no editor, paperState is still updated and
                // nothing is saved.
                if (prefs != null) {
                    SharedPreferences.Editor editorEdit = prefs.edit();
                    if (editorEdit != null) {
                        // Only the stored copy goes through g_2.T(intValue, 0, 3); paperState
                        // keeps the raw argument.
                        SharedPreferences.Editor editorPutInt = editorEdit.putInt("paper", g_2.T(intValue, 0, 3));
                        if (editorPutInt != null) {
                            editorPutInt.apply();
                        }
                    }
                }
                break;
            default:
                this.paperState.k(intValue);
                break;
        }
        return r_2.a;
    }
}

/*
 * Replays one of two composables with captured arguments when Compose invokes it with a Composer.
 * Shape 0 calls CaseFilterPanel.SelectableChip with a label, two booleans and a click Function0.
 * Shape 1 calls PaipanWidgetsKt.YaoRow with a com.google.gson.JsonObject value, a Modifier and the two booleans.
 * $r8$classId is fixed by the constructor and decides which fields are cast to what.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PaipanFieldContent implements Function2 {
    public final int $r8$classId;
    /**
     * Holds a Function0 in shape 0 and a Modifier in shape 1.
     */
    public final Object callback;
    public final int changed;
    /**
     * flag and secondFlag keep the same positions in both targets, as the third and fourth
     * arguments.
     */
    public final boolean flag;
    public final boolean secondFlag;
    /**
     * Holds a String in shape 0 and a com.google.gson.JsonObject in shape 1.
     */
    public final Object value;

    public PaipanFieldContent(com.google.gson.JsonObject data, Modifier modifier, boolean z, boolean z2, int i) {
        this.$r8$classId = 1;
        this.value = data;
        this.callback = modifier;
        this.flag = z;
        this.secondFlag = z2;
        this.changed = i;
    }

    public PaipanFieldContent(String str, boolean z, boolean z2, Function0 function0, int i) {
        this.$r8$classId = 0;
        this.value = str;
        this.flag = z;
        this.secondFlag = z2;
        this.callback = function0;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // The lowest mask bit is set so the replayed chip is not skipped on unchanged
                // arguments.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CaseFilterPanel.SelectableChip((String) this.value, this.flag, this.secondFlag, (Function0) this.callback, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // These casts only hold for an instance built with the com.google.gson.JsonObject constructor.
                PaipanWidgetsKt.YaoRow((com.google.gson.JsonObject) this.value, (Modifier) this.callback, this.flag, this.secondFlag, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}

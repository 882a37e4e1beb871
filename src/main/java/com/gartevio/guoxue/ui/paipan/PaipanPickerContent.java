/*
 * Replays PaipanWidgetsKt.TitleBar with three captured strings, three Function0 callbacks and both
 * masks when Compose invokes it with a Composer.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PaipanPickerContent implements Function2 {
    public final int $$changed;
    public final int $$default;
    public final String $addLabel;
    public final String $errorBody;
    public final Function0 $onBack;
    public final Function0 $onViewResult;
    public final String $text;
    public final Function0 $onLambdaLoad;

    /**
     * Arguments are stored in call order: two strings, two callbacks, a third string, a third
     * callback, then the change and default masks.
     */
    public PaipanPickerContent(String str, String str2, Function0 function0, Function0 function02, String str3, Function0 function03, int i, int i2) {
        this.$addLabel = str;
        this.$errorBody = str2;
        this.$onBack = function0;
        this.$onViewResult = function02;
        this.$text = str3;
        this.$onLambdaLoad = function03;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // TitleBar receives the values in the constructor's order. $$default is passed unchanged,
        // and $$changed gets its lowest bit set.
        PaipanWidgetsKt.TitleBar(this.$addLabel, this.$errorBody, this.$onBack, this.$onViewResult, this.$text, this.$onLambdaLoad, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}

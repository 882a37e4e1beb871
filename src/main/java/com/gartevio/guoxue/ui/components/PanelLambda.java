/*
 * Repeats either CsChatSheetKt.ConsultantHeader or BaziHepanHelper.showRelationTable. Each
 * constructor fixes $type, and e casts the Object fields by that type. The casts hold only because
 * each constructor stores matching types. A new constructor must set $type to the branch whose
 * casts fit what it stores, or e throws ClassCastException.
 */
package com.gartevio.guoxue.ui.components;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.data.WecomGuideConfig;
import com.gartevio.guoxue.ui.paipan.BaziHepanHelper;
import com.gartevio.guoxue.ui.theme.DensityScale;

import java.util.List;

public final class PanelLambda implements Function2 {
    // 0 shows the consultant header, 1 the relation table
    public final int $type;
    /**
     * Holds a DensityScale in type 0 and the first String in type 1. $status, $line and $period
     * likewise switch between a WecomGuideConfig or callbacks and Strings or a List.
     */
    public final Object $preview;
    public final boolean $enabled;
    public final Object $status;
    public final Object $line;
    public final Object $period;
    public final int $$changed;

    public PanelLambda(DensityScale densityScale, boolean z, WecomGuideConfig wecomGuideConfig, Function0 function0, Function0 function02, int i02) {
        this.$type = 0;
        this.$preview = densityScale;
        this.$enabled = z;
        this.$status = wecomGuideConfig;
        this.$line = function0;
        this.$period = function02;
        this.$$changed = i02;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$type) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Type 0 sends the two callbacks in the order $line, then $period.
                CsChatSheetKt.ConsultantHeader((DensityScale) this.$preview, this.$enabled, (WecomGuideConfig) this.$status, (Function0) this.$line, (Function0) this.$period, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // The strings go out in constructor order (str, str2, str3), followed by the list
                // and the flag.
                BaziHepanHelper.showRelationTable((String) this.$preview, (String) this.$status, (String) this.$line, (List) this.$period, this.$enabled, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            }
        }
    }

    public PanelLambda(String str, String str2, String str3, List list, boolean z, int i02) {
        this.$type = 1;
        this.$preview = str;
        this.$status = str2;
        this.$line = str3;
        this.$period = list;
        this.$enabled = z;
        this.$$changed = i02;
    }
}

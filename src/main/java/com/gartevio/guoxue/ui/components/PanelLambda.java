/*
 * Repeats either CsChatSheetKt.ConsultantHeader or BaziHepanHelper.showRelationTable. Each
 * constructor fixes $type, and e casts the Object fields by that type. The casts hold only because
 * each constructor stores matching types. A new constructor must set $type to the branch whose
 * casts fit what it stores, or e throws ClassCastException.
 */
package com.gartevio.guoxue.ui.components;

import com.gartevio.guoxue.data.WecomGuideConfig;
import com.gartevio.guoxue.ui.paipan.BaziHepanHelper;
import com.gartevio.guoxue.ui.theme.DensityScale;

import java.util.List;

public final class PanelLambda implements Z3.p_2 {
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

    public PanelLambda(DensityScale densityScale, boolean z, WecomGuideConfig wecomGuideConfig, Z3.a_2 function0, Z3.a_2 function02, int i02) {
        this.$type = 0;
        this.$preview = densityScale;
        this.$enabled = z;
        this.$status = wecomGuideConfig;
        this.$line = function0;
        this.$period = function02;
        this.$$changed = i02;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        switch (this.$type) {
            case 0: {
                O.k_2 composer = (O.k_2) obj;
                ((Integer) obj2).intValue();
                // Type 0 sends the two callbacks in the order $line, then $period.
                CsChatSheetKt.ConsultantHeader((DensityScale) this.$preview, this.$enabled, (WecomGuideConfig) this.$status, (Z3.a_2) this.$line, (Z3.a_2) this.$period, composer, O.u_2.d(this.$$changed | 1));
                return M3.r_2.a;
            }
            default: {
                O.k_2 composer = (O.k_2) obj;
                ((Integer) obj2).getClass();
                // The strings go out in constructor order (str, str2, str3), followed by the list
                // and the flag.
                BaziHepanHelper.showRelationTable((String) this.$preview, (String) this.$status, (String) this.$line, (List) this.$period, this.$enabled, composer, O.u_2.d(this.$$changed | 1));
                return M3.r_2.a;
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

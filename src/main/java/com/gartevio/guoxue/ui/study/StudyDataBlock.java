/*
 * Repeats one of two card composables with a Composer, chosen by kind: 0 calls
 * OptionDropdownKt.ProgressCard with data as a MyCourseItem, and any other value calls
 * CertificateScreenKtKt.CertCard with data as a CertItem. Both receive the same enabled flag, action
 * and processed flags.
 */
package com.gartevio.guoxue.ui.study;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;
import com.gartevio.guoxue.data.CertItem;
import com.gartevio.guoxue.data.MyCourseItem;
import com.gartevio.guoxue.ui.ucenter.CertificateScreenKtKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StudyDataBlock implements Function2 {
    public final Function0 action;
    /**
     * Shared by both branches as Object; building this with a kind that does not match the data's
     * type fails with ClassCastException on the first invoke, not at construction.
     */
    public final Object data;
    public final boolean enabled;
    public final int flags;
    public final int kind;

    public StudyDataBlock(Object data, boolean enabled, Function0 action, int flags, int kind) {
        this.kind = kind;
        this.data = data;
        this.enabled = enabled;
        this.action = action;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                OptionDropdownKt.ProgressCard((MyCourseItem) this.data, this.enabled, this.action, composer, changedFlags);
                Unit result = Unit.INSTANCE;
                return result;
            default:
                // Flags are handled as in the first branch: bit 0 is forced on before updateChangedFlags.
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                CertificateScreenKtKt.CertCard((CertItem) this.data, this.enabled, this.action, composer, changedFlags2);
                Unit result2 = Unit.INSTANCE;
                return result2;
        }
    }
}

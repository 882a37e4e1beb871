/*
 * Replays one of three calls shaped as value, flag, second value: CourseCard for kind 0,
 * HiddenStemsTable for kind 1 and AvatarPicker otherwise. value1 and value2 are cast per kind.
 * value2 must be a Z3.a_2 for kinds 0 and 2 but a List for kind 1.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.data.BaziContent;
import com.gartevio.guoxue.data.OvVideoItem;
import com.gartevio.guoxue.data.UserInfo;
import com.gartevio.guoxue.ui.paipan.PaipanScreenKt;
import com.gartevio.guoxue.ui.ucenter.ProfileComposablesKt;

import java.util.List;

public final class FlaggedItemContent implements Function2 {
    public final int kind;
    public final boolean flag;
    public final int changedBits;
    public final Object value1;
    public final Object value2;

    /**
     * Order is changedBits, kind, value1, value2, flag; the boolean comes last here even though
     * each call takes it second.
     */
    public FlaggedItemContent(int i, int i2, Object obj, Object obj2, boolean z) {
        this.kind = i2;
        this.value1 = obj;
        this.flag = z;
        this.value2 = obj2;
        this.changedBits = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0: {
                // Each branch sets bit 0 of changedBits before O.u_2.d, so 8 is passed as
                // O.u_2.d(9).
                int i = this.changedBits;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                DiscoverPlayerKt.CourseCard((OvVideoItem) this.value1, this.flag, (Function0) this.value2, composer, updateChangedFlags);
                break;
            }
            case 1: {
                int i = this.changedBits;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                PaipanScreenKt.HiddenStemsTable((BaziContent) this.value1, this.flag, (List) this.value2, composer, updateChangedFlags);
                break;
            }
            default: {
                int i = this.changedBits;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                ProfileComposablesKt.AvatarPicker((UserInfo) this.value1, this.flag, (Function0) this.value2, composer, updateChangedFlags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}

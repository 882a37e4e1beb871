/*
 * Forwards a two-argument call to one of four functions, using five values fixed by one of four
 * constructors. Each constructor sets its own classId from 0 to 3, so the overload used decides
 * the branch. The Object fields icon and callback change type per branch: icon holds a String or a
 * List, and callback holds a Z3.a_2, Z3.p_2, Z3.l_2 or String. Branches 0 to 2 OR 1 into details
 * before passing it through O.u_2.d; branch 3 does this with index instead and passes details
 * unchanged.
 */
package com.gartevio.guoxue.dianji;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.ui.live.WechatFollowUi;
import com.gartevio.guoxue.ui.order.BuyScreenKt;
import com.gartevio.guoxue.ui.paipan.PaipanComposablesKt;

import java.util.List;

public final class ParamsLambda2 implements Function2 {

    public final int classId;

    public final Object callback;

    public final Object icon;

    public final int index;

    public final boolean item;

    public final int details;

    /**
     * Selects branch 0, ControlIcon. The String goes to icon and the Z3.a_2 to callback.
     */
    public ParamsLambda2(String str, int i, boolean z, Function0 function0, int i2) {
        this.classId = 0;
        this.index = i;
        this.item = z;
        this.icon = str;
        this.callback = function0;
        this.details = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.details | 1);
                String str = (String) this.icon;
                Function0 function0 = (Function0) this.callback;
                // ControlIcon takes its arguments in a different order from the fields: index, the
                // computed flags, the incoming object, the callback, the String and finally the
                // boolean.
                DianjiReadPartsKt.ControlIcon(this.index, updateChangedFlags, composer, function0, str, this.item);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.details | 1);
                int i = this.index;
                Function2 function2 = (Function2) this.callback;
                // The Z3.p_2 from the fourth constructor is passed fourth, after index, the String
                // and the boolean.
                WechatFollowUi.StepItem(i, (String) this.icon, this.item, function2, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.details | 1);
                List list = (List) this.icon;
                int i2 = this.index;
                Function1 function1 = (Function1) this.callback;
                // Here icon holds a List rather than a String, and callback a Z3.l_2.
                BuyScreenKt.CouponList(list, i2, this.item, function1, composer3, updateChangedFlags3);
                return Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).getClass();
                // The fourth constructor stores the OR-ed int in index and the other int in
                // details. That is why this branch flags index and passes details raw as the final
                // argument.
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.index | 1);
                boolean z = this.item;
                int i3 = this.details;
                PaipanComposablesKt.ArrowLabel((String) this.icon, (String) this.callback, z, composer4, updateChangedFlags4, i3);
                return Unit.INSTANCE;
        }
    }

    /**
     * Selects branch 3, ArrowLabel. Both Object fields hold Strings, so swapping the two String
     * arguments passes every cast and only changes their order in the call.
     */
    public ParamsLambda2(String str, String str2, boolean z, int i, int i2) {
        this.classId = 3;
        this.icon = str;
        this.callback = str2;
        this.item = z;
        this.index = i;
        this.details = i2;
    }

    /**
     * Selects branch 2, CouponList. The List goes to icon and the Z3.l_2 to callback.
     */
    public ParamsLambda2(List list, int i, boolean z, Function1 function1, int i2) {
        this.classId = 2;
        this.icon = list;
        this.index = i;
        this.item = z;
        this.callback = function1;
        this.details = i2;
    }

    /**
     * Selects branch 1. Its leading int and String swap places relative to the branch 0
     * constructor, which is how the two overloads are told apart.
     */
    public ParamsLambda2(int i, String str, boolean z, Function2 function2, int i2) {
        this.classId = 1;
        this.index = i;
        this.icon = str;
        this.item = z;
        this.callback = function2;
        this.details = i2;
    }
}

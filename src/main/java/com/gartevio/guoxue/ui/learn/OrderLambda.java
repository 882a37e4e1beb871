/*
 * Replays one of two composables, chosen by kind. Kind 0 comes from the String constructor and
 * calls LearnComposables3.CourseSheet; kind 1 comes from the NavActions constructor and calls
 * CouponScreenPadKt.renderCouponScreen. Both constructors store their arguments in the same
 * untyped slots: primary, secondary, tertiary, extra, callback and finalCallback. invoke casts
 * each slot back to what its kind put there, so the type of every slot depends entirely on kind.
 */
package com.gartevio.guoxue.ui.learn;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.order.CouponScreenPadKt;
import com.gartevio.guoxue.ui.order.CouponTab;

import java.util.ArrayList;
import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OrderLambda implements Function2 {
    /**
     * Fixed by the constructor that ran; invoke sends any value other than 0 to the coupon branch.
     */
    public final int kind;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final boolean flag;
    public final String label;
    public final Object extra;
    public final Function callback;
    public final Function0 action;
    public final Function0 secondAction;
    public final Function finalCallback;
    public final int changed;

    /**
     * Coupon-screen constructor: primary holds NavActions, secondary the List, tertiary the
     * ArrayList, extra the CouponTab, and callback and finalCallback two Function1 values.
     */
    public OrderLambda(NavActions navActions, List list, ArrayList arrayList, boolean flag, String label, CouponTab couponTab, Function1 callback, Function0 action, Function0 secondAction, Function1 finalCallback, int changed) {
        this.kind = 1;
        this.primary = navActions;
        this.secondary = list;
        this.tertiary = arrayList;
        this.flag = flag;
        this.label = label;
        this.extra = couponTab;
        this.callback = callback;
        this.action = action;
        this.secondAction = secondAction;
        this.finalCallback = finalCallback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                String text = (String) this.secondary;
                boolean flag = this.flag;
                Function0 last = (Function0) this.finalCallback;
                // CourseSheet takes label first, then the two strings, then the Function0 values
                // in the order action, secondAction, tertiary, extra, callback, and finally flag
                // and finalCallback.
                LearnComposables3.CourseSheet(this.label, (String) this.primary, text, this.action, this.secondAction, (Function0) this.tertiary, (Function0) this.extra, (Function0) this.callback, flag, last, composer, updated);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ArrayList arrayList = (ArrayList) this.tertiary;
                Function0 function0 = this.secondAction;
                Function1 function1 = (Function1) this.finalCallback;
                // These casts hold because kind 1 is set only by the constructor that fills these
                // slots with exactly these types.
                CouponScreenPadKt.renderCouponScreen((NavActions) this.primary, (List) this.secondary, arrayList, this.flag, this.label, (CouponTab) this.extra, (Function1) this.callback, this.action, function0, function1, composer, updated);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Course-sheet constructor: primary and secondary hold Strings, while tertiary, extra,
     * callback and finalCallback hold Function0 values.
     */
    public OrderLambda(String label, String str, String str2, Function0 action, Function0 secondAction, Function0 thirdAction, Function0 fourthAction, Function0 fifthAction, boolean flag, Function0 lastAction, int changed) {
        this.kind = 0;
        this.label = label;
        this.primary = str;
        this.secondary = str2;
        this.action = action;
        this.secondAction = secondAction;
        this.tertiary = thirdAction;
        this.extra = fourthAction;
        this.callback = fifthAction;
        this.flag = flag;
        this.finalCallback = lastAction;
        this.changed = changed;
    }
}

/*
 * Stores the arguments for one of three panel calls and forwards them when e is called. The
 * constructor that is used fixes kind: 0 draws ExamResultKt.ExamResultView, 1 draws
 * PaipanComponents.SettingItem, and 2 draws LiuyaoClassicScreens.InputField. The fields first,
 * second and callback are untyped and hold different types for each kind, and e casts them back
 * according to kind.
 */
package com.gartevio.guoxue.ui.exam;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.data.ExamResultPayload;
import com.gartevio.guoxue.ui.paipan.LiuyaoClassicScreens;
import com.gartevio.guoxue.ui.paipan.PaipanComponents;

public final class ExamPanelLauncher implements Function2 {
    public final int kind;
    public final String label;
    public final boolean flag;
    public final Object first;
    public final Object second;
    public final Object callback;
    public final int level;
    public final int order;

    /**
     * Kind 0: first holds the result payload, second holds a Z3.a_2 and callback holds an a0.h_2,
     * which case 0 passes as the modifier argument.
     */
    public ExamPanelLauncher(ExamResultPayload first, String label, boolean flag, Function0 second, androidx.compose.ui.Modifier callback, int level, int order) {
        this.kind = 0;
        this.first = first;
        this.label = label;
        this.flag = flag;
        this.second = second;
        this.callback = callback;
        this.level = level;
        this.order = order;
    }

    /**
     * Kind 1: first and second are both Strings and callback is a Z3.l_2. Here level and order
     * come first in the parameter list.
     */
    public ExamPanelLauncher(int level, int order, Function1 callback, String label, String first, String second, boolean flag) {
        this.kind = 1;
        this.label = label;
        this.flag = flag;
        this.first = first;
        this.second = second;
        this.callback = callback;
        this.level = level;
        this.order = order;
    }

    /**
     * Kind 2: first is a String, callback is an a0.h_2 and second is a Z3.l_2, which is the
     * reverse of the kind 0 layout for second and callback.
     */
    public ExamPanelLauncher(String label, String first, androidx.compose.ui.Modifier callback, boolean flag, Function1 second, int level, int order) {
        this.kind = 2;
        this.label = label;
        this.first = first;
        this.callback = callback;
        this.flag = flag;
        this.second = second;
        this.level = level;
        this.order = order;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Every branch ORs level with 1 before converting it, so the low bit is always
                // set. The Integer argument is only null-checked and is otherwise unused.
                int changed = RecomposeScopeImplKt.updateChangedFlags(level | 1);
                String label = this.label;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.callback;
                int order = this.order;
                ExamResultKt.ExamResultView((ExamResultPayload) this.first, label, flag, (Function0) this.second, modifier, composer, changed, order);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(level | 1);
                Function1 callback = (Function1) this.callback;
                int order = this.order;
                String label = this.label;
                boolean flag = this.flag;
                // SettingItem takes the int arguments and the composer first and the strings and
                // flag last, which differs from the order in which they are stored.
                PaipanComponents.SettingItem(changed, order, composer, callback, label, (String) this.first, (String) this.second, flag);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(level | 1);
                String first = (String) this.first;
                Function1 second = (Function1) this.second;
                int order = this.order;
                // label and flag are passed as the field values, and callback goes in as the
                // a0.h_2 argument.
                LiuyaoClassicScreens.InputField(label, first, (androidx.compose.ui.Modifier) callback, flag, second, composer, changed, order);
                return Unit.INSTANCE;
            }
        }
    }
}

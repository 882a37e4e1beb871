/*
 * Forwards stored arguments to one of two bars, chosen by the constructor. Kind 0 passes start,
 * count and four Function0 actions to ExamScreens.BottomBar. Kind 1 passes three Strings, a
 * NavActions and start to StudyComposablesKt.StudyTopBar. The untyped first to fourth fields are
 * cast back according to kind.
 */
package com.gartevio.guoxue.ui.exam;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.study.StudyComposablesKt;

public final class ExamActionLauncher implements Function2 {
    public final int kind;
    public final int start;
    public final int count;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int level;

    public ExamActionLauncher(int start, int count, Function0 first, Function0 second, Function0 third, Function0 fourth, int level) {
        this.kind = 0;
        this.start = start;
        this.count = count;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.level = level;
    }

    /**
     * For kind 1 the int parameters shift meaning: count holds the value turned into the changed
     * flags, and level is passed unchanged as StudyTopBar's last argument.
     */
    public ExamActionLauncher(String first, String second, String third, NavActions fourth, int start, int count, int level) {
        this.kind = 1;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.start = start;
        this.count = count;
        this.level = level;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = kind;
        Composer composer = (Composer) obj;
        Integer changedBits = (Integer) obj2;
        switch (i) {
            case 0: {
                 changedBits.intValue();
                // Kind 0 builds its flags from level ORed with 1. For example, 2 becomes 3.
                int changed = RecomposeScopeImplKt.updateChangedFlags(level | 1);
                ExamScreens.BottomBar(start, count, (Function0) first, (Function0) second, (Function0) third, (Function0) fourth, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                changedBits.getClass();
                // In this variant the composer change bits are held in count
                int changed = RecomposeScopeImplKt.updateChangedFlags(count | 1);
                String first = (String) this.first;
                String third = (String) this.third;
                int start = this.start;
                // level goes through raw as the final argument, and is not converted the way count
                // is.
                int level = this.level;
                StudyComposablesKt.StudyTopBar(first, (String) second, third, (NavActions) fourth, start, composer, changed, level);
                return Unit.INSTANCE;
            }
        }
    }
}

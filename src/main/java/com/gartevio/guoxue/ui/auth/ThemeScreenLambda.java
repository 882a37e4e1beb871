/*
 * Replays one of three composables, and the constructor used decides which. The first two take the
 * same label, flag, DensityScale and action, differing only in the order of the String and
 * DensityScale parameters. They set kind 0 for LoginScreenKt.drawTabItem or kind 1 for
 * CourseListScreenKt.CategoryChip. The third sets kind 2 for
 * MingshiTeacherWallPadKt.TeacherStatusLine.
 */
package com.gartevio.guoxue.ui.auth;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.data.MingshiItem;
import com.gartevio.guoxue.data.Teacher;
import com.gartevio.guoxue.ui.discover.CourseListScreenKt;
import com.gartevio.guoxue.ui.discover.MingshiTeacherWallPadKt;
import com.gartevio.guoxue.ui.theme.DensityScale;

public final class ThemeScreenLambda implements Function2 {
    public final int kind;
    public final Object secondary;
    public final Object primary;
    public final boolean flag;
    public final Object trailing;
    public final int changedFlags;

    /**
     * Putting the String first selects kind 0. The label goes to primary, the DensityScale to
     * secondary and the action to trailing.
     */
    public ThemeScreenLambda(String label, boolean flag, DensityScale densityScale, Function0 action, int changedFlags) {
        this.kind = 0;
        this.primary = label;
        this.flag = flag;
        this.secondary = densityScale;
        this.trailing = action;
        this.changedFlags = changedFlags;
    }

    public ThemeScreenLambda(DensityScale densityScale, String label, boolean flag, Function0 action, int changedFlags) {
        this.kind = 1;
        this.secondary = densityScale;
        this.primary = label;
        this.flag = flag;
        this.trailing = action;
        this.changedFlags = changedFlags;
    }

    /**
     * primary holds the Teacher, secondary the MingshiItem and trailing the modifier, and e casts
     * them back in that mapping.
     */
    public ThemeScreenLambda(Teacher teacher, MingshiItem mingshiItem, boolean flag, Modifier modifier, int changedFlags) {
        this.kind = 2;
        this.primary = teacher;
        this.secondary = mingshiItem;
        this.flag = flag;
        this.trailing = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        int kind = this.kind;
        Object secondary = this.secondary;
        boolean flag = this.flag;
        Object trailing = this.trailing;
        Object primary = this.primary;
        switch (kind) {
            case 0:
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // drawTabItem and CategoryChip take their values in declared order, then the
                // composer and changed flags, as TeacherStatusLine does.
                LoginScreenKt.drawTabItem((String) primary, flag, (DensityScale) secondary, (Function0) trailing, composer, changed);
                return Unit.INSTANCE;
            case 1:
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CourseListScreenKt.CategoryChip((DensityScale) secondary, (String) primary, flag, (Function0) trailing, composer, changed2);
                return Unit.INSTANCE;
            default:
                ((Integer) p2).intValue();
                int changed3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                MingshiTeacherWallPadKt.TeacherStatusLine((Teacher) primary, (MingshiItem) secondary, flag, (Modifier) trailing, composer, changed3);
                return Unit.INSTANCE;
        }
    }
}

/*
 * Calls one of four composables chosen by variant, each taking an int, an object, a callback or
 * NavActions, the composer and flags built from changed. Variant 0 renders
 * ClassroomScreenPadKt.NavigationScreen, 1 renders DiscoverContent.SessionCard, 2 renders
 * LearnContent.SectionItem, and any other renders MyQaScreenPadKt.ItemsSection. The Object fields
 * are cast in e to the types each variant expects.
 */
package com.gartevio.guoxue.ui.classroom;

import com.gartevio.guoxue.data.MingshiClassroom;
import com.gartevio.guoxue.ui.discover.DiscoverContent;
import com.gartevio.guoxue.ui.learn.LearnContent;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.ucenter.MyQaScreenPadKt;

public final class ClassroomLabelContent implements p_2 {
    public final int changed;
    public final Object $label;
    public final Object $nav;
    public final int variant;
    public final int $signedMode;

    /**
     * The parameter order is the int argument, the changed flags, the variant, and then the label
     * and the callback objects.
     */
    public ClassroomLabelContent(int i, int i2, int i3, Object obj, Object obj2) {
        this.variant = i3;
        this.$signedMode = i;
        this.$label = obj;
        this.$nav = obj2;
        this.changed = i2;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        int i = this.variant;
        k_2 composer = (k_2) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                int updateChangedFlags = u_2.d(this.changed | 1);
                ClassroomScreenPadKt.NavigationScreen(this.$signedMode, (String) this.$label, (NavActions) this.$nav, composer, updateChangedFlags);
                return r_2.a;
            case 1:
                int updateChangedFlags2 = u_2.d(this.changed | 1);
                DiscoverContent.SessionCard((MingshiClassroom) this.$label, this.$signedMode, (a_2) this.$nav, composer, updateChangedFlags2);
                return r_2.a;
            case 2:
                int updateChangedFlags3 = u_2.d(this.changed | 1);
                // SectionItem takes the int and the flags first, then the composer and the
                // callback, with the String label last.
                LearnContent.SectionItem(this.$signedMode, updateChangedFlags3, composer, (a_2) this.$nav, (String) this.$label);
                return r_2.a;
            default:
                int updateChangedFlags4 = u_2.d(this.changed | 1);
                // In this branch $label holds an l_2 rather than a String or a MingshiClassroom.
                MyQaScreenPadKt.ItemsSection(this.$signedMode, (l_2) this.$label, (a_2) this.$nav, composer, updateChangedFlags4);
                return r_2.a;
        }
    }

    /**
     * Fills the same fields as the first constructor, but takes the object first and types the
     * callback as a_2. This fits variants 1 and 2.
     */
    public ClassroomLabelContent(Object obj, int i, a_2 function0, int i2, int i3) {
        this.variant = i3;
        this.$label = obj;
        this.$signedMode = i;
        this.$nav = function0;
        this.changed = i2;
    }
}

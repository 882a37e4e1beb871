/*
 * Calls one of four composables chosen by variant, passing an int, a content object and a callback
 * captured at construction. Variant 0 renders ClassroomScreensKt.ClassroomDetail, 1 renders
 * DiscoverCards.CourseCard, 2 renders LiveRoomKt.ContentCard, and any other renders
 * PaipanComposablesKt.IconTextButton. Each constructor fixes the runtime types held by the Object
 * fields, and e casts them back to match.
 */
package com.gartevio.guoxue.ui.classroom;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.data.MingshiClassroom;
import com.gartevio.guoxue.ui.discover.DiscoverCards;
import com.gartevio.guoxue.ui.live.LiveRoomKt;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.paipan.PaipanComposablesKt;

public final class ClassroomIndexedContent implements p_2 {
    public final int $categoryId;
    public final Object $content;
    public final int changed;
    public final int variant;
    public final Object $nav;

    /**
     * In this constructor $content is always a String, which suits variants 0 and 3. If variant 1
     * or 2 is passed here, e throws ClassCastException at the cast to MingshiClassroom or U0.e_2.
     */
    public ClassroomIndexedContent(int i, String str, Object obj, int i2, int i3) {
        this.variant = i3;
        this.$categoryId = i;
        this.$content = str;
        this.$nav = obj;
        this.changed = i2;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        int i = this.variant;
        k_2 composer = (k_2) obj;
        Integer num = (Integer) obj2;
        switch (i) {
            case 0:
                num.intValue();
                int updateChangedFlags = u_2.d(this.changed | 1);
                ClassroomScreensKt.ClassroomDetail(this.$categoryId, (String) this.$content, (NavActions) this.$nav, composer, updateChangedFlags);
                return r_2.a;
            case 1:
                num.intValue();
                int updateChangedFlags2 = u_2.d(this.changed | 1);
                DiscoverCards.CourseCard((MingshiClassroom) this.$content, this.$categoryId, (Function0) this.$nav, composer, updateChangedFlags2);
                return r_2.a;
            case 2:
                num.getClass();
                // Variant 2 swaps the roles of the two ints. $categoryId supplies the flags that
                // get the low bit and pass through u_2.d, while changed is passed unaltered as
                // ContentCard's last argument.
                int updateChangedFlags3 = u_2.d(this.$categoryId | 1);
                LiveRoomKt.ContentCard((U0.e_2) this.$content, (Function2) this.$nav, composer, updateChangedFlags3, this.changed);
                return r_2.a;
            default:
                num.intValue();
                int updateChangedFlags4 = u_2.d(this.changed | 1);
                // IconTextButton takes its arguments in a different order: the int, the flags, the
                // composer, the callback and then the String.
                PaipanComposablesKt.IconTextButton(this.$categoryId, updateChangedFlags4, composer, (Function0) this.$nav, (String) this.$content);
                return r_2.a;
        }
    }

    public ClassroomIndexedContent(U0.e_2 content, Function2 composableLambda, int i, int i2) {
        this.variant = 2;
        this.$content = content;
        this.$nav = composableLambda;
        this.$categoryId = i;
        this.changed = i2;
    }

    public ClassroomIndexedContent(MingshiClassroom mingshiClassroom, int i, Function0 function0, int i2) {
        this.variant = 1;
        this.$content = mingshiClassroom;
        this.$categoryId = i;
        this.$nav = function0;
        this.changed = i2;
    }
}

/*
 * Calls one of four composables chosen by variant. Their differing arguments are stored in shared
 * Object fields whose runtime types depend on which constructor ran. Variant 0 renders
 * ClassroomItemsKt.CourseCard, 1 renders CourseListScreenPadKt.CategoryTabs, 2 renders
 * CouponScreenKt.CouponCard, and 3 renders ArchivePickerKt.CategoryFilterSection. e casts each
 * field back to the type its constructor stored, so the variant and the field contents must agree
 * or a ClassCastException follows.
 */
package com.gartevio.guoxue.ui.classroom;

import a0.h_2;
import com.gartevio.guoxue.data.ClassroomCatalogItem;
import com.gartevio.guoxue.data.CouponItem;
import com.gartevio.guoxue.ui.discover.CourseFilter;
import com.gartevio.guoxue.ui.discover.CourseListScreenPadKt;
import com.gartevio.guoxue.ui.order.CouponScreenKt;
import com.gartevio.guoxue.ui.paipan.ArchivePickerKt;
import com.gartevio.guoxue.ui.theme.DensityScale;

import java.util.List;

public final class ClassroomMultiContent implements p_2 {
    /**
     * In variants 0 and 2 this holds the flags that get the low bit and pass through u_2.d, and
     * changed is passed unaltered as the last argument. In variants 1 and 3 it is a plain int
     * argument, and the flags come from changed.
     */
    public final int $categoryId;
    public final Object $items;
    public final Object $one;
    public final int variant;
    public final Object $subLabelText$delegate;
    public final Object $two;
    public final int changed;

    /**
     * This is the variant 3 constructor. The first String goes to $subLabelText$delegate, the
     * second String to $one, the list to $items and the l_2 callback to $two.
     * CategoryFilterSection later receives the two Strings in that same order.
     */
    public ClassroomMultiContent(int i, int i2, l_2 function1, String str, String str2, List list) {
        this.variant = 3;
        this.$subLabelText$delegate = str;
        this.$items = list;
        this.$one = str2;
        this.$categoryId = i;
        this.$two = function1;
        this.changed = i2;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        int i = this.variant;
        switch (i) {
            case 0:
                k_2 composer = (k_2) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = u_2.d(this.$categoryId | 1);
                a_2 function0 = (a_2) this.$two;
                int i2 = this.changed;
                ClassroomItemsKt.CourseCard((ClassroomCatalogItem) this.$subLabelText$delegate, (h_2) this.$items, (a_2) this.$one, function0, composer, updateChangedFlags, i2);
                return r_2.a;
            case 1:
                k_2 composer2 = (k_2) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = u_2.d(this.changed | 1);
                CourseListScreenPadKt.CategoryTabs((List) this.$subLabelText$delegate, (CourseFilter) this.$items, this.$categoryId, (l_2) this.$one, (l_2) this.$two, composer2, updateChangedFlags2);
                return r_2.a;
            case 2:
                k_2 composer3 = (k_2) obj;
                ((Integer) obj2).intValue();
                // Unlike variant 0, the coupon item sits in $two and the single callback in $one.
                // $items holds the h_2 modifier in both variants.
                int updateChangedFlags3 = u_2.d(this.$categoryId | 1);
                a_2 function02 = (a_2) this.$one;
                int i3 = this.changed;
                CouponScreenKt.CouponCard((DensityScale) this.$subLabelText$delegate, (CouponItem) this.$two, (h_2) this.$items, function02, composer3, updateChangedFlags3, i3);
                return r_2.a;
            default:
                k_2 composer4 = (k_2) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags4 = u_2.d(this.changed | 1);
                // CategoryFilterSection takes the int and the flags first, then the composer and
                // the callback, then both Strings, with the list last.
                ArchivePickerKt.CategoryFilterSection(this.$categoryId, updateChangedFlags4, composer4, (l_2) this.$two, (String) this.$subLabelText$delegate, (String) this.$one, (List) this.$items);
                return r_2.a;
        }
    }

    /**
     * This is the variant 0 constructor. The first trailing int becomes $categoryId, which e turns
     * into flags, and the second becomes changed, which e passes unaltered.
     */
    public ClassroomMultiContent(ClassroomCatalogItem classroomCatalogItem, h_2 modifier, a_2 function0, a_2 function02, int i, int i2) {
        this.variant = 0;
        this.$subLabelText$delegate = classroomCatalogItem;
        this.$items = modifier;
        this.$one = function0;
        this.$two = function02;
        this.$categoryId = i;
        this.changed = i2;
    }

    public ClassroomMultiContent(DensityScale densityScale, CouponItem couponItem, h_2 modifier, a_2 function0, int i, int i2) {
        this.variant = 2;
        this.$subLabelText$delegate = densityScale;
        this.$two = couponItem;
        this.$items = modifier;
        this.$one = function0;
        this.$categoryId = i;
        this.changed = i2;
    }

    /**
     * This is the variant 1 constructor. The list, filter and int are passed through in this
     * order, and $one and $two hold the two l_2 callbacks.
     */
    public ClassroomMultiContent(List list, CourseFilter courseFilter, int i, l_2 function1, l_2 function12, int i2) {
        this.variant = 1;
        this.$subLabelText$delegate = list;
        this.$items = courseFilter;
        this.$categoryId = i;
        this.$one = function1;
        this.$two = function12;
        this.changed = i2;
    }
}

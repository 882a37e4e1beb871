/*
 * Calls one of four composables chosen by variant. Their differing arguments are stored in shared
 * Object fields whose runtime types depend on which constructor ran. Variant 0 renders
 * ClassroomItemsKt.CourseCard, 1 renders CourseListScreenPadKt.CategoryTabs, 2 renders
 * CouponScreenKt.CouponCard, and 3 renders ArchivePickerKt.CategoryFilterSection. invoke casts each
 * field back to the type its constructor stored, so the variant and the field contents must agree
 * or a ClassCastException follows.
 */
package com.gartevio.guoxue.ui.classroom;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import com.gartevio.guoxue.data.ClassroomCatalogItem;
import com.gartevio.guoxue.data.CouponItem;
import com.gartevio.guoxue.ui.discover.CourseFilter;
import com.gartevio.guoxue.ui.discover.CourseListScreenPadKt;
import com.gartevio.guoxue.ui.order.CouponScreenKt;
import com.gartevio.guoxue.ui.paipan.ArchivePickerKt;
import com.gartevio.guoxue.ui.theme.DensityScale;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ClassroomMultiContent implements Function2 {
    /**
     * In variants 0 and 2 this holds the flags that get the low bit and pass through updateChangedFlags, and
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
     * second String to $one, the list to $items and the Function1 callback to $two.
     * CategoryFilterSection later receives the two Strings in that same order.
     */
    public ClassroomMultiContent(int i, int i2, Function1 function1, String str, String str2, List list) {
        this.variant = 3;
        this.$subLabelText$delegate = str;
        this.$items = list;
        this.$one = str2;
        this.$categoryId = i;
        this.$two = function1;
        this.changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$categoryId | 1);
                Function0 function0 = (Function0) this.$two;
                int i2 = this.changed;
                ClassroomItemsKt.CourseCard((ClassroomCatalogItem) this.$subLabelText$delegate, (Modifier) this.$items, (Function0) this.$one, function0, composer, updateChangedFlags, i2);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CourseListScreenPadKt.CategoryTabs((List) this.$subLabelText$delegate, (CourseFilter) this.$items, this.$categoryId, (Function1) this.$one, (Function1) this.$two, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Unlike variant 0, the coupon item sits in $two and the single callback in $one.
                // $items holds the Modifier in both variants.
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.$categoryId | 1);
                Function0 function02 = (Function0) this.$one;
                int i3 = this.changed;
                CouponScreenKt.CouponCard((DensityScale) this.$subLabelText$delegate, (CouponItem) this.$two, (Modifier) this.$items, function02, composer3, updateChangedFlags3, i3);
                return Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // CategoryFilterSection takes the first String, the list, the second String, the
                // int and the callback, then the composer and the flags.
                ArchivePickerKt.CategoryFilterSection((String) this.$subLabelText$delegate, (List) this.$items, (String) this.$one, this.$categoryId, (Function1) this.$two, composer4, updateChangedFlags4);
                return Unit.INSTANCE;
        }
    }

    /**
     * This is the variant 0 constructor. The first trailing int becomes $categoryId, which invoke
     * turns into flags, and the second becomes changed, which invoke passes unaltered.
     */
    public ClassroomMultiContent(ClassroomCatalogItem classroomCatalogItem, Modifier modifier, Function0 function0, Function0 function02, int i, int i2) {
        this.variant = 0;
        this.$subLabelText$delegate = classroomCatalogItem;
        this.$items = modifier;
        this.$one = function0;
        this.$two = function02;
        this.$categoryId = i;
        this.changed = i2;
    }

    public ClassroomMultiContent(DensityScale densityScale, CouponItem couponItem, Modifier modifier, Function0 function0, int i, int i2) {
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
     * order, and $one and $two hold the two Function1 callbacks.
     */
    public ClassroomMultiContent(List list, CourseFilter courseFilter, int i, Function1 function1, Function1 function12, int i2) {
        this.variant = 1;
        this.$subLabelText$delegate = list;
        this.$items = courseFilter;
        this.$categoryId = i;
        this.$one = function1;
        this.$two = function12;
        this.changed = i2;
    }
}

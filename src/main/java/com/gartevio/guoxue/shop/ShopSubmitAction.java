/*
 * Function2 callback that draws ShopComponentsKt.ProductImage with a captured image path,
 * modifier, content scale, description and shape. The constructor flags are passed with bit 0 set
 * through updateChangedFlags, and $shape goes last, after the Composer and the flags.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ShopSubmitAction implements Function2 {
    public final String $imageRelativePath;
    public final androidx.compose.ui.Modifier $modifier;
    public final int $contentScale;
    public final String $contentDescription;
    public final int $$changed;
    public final int $shape;

    /**
     * The flags come fifth and the shape sixth. Both are ints, so swapping them compiles but
     * changes what is drawn.
     */
    public ShopSubmitAction(String str, androidx.compose.ui.Modifier modifier, int i, String str2, int i2, int i3) {
        this.$imageRelativePath = str;
        this.$modifier = modifier;
        this.$contentScale = i;
        this.$contentDescription = str2;
        this.$$changed = i2;
        this.$shape = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        ShopComponentsKt.ProductImage(this.$imageRelativePath, this.$modifier, this.$contentScale, this.$contentDescription, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$shape);
        return Unit.INSTANCE;
    }
}

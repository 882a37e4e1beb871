/*
 * Stores four strings, a label, two click callbacks, a modifier and two flag ints for
 * StudyComposablesKt.StudyItemCard, and calls it again with the Composer passed in, returning
 * Unit.
 */
package com.gartevio.guoxue.ui.study;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StudyContentBlock implements Function2 {
    public final String body;
    public final Function0 onClick;
    public final int flags;
    public final Function0 onLongClick;
    public final int extra;
    public final Modifier style;
    public final String label;
    public final String footer;
    public final String title;
    public final String subtitle;

    /**
     * Argument order differs from field order: title, subtitle, body and footer come first, then
     * onClick, then label placed between the two callbacks. invoke forwards them in this
     * constructor order, which must match StudyItemCard.
     */
    public StudyContentBlock(String title, String subtitle, String body, String footer, Function0 onClick, String label, Function0 onLongClick, Modifier style, int flags, int extra) {
        this.title = title;
        this.subtitle = subtitle;
        this.body = body;
        this.footer = footer;
        this.onClick = onClick;
        this.label = label;
        this.onLongClick = onLongClick;
        this.style = style;
        this.flags = flags;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // extra is left unchanged; only flags has bit 0 set before updateChangedFlags, so 8 becomes 9.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        StudyComposablesKt.StudyItemCard(this.title, this.subtitle, this.body, this.footer, this.onClick, this.label, this.onLongClick, this.style, composer, changedFlags, this.extra);
        Unit result = Unit.INSTANCE;
        return result;
    }
}

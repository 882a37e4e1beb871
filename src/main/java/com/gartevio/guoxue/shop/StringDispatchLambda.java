/*
 * Renders one text item by passing the captured string to one of five functions chosen by kind: a
 * section title, status text, a product tag, a course section header or a chat message. When
 * invoked with a composer and a changed value, it forwards the composer and recomputed flags and
 * returns M3.r_2.a.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.ui.discover.CourseListScreenPadKt;
import com.gartevio.guoxue.ui.learn.LiveChatKt;

public final class StringDispatchLambda implements Function2 {
    public final int kind;
    public final String text;
    public final int changedFlags;

    public StringDispatchLambda(String text, int changedFlags, int kind) {
        this.kind = kind;
        this.text = text;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        // Both arguments are cast before the switch, so a changed argument that is null or not an
        // Integer throws before any branch runs.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                String title = this.text;
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                FormFieldsKt.SectionTitle(title, composer, flags);
                return Unit.INSTANCE;
            case 1:
                String status = this.text;
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                StatusViews.StatusText(status, composer, flags2);
                return Unit.INSTANCE;
            case 2:
                String tag = this.text;
                int flags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ShopProductUiKt.ProductTag(tag, composer, flags3);
                return Unit.INSTANCE;
            case 3:
                String header = this.text;
                int flags4 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CourseListScreenPadKt.CourseSectionHeader(header, composer, flags4);
                return Unit.INSTANCE;
            // Kinds above 3, and negative kinds, fall through to the chat message.
            default:
                String message = this.text;
                int flags5 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                LiveChatKt.ChatMessageText(message, composer, flags5);
                return Unit.INSTANCE;
        }
    }
}

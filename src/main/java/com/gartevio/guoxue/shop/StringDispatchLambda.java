/*
 * Renders one text item by passing the captured string to one of five functions chosen by kind: a
 * section title, status text, a product tag, a course section header or a chat message. When
 * invoked with a composer and a changed value, it forwards the composer and recomputed flags and
 * returns M3.r_2.a.
 */
package com.gartevio.guoxue.shop;

import com.gartevio.guoxue.ui.discover.CourseListScreenPadKt;
import com.gartevio.guoxue.ui.learn.LiveChatKt;

public final class StringDispatchLambda implements Z3.p_2 {
    public final int kind;
    public final String text;
    public final int changedFlags;

    public StringDispatchLambda(String text, int changedFlags, int kind) {
        this.kind = kind;
        this.text = text;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object e(Object composerArg, Object changedArg) {
        int kind = this.kind;
        // Both arguments are cast before the switch, so a changed argument that is null or not an
        // Integer throws before any branch runs.
        O.k_2 composer = (O.k_2) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                String title = this.text;
                int flags = O.u_2.d(this.changedFlags | 1);
                FormFieldsKt.SectionTitle(title, composer, flags);
                return M3.r_2.a;
            case 1:
                String status = this.text;
                int flags2 = O.u_2.d(this.changedFlags | 1);
                StatusViews.StatusText(status, composer, flags2);
                return M3.r_2.a;
            case 2:
                String tag = this.text;
                int flags3 = O.u_2.d(this.changedFlags | 1);
                ShopProductUiKt.ProductTag(tag, composer, flags3);
                return M3.r_2.a;
            case 3:
                String header = this.text;
                int flags4 = O.u_2.d(this.changedFlags | 1);
                CourseListScreenPadKt.CourseSectionHeader(header, composer, flags4);
                return M3.r_2.a;
            // Kinds above 3, and negative kinds, fall through to the chat message.
            default:
                String message = this.text;
                int flags5 = O.u_2.d(this.changedFlags | 1);
                LiveChatKt.ChatMessageText(message, composer, flags5);
                return M3.r_2.a;
        }
    }
}

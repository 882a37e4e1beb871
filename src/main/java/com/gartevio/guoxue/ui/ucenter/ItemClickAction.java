/*
 * On invocation, looks up the element at the stored index in the held list and opens it with the
 * NavActions via LiveScheduleScreenKt.openItem.
 */
package com.gartevio.guoxue.ui.ucenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.gartevio.guoxue.data.LiveScheduleItem;
import com.gartevio.guoxue.ui.nav.NavActions;

import java.util.List;

public final class ItemClickAction implements Function0 {
    public final NavActions $navState;
    public final List $items;
    public final int $index$0;

    public ItemClickAction(int index, NavActions navState, List items) {
        this.$navState = navState;
        this.$items = items;
        this.$index$0 = index;
    }

    @Override
    public final Object invoke() {
        // The lookup happens at call time, so an index past a list that has since shrunk throws
        // IndexOutOfBoundsException, and an element that is not a LiveScheduleItem throws
        // ClassCastException.
        final LiveScheduleItem item = (LiveScheduleItem) this.$items.get(this.$index$0);
        LiveScheduleScreenKt.openItem(this.$navState, item);
        return Unit.INSTANCE;
    }
}

/*
 * Calls a one-argument callback with a fixed value chosen by kind. Kinds 0, 2 and 3 send 0, kind 1
 * sends 1, kind 4 sends a fixed string literal, and any other kind sends ErrorBookType.COURSE.
 */
package com.gartevio.guoxue.ui.live;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.gartevio.guoxue.ui.ucenter.ErrorBookType;

public final class LiveTabSelectAction implements Function0 {
    public final int kind;
    /**
     * Must accept the argument type its kind sends: an Integer, a String or an ErrorBookType.
     */
    public final Function1 $onSelect;

    public LiveTabSelectAction(Function1 onSelect, int kind) {
        this.kind = kind;
        this.$onSelect = onSelect;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Function1 onSelect = this.$onSelect;
        switch (kind) {
            case 0:
                onSelect.invoke(0);
                return Unit.INSTANCE;
            case 1:
                onSelect.invoke(1);
                return Unit.INSTANCE;
            case 2:
                onSelect.invoke(0);
                return Unit.INSTANCE;
            case 3:
                onSelect.invoke(0);
                return Unit.INSTANCE;
            case 4:
                onSelect.invoke("\u670d\u52a1\u534f\u8bae");
                return Unit.INSTANCE;
            default:
                onSelect.invoke(ErrorBookType.COURSE);
                return Unit.INSTANCE;
        }
    }
}

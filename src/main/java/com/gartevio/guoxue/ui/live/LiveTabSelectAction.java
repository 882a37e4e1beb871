/*
 * Calls a one-argument callback with a fixed value chosen by kind. Kinds 0, 2 and 3 send 0, kind 1
 * sends 1, kind 4 sends a fixed string literal, and any other kind sends ErrorBookType.COURSE.
 */
package com.gartevio.guoxue.ui.live;

import com.gartevio.guoxue.ui.ucenter.ErrorBookType;

public final class LiveTabSelectAction implements Z3.a_2 {
    public final int kind;
    /**
     * Must accept the argument type its kind sends: an Integer, a String or an ErrorBookType.
     */
    public final Z3.l_2 $onSelect;

    public LiveTabSelectAction(Z3.l_2 onSelect, int kind) {
        this.kind = kind;
        this.$onSelect = onSelect;
    }

    @Override
    public final Object a() {
        int kind = this.kind;
        Z3.l_2 onSelect = this.$onSelect;
        switch (kind) {
            case 0:
                onSelect.invoke(0);
                return M3.r_2.a;
            case 1:
                onSelect.invoke(1);
                return M3.r_2.a;
            case 2:
                onSelect.invoke(0);
                return M3.r_2.a;
            case 3:
                onSelect.invoke(0);
                return M3.r_2.a;
            case 4:
                onSelect.invoke("\u670d\u52a1\u534f\u8bae");
                return M3.r_2.a;
            default:
                onSelect.invoke(ErrorBookType.COURSE);
                return M3.r_2.a;
        }
    }
}

/*
 * Turns a one-argument callback into a no-argument action whose kind selects a fixed argument, so
 * one class serves many click handlers.
 */
package com.gartevio.guoxue.dianji;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import com.gartevio.guoxue.ui.ucenter.ErrorBookType;

public final class ShareActionLambda implements Function0 {

    public final int kind;

    public final Function1 callback;

    public ShareActionLambda(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Kind 0 sends SelectionAction.COPY, 1 the string "wechat", 2 and 6 the boxed Integers 1
        // and 0, and 3 null. Kinds 4 and 5 send fixed message strings, and 7 or any other value
        // sends ErrorBookType.QUIZ. The callback must accept whatever its kind passes.
        switch (this.kind) {
            case 0:
                SelectionAction mark = SelectionAction.COPY;
                this.callback.invoke(mark);
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke("wechat");
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke(1);
                return Unit.INSTANCE;
            case 3:
                this.callback.invoke(null);
                return Unit.INSTANCE;
            case 4:
                this.callback.invoke("盘式切换开发中,敬请期待");
                return Unit.INSTANCE;
            case 5:
                this.callback.invoke("隐私政策");
                return Unit.INSTANCE;
            case 6:
                this.callback.invoke(0);
                return Unit.INSTANCE;
            default:
                ErrorBookType type = ErrorBookType.QUIZ;
                this.callback.invoke(type);
                return Unit.INSTANCE;
        }
    }
}

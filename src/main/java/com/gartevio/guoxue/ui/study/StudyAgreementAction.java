/*
 * Invokes the stored Function1 with a fixed argument chosen by kind: kind 0 passes Boolean true,
 * and any other kind passes a fixed string literal. The callback's own result is discarded, and
 * Unit is returned.
 */
package com.gartevio.guoxue.ui.study;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StudyAgreementAction implements Function0 {
    public final Function1 callback;
    public final int kind;

    public StudyAgreementAction(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Boolean value = Boolean.valueOf(true);
                this.callback.invoke(value);
                return Unit.INSTANCE;
            default:
                String it = "用户协议";
                this.callback.invoke(it);
                return Unit.INSTANCE;
        }
    }
}

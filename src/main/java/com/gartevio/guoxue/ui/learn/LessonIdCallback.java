/*
 * Passes a captured int to a Function1 callback as an Integer when a() is called. The constructor
 * used decides whether zero is filtered out (kind 0) or always passed (kind 1). The two
 * constructors differ only in argument order, and that order alone picks the kind.
 */
package com.gartevio.guoxue.ui.learn;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LessonIdCallback implements Function0 {

    // 0: forwards only a non-zero value, 1: always forwards the value
    public final int kind;
    public final Function1 $action;
    public final int $videoUrl;

    public LessonIdCallback(int videoUrl, Function1 action) {
        this.kind = 0;
        this.$videoUrl = videoUrl;
        this.$action = action;
    }

    public LessonIdCallback(Function1 action, int videoUrl) {
        this.kind = 1;
        this.$action = action;
        this.$videoUrl = videoUrl;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                int value = this.$videoUrl;
                if (value != 0) {
                    this.$action.invoke(Integer.valueOf(value));
                }
                return unit;
            default:
                this.$action.invoke(Integer.valueOf(this.$videoUrl));
                return unit;
        }
    }
}

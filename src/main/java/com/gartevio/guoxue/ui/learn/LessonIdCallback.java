/*
 * Passes a captured int to a Z3.l_2 callback as an Integer when a() is called. The constructor
 * used decides whether zero is filtered out (kind 0) or always passed (kind 1). The two
 * constructors differ only in argument order, and that order alone picks the kind.
 */
package com.gartevio.guoxue.ui.learn;

public final class LessonIdCallback implements Z3.a_2 {

    // 0: forwards only a non-zero value, 1: always forwards the value
    public final int kind;
    public final Z3.l_2 $action;
    public final int $videoUrl;

    public LessonIdCallback(int videoUrl, Z3.l_2 action) {
        this.kind = 0;
        this.$videoUrl = videoUrl;
        this.$action = action;
    }

    public LessonIdCallback(Z3.l_2 action, int videoUrl) {
        this.kind = 1;
        this.$action = action;
        this.$videoUrl = videoUrl;
    }

    @Override
    public final Object a() {
        int kind = this.kind;
        Object unit = M3.r_2.a;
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

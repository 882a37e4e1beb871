/*
 * Takes an Integer and forwards its int value to LearnContent.syncState with the two O.m0_2
 * holders and the O.p0_2 holder. Both kind branches make the same call with the same fields, so
 * kind does not change the result.
 */
package com.gartevio.guoxue.ui.learn;

public final class LessonIntAction implements Z3.l_2 {

    public final int kind;
    public final O.p0_2 $action;
    public final O.m0_2 $availableVersions;
    public final O.m0_2 $chapter;

    public LessonIntAction(int kind, O.m0_2 availableVersions, O.m0_2 chapter, O.p0_2 action) {
        this.kind = kind;
        this.$availableVersions = availableVersions;
        this.$action = action;
        this.$chapter = chapter;
    }

    @Override
    public final Object invoke(Object obj) {
        O.m0_2 chapter;
        O.p0_2 action;
        int kind = this.kind;
        // Unboxing throws for a null argument, and any non-Integer argument fails the cast.
        int value = ((Integer) obj).intValue();
        switch (kind) {
            case 0:
                O.m0_2 availableVersions = this.$availableVersions;
                action = this.$action;
                LearnContent.syncState(value, availableVersions, this.$chapter, action);
                return M3.r_2.a;
            default:
                O.m0_2 versions = this.$availableVersions;
                chapter = this.$chapter;
                LearnContent.syncState(value, versions, chapter, this.$action);
                return M3.r_2.a;
        }
    }
}

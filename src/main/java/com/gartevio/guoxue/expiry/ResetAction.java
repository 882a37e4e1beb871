/*
 * Holds a single $onAnalyzeTap callback and runs it once per invoke, returning Unit. caseIndex
 * picks among nine branches, 0 to 7 plus a default, and all of them make the identical call.
 */
package com.gartevio.guoxue.expiry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetAction implements Function0 {
    public final int caseIndex;
    /**
     * Must be non-null, because every branch calls it directly without a check.
     */
    public final Function0 $onAnalyzeTap;

    public ResetAction(Function0 onAnalyzeTap, int caseIndex) {
        this.caseIndex = caseIndex;
        this.$onAnalyzeTap = onAnalyzeTap;
    }

    @Override
    public final Object invoke() {
        // Out-of-range indexes such as 9 or -1 land in the default branch and still invoke the
        // callback once.
        switch (this.caseIndex) {
            case 0:
                this.$onAnalyzeTap.invoke();
                return Unit.INSTANCE;
            case 1:
                this.$onAnalyzeTap.invoke();
                return Unit.INSTANCE;
            case 2:
                this.$onAnalyzeTap.invoke();
                return Unit.INSTANCE;
            case 3:
                this.$onAnalyzeTap.invoke();
                return Unit.INSTANCE;
            case 4:
                this.$onAnalyzeTap.invoke();
                return Unit.INSTANCE;
            case 5:
                this.$onAnalyzeTap.invoke();
                return Unit.INSTANCE;
            case 6:
                this.$onAnalyzeTap.invoke();
                return Unit.INSTANCE;
            case 7:
                this.$onAnalyzeTap.invoke();
                return Unit.INSTANCE;
            default:
                this.$onAnalyzeTap.invoke();
                return Unit.INSTANCE;
        }
    }
}

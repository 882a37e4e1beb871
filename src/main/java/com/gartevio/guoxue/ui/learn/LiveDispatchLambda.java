/*
 * Captures an object and two ints, and e uses them to call one of four functions chosen by
 * $classId: LiveChatKt.LiveChat, LiveRoomKt.LiveScreen, StudyScreenKt_5Kt.showPadSegmentTabs or
 * StudyScreenKt_5Kt.showExitedCountLabel. The same object field is cast to a different type in
 * each branch, so its type must match the id given at construction.
 */
package com.gartevio.guoxue.ui.learn;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.ui.live.LiveRoomKt;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.study.StudyScreenKt_5Kt;

// Shared by four composables; the class id picks which one is called.
public final class LiveDispatchLambda implements Function2 {
    public final int $classId;
    public final int id;
    public final Object $cachedChecksum;
    public final int value;

    /**
     * The constructor order is object, id, value, class id. The field named value is the changed
     * value that gets bit 0 set, while id is passed unchanged as the first argument.
     */
    public LiveDispatchLambda(Object obj, int i, int i2, int i3) {
        this.$classId = i3;
        this.id = i;
        this.$cachedChecksum = obj;
        this.value = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer h = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (this.$classId) {
            case 0:
                // Case 0 calls getClass and the other cases unbox, so a null second argument
                // throws NullPointerException on every path.
                num.getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.value | 1);
                // In cases 0 and 1 the object comes second, as a Modifier here (0: no default
                // taken) and as NavActions in case 1.
                LiveChatKt.LiveChat(this.id, (androidx.compose.ui.Modifier) this.$cachedChecksum, h, updateChangedFlags, 0);
                break;
            case 1:
                num.intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.value | 1);
                LiveRoomKt.LiveScreen(this.id, (NavActions) this.$cachedChecksum, h, updateChangedFlags2);
                break;
            case 2:
                num.intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.value | 1);
                // In cases 2 and 3 the object comes second: a Function1 for id 2, and a Function0 for
                // every other id, including negative ones, which fall to the default branch.
                StudyScreenKt_5Kt.showPadSegmentTabs(this.id, (Function1) this.$cachedChecksum, h, updateChangedFlags3);
                break;
            default:
                num.intValue();
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.value | 1);
                StudyScreenKt_5Kt.showExitedCountLabel(this.id, (Function0) this.$cachedChecksum, h, updateChangedFlags4);
                break;
        }
        return Unit.INSTANCE;
    }
}

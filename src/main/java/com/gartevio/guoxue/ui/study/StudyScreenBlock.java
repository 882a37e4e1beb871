/*
 * Holds every argument of OptionDropdownKt.StudyContent and calls it again whenever it is invoked
 * with a Composer. The arguments include NavActions, an EnrollingClassroom, six lists, a set,
 * eight Function1 callbacks, a Function0 and two StudySortOrder values. invoke forwards them in
 * constructor order, adds the Composer and three ints derived from the stored change flags,
 * ignores its Integer argument, and always returns Unit.
 */
package com.gartevio.guoxue.ui.study;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;
import com.gartevio.guoxue.data.EnrollingClassroom;
import com.gartevio.guoxue.ui.nav.NavActions;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;
import java.util.Set;

public final class StudyScreenBlock implements Function2 {
    public final int changedFlags;
    public final int changedFlags1;
    public final int changedFlags2;
    public final int count;
    public final boolean flag;
    public final boolean flag2;
    public final boolean flag3;
    public final boolean flag4;
    public final EnrollingClassroom data;
    public final List list1;
    public final List list2;
    public final List list3;
    public final List list4;
    public final List list5;
    public final List list6;
    public final Set set;
    public final Function1 onClick1;
    public final Function1 onClick2;
    public final Function1 onClick3;
    public final Function1 onClick4;
    public final Function1 onClick5;
    public final Function0 action;
    public final Function1 onClick6;
    public final Function1 onClick7;
    public final Function1 onClick8;
    public final NavActions navState;
    public final StudySortOrder speedAction;
    public final StudySortOrder speedAction2;

    /**
     * Parameters must stay in the order StudyContent expects. Many share a type, such as the six
     * lists and the eight Function1 callbacks, so a swapped pair would still compile but would
     * wire the wrong data or handler.
     */
    public StudyScreenBlock(NavActions navState, boolean flag, List list1, List list2, List list3, List list4, List list5, List list6, Set set, boolean flag2, EnrollingClassroom data, int count, Function1 onClick1, boolean flag3, Function1 onClick2, StudySortOrder speedAction, StudySortOrder speedAction2, Function1 onClick3, Function1 onClick4, boolean flag4, Function1 onClick5, Function0 action, Function1 onClick6, Function1 onClick7, Function1 onClick8, int changedFlags, int changedFlags1, int changedFlags2) {
        this.navState = navState;
        this.flag = flag;
        this.list1 = list1;
        this.list2 = list2;
        this.list3 = list3;
        this.list4 = list4;
        this.list5 = list5;
        this.list6 = list6;
        this.set = set;
        this.flag2 = flag2;
        this.data = data;
        this.count = count;
        this.onClick1 = onClick1;
        this.flag3 = flag3;
        this.onClick2 = onClick2;
        this.speedAction = speedAction;
        this.speedAction2 = speedAction2;
        this.onClick3 = onClick3;
        this.onClick4 = onClick4;
        this.flag4 = flag4;
        this.onClick5 = onClick5;
        this.action = action;
        this.onClick6 = onClick6;
        this.onClick7 = onClick7;
        this.onClick8 = onClick8;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the first of the three flag ints has bit 0 forced on: a stored changedFlags of 2
        // reaches updateChangedFlags as 3, while changedFlags1 and changedFlags2 go in exactly as stored.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
        int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        // The Composer comes after the last callback and before the three flag ints; onClick5,
        // action and onClick6 keep their mixed Function1, Function0, Function1 order from the
        // constructor.
        OptionDropdownKt.StudyContent(this.navState, this.flag, this.list1, this.list2, this.list3, this.list4, this.list5, this.list6, this.set, this.flag2, this.data, this.count, this.onClick1, this.flag3, this.onClick2, this.speedAction, this.speedAction2, this.onClick3, this.onClick4, this.flag4, this.onClick5, this.action, this.onClick6, this.onClick7, this.onClick8, composer, changedFlags, changedFlags1, changedFlags2);
        Unit result = Unit.INSTANCE;
        return result;
    }
}

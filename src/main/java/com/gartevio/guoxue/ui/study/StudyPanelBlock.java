/*
 * Captures the full argument list of StudyScreenKt.StudyContent and repeats that call whenever it
 * is invoked with a Composer. The arguments include NavActions, LayoutMode, LayoutMetrics, five
 * flags, six lists, a set, the EnrollingClassroom, a count, ten Function1 callbacks, two Function0
 * actions and two StudySortOrder values. invoke forwards the fields in constructor order, then the
 * Composer, then four ints derived from the stored change flags, and returns Unit. Its Integer
 * argument is cast and discarded.
 */
package com.gartevio.guoxue.ui.study;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;
import com.gartevio.guoxue.data.EnrollingClassroom;
import com.gartevio.guoxue.ui.nav.LayoutMetrics;
import com.gartevio.guoxue.ui.nav.LayoutMode;
import com.gartevio.guoxue.ui.nav.NavActions;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;
import java.util.Set;

public final class StudyPanelBlock implements Function2 {
    public final Function0 action;
    public final Function0 action2;
    public final int changedFlags;
    public final int changedFlags1;
    public final int changedFlags2;
    public final int changedFlags3;
    public final int count;
    public final boolean flag1;
    public final boolean flag2;
    public final boolean flag3;
    public final boolean flag4;
    public final boolean flag5;
    public final EnrollingClassroom data;
    public final LayoutMode navFlags;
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
    public final Function1 onClick6;
    public final Function1 onClick7;
    public final Function1 onClick8;
    public final Function1 onClick9;
    public final Function1 onClick10;
    public final NavActions navState;
    public final LayoutMetrics navCallbacks;
    public final StudySortOrder speedAction;
    public final StudySortOrder speedAction2;

    /**
     * The order here matters because StudyContent is called with the fields in exactly this
     * sequence. Ten values are Function1, six are List and five are boolean, so a reordered
     * argument would compile yet feed the wrong list, flag or handler.
     */
    public StudyPanelBlock(NavActions navState, LayoutMode navFlags, LayoutMetrics navCallbacks, boolean flag1, boolean flag2, List list1, List list2, List list3, List list4, List list5, List list6, Set set, boolean flag3, EnrollingClassroom data, int count, Function1 onClick1, boolean flag4, Function1 onClick2, StudySortOrder speedAction, StudySortOrder speedAction2, Function1 onClick3, Function1 onClick4, boolean flag5, Function1 onClick5, Function0 action, Function1 onClick6, Function1 onClick7, Function1 onClick8, Function1 onClick9, Function0 action2, Function1 onClick10, int changedFlags, int changedFlags1, int changedFlags2, int changedFlags3) {
        this.navState = navState;
        this.navFlags = navFlags;
        this.navCallbacks = navCallbacks;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.list1 = list1;
        this.list2 = list2;
        this.list3 = list3;
        this.list4 = list4;
        this.list5 = list5;
        this.list6 = list6;
        this.set = set;
        this.flag3 = flag3;
        this.data = data;
        this.count = count;
        this.onClick1 = onClick1;
        this.flag4 = flag4;
        this.onClick2 = onClick2;
        this.speedAction = speedAction;
        this.speedAction2 = speedAction2;
        this.onClick3 = onClick3;
        this.onClick4 = onClick4;
        this.flag5 = flag5;
        this.onClick5 = onClick5;
        this.action = action;
        this.onClick6 = onClick6;
        this.onClick7 = onClick7;
        this.onClick8 = onClick8;
        this.onClick9 = onClick9;
        // action2 sits between onClick9 and onClick10 in both the constructor and the StudyContent
        // call. Adding a callback means updating the field, this assignment and the forwarded
        // argument together.
        this.action2 = action2;
        this.onClick10 = onClick10;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
        this.changedFlags3 = changedFlags3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Four flag ints are prepared, and only changedFlags has bit 0 forced on. A stored 16
        // reaches updateChangedFlags as 17, while changedFlags1 to changedFlags3 pass through as stored.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
        int changedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        int changedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags3);
        // The local names are shifted by one from the fields: the local changedFlags2 holds the
        // result for field changedFlags1, and so on. The four values still arrive in field order.
        StudyScreenKt.StudyContent(this.navState, this.navFlags, this.navCallbacks, this.flag1, this.flag2, this.list1, this.list2, this.list3, this.list4, this.list5, this.list6, this.set, this.flag3, this.data, this.count, this.onClick1, this.flag4, this.onClick2, this.speedAction, this.speedAction2, this.onClick3, this.onClick4, this.flag5, this.onClick5, this.action, this.onClick6, this.onClick7, this.onClick8, this.onClick9, this.action2, this.onClick10, composer, changedFlags, changedFlags2, changedFlags3, changedFlags4);
        Unit result = Unit.INSTANCE;
        return result;
    }
}

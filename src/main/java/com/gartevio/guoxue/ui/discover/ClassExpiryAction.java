/*
 * Runs one of four actions on a(), chosen by kind, and always returns M3.r_2.a. Kinds 0 and 1
 * build a job, either CatalogRefreshJob or GroupListLoader, from a callback or an O.m0_2 plus an
 * O.p0_2, and hand it to k4.e_2.b with the owner as its first argument. Kind 2 opens a classroom
 * or shows an expiry toast. Any other kind calls showPickCourseToast.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.widget.Toast;

import com.gartevio.guoxue.data.ClassroomItem;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;
import com.gartevio.guoxue.ui.paipan.GroupListLoader;
import com.gartevio.guoxue.ui.ucenter.MyQaScreenKt;

public final class ClassExpiryAction implements Function0 {
    // Selects which action this instance performs
    public final int kind;
    public final Object state;
    public final Object owner;
    public final Object context;

    /**
     * Puts the second argument in state and the third in context.
     */
    public ClassExpiryAction(Object obj, MutableState mutableState, MutableState mutableState2, int i) {
        this.kind = i;
        this.owner = obj;
        this.state = mutableState;
        this.context = mutableState2;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.context;
        Object obj2 = this.state;
        Object obj3 = this.owner;
        switch (i) {
            case 0:
                CatalogRefreshJob catalogRefreshJob = new CatalogRefreshJob((Function1) obj, (MutableState) obj2, null);
                p4.c_2 coroutineScope = (p4.c_2) obj3;
                k4.e_2.b(coroutineScope, null, null, catalogRefreshJob, 3);
                return Unit.INSTANCE;
            case 1:
                GroupListLoader groupListLoader = new GroupListLoader((MutableIntState) obj, (MutableState) obj2, null);
                k4.z_2 coroutineScope2 = (k4.z_2) obj3;
                k4.e_2.b(coroutineScope2, null, null, groupListLoader, 3);
                return Unit.INSTANCE;
            case 2:
                // Only an isExpired of exactly 1 blocks entry; 0 or any other value pushes the
                // Classroom destination with the item's id and title.
                if (((ClassroomItem) obj3).getIsExpired() == 1) {
                    Toast.makeText((Context) obj, "班级已到期,续期请联系客服", 0).show();
                } else {
                    ((NavActions) obj2).getPush().invoke(new NavDestination.Classroom(((ClassroomItem) obj3).getClassroomId(), ((ClassroomItem) obj3).getTitle()));
                }
                return Unit.INSTANCE;
            default:
                // Passes owner, state, then context, so the order of the two O.p0_2 values depends
                // on which constructor built this instance.
                MyQaScreenKt.showPickCourseToast((Context) obj3, (MutableState) obj2, (MutableState) obj);
                return Unit.INSTANCE;
        }
    }

    /**
     * Stores its second and third arguments the opposite way from the other constructor: obj2 goes
     * to context and obj3 to state.
     */
    public ClassExpiryAction(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.owner = obj;
        this.context = obj2;
        this.state = obj3;
    }
}

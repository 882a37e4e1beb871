/*
 * Packs values for one of three actions, chosen by which constructor is used. Kind 0 starts a
 * PayMessageCallback on a scope, kind 1 starts a CompletionRefreshCoroutine on a scope, and kind 2
 * stores an index, formats a date-time and passes an updated BaziBirthValue to a callback. The
 * fields scope, first, second and third are untyped and are cast back per kind, so each
 * constructor fixes what they hold.
 */
package com.gartevio.guoxue.ui.exam;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import android.content.Context;

import com.gartevio.guoxue.data.BaziBirthValue;
import com.gartevio.guoxue.data.DateOption;
import com.gartevio.guoxue.data.GanZhiCalendar;
import com.gartevio.guoxue.ui.learn.CompletionRefreshCoroutine;
import com.gartevio.guoxue.ui.nav.NavActions;

public final class ExamSaveTask implements Function0 {
    public final int kind;
    public final int index;
    public final Object scope;
    public final Object first;
    public final Object second;
    public final Object third;
    public final MutableState state;
    public final MutableState result;

    /**
     * Kind 2: scope is a Z3.l_2 callback rather than a coroutine scope, first is the birth value,
     * second is the date option and third is a String.
     */
    public ExamSaveTask(int index, Function1 scope, BaziBirthValue first, DateOption second, String third, MutableState state, MutableState result) {
        this.kind = 2;
        this.index = index;
        this.scope = scope;
        this.first = first;
        this.second = second;
        this.third = third;
        this.state = state;
        this.result = result;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                MutableState state = this.state;
                int index = this.index;
                androidx.compose.runtime.snapshots.SnapshotStateMap repo = (androidx.compose.runtime.snapshots.SnapshotStateMap) this.first;
                Context context = (Context) this.second;
                NavActions navigator = (NavActions) this.third;
                MutableIntState result = (MutableIntState) this.result;
                PayMessageCallback callback = new PayMessageCallback(index, result, state, null, repo, context, navigator);
                // This matches ExamLoadTask.a(): the same PayMessageCallback argument order and
                // the same launch call.
                kotlinx.coroutines.BuildersKt.launch$default((kotlinx.coroutines.CoroutineScope) this.scope, null, null, callback, 3, null);
                return Unit.INSTANCE;
            }
            case 1: {
                MutableState state = this.state;
                MutableState first = (MutableState) this.first;
                MutableState second = (MutableState) this.second;
                MutableIntState result = (MutableIntState) this.result;
                MutableState third = (MutableState) this.third;
                int index = this.index;
                // The true argument is fixed in this branch. The holders are passed in the order
                // state, first, second, result, third.
                CompletionRefreshCoroutine coroutine = new CompletionRefreshCoroutine(index, true, state, first, second, result, third, null);
                kotlinx.coroutines.BuildersKt.launch$default((kotlinx.coroutines.CoroutineScope) this.scope, null, null, coroutine, 3, null);
                return Unit.INSTANCE;
            }
            default: {
                Integer index = this.index;
                // The index is written to state before formatting, so it is set even if a later
                // step throws.
                this.state.setValue(index);
                GanZhiCalendar calendar = GanZhiCalendar.INSTANCE;
                String date = ((DateOption) this.second).getDate();
                // result is read when a() runs, so the formatted time reflects its value at that
                // moment. A null value reaches formatDateTime as null.
                String value = (String) this.result.getValue();
                // getClass() here only null-checks INSTANCE before the static call.
                calendar.getClass();
                String dateTime = GanZhiCalendar.formatDateTime(date, value, (String) this.third);
                BaziBirthValue birth = BaziBirthValue.copyWith((BaziBirthValue) this.first, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, false, null, dateTime, false, 24575);
                ((Function1) this.scope).invoke(birth);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Kind 1: scope is a k4.z_2, and first, second and third are O.p0_2 holders, with result an
     * O.m0_2.
     */
    public ExamSaveTask(kotlinx.coroutines.CoroutineScope scope, int index, MutableState state, MutableState first, MutableState second, MutableIntState result, MutableState third) {
        this.kind = 1;
        this.scope = scope;
        this.index = index;
        this.state = state;
        this.first = first;
        this.second = second;
        this.result = result;
        this.third = third;
    }

    /**
     * Kind 0: first, second and third hold the repository, context and navigator, in that order.
     */
    public ExamSaveTask(kotlinx.coroutines.CoroutineScope scope, int index, androidx.compose.runtime.snapshots.SnapshotStateMap repo, Context context, NavActions navigator, MutableState state, MutableIntState result) {
        this.kind = 0;
        this.scope = scope;
        this.index = index;
        this.first = repo;
        this.second = context;
        this.third = navigator;
        this.state = state;
        this.result = result;
    }
}

/*
 * Runs one of six actions, chosen by kind, from a receiver and two further stored values. Each
 * branch casts those values to what its target needs. Some branches call a stored callback
 * directly, one builds a RefreshCoroutine and hands it to k4.e_2.b, and others pass the values to
 * screen helpers. Which types go in which field is fixed only by the cases in a.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import android.content.Context;

import com.gartevio.guoxue.data.MingshiItem;
import com.gartevio.guoxue.data.Teacher;
import com.gartevio.guoxue.ui.discover.DiscoverRefreshKt;
import com.gartevio.guoxue.ui.discover.MingshiTabScreenKt;
import com.gartevio.guoxue.ui.discover.MingshiTabState;
import com.gartevio.guoxue.ui.exam.ExamScreensKt;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.ucenter.AccountActionsKt;

// Action callback; kind selects what is done with the three stored values.
public final class ShopActionRunnable implements Function0 {
    public final int kind;
    /**
     * Type per kind: MallAddress or null, p4.c_2, NavActions, NavActions, Z3.p_2, then Context for
     * any other kind.
     */
    public final Object receiver;
    public final Object first;
    public final Object second;

    public ShopActionRunnable(Object receiver, Object first, Object second, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // Runs the first action when an address is present, otherwise the second.
                ((Function0) ((MallAddress) receiver != null ? this.first : this.second)).invoke();
                return Unit.INSTANCE;
            }
            case 1: {
                // The RefreshCoroutine takes the callback stored in first and the state stored in
                // second, the reverse of their field order.
                MutableState state = (MutableState) this.second;
                Function1 callback = (Function1) this.first;
                DiscoverRefreshKt.RefreshCoroutine coroutine = new DiscoverRefreshKt.RefreshCoroutine(callback, state, null);
                kotlinx.coroutines.BuildersKt.launch((kotlinx.coroutines.CoroutineScope) receiver, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, coroutine);
                return Unit.INSTANCE;
            }
            case 2: {
                // The teacher is read from the tab state at the moment this action runs, not when
                // it was built.
                Teacher teacher = ((MingshiTabState) this.first).getSelectedTeacher();
                MingshiTabScreenKt.openTeacher((NavActions) receiver, teacher, (MingshiItem) this.second);
                return Unit.INSTANCE;
            }
            case 3: {
                NavActions nav = (NavActions) receiver;
                // leaveExam takes the two states first and nav last.
                ExamScreensKt.leaveExam((MutableState) this.first, (MutableState) this.second, nav);
                return Unit.INSTANCE;
            }
            case 4: {
                ((Function2) receiver).invoke((Integer) this.first, (String) this.second);
                return Unit.INSTANCE;
            }
            default:
                // Every kind from 5 upward reaches confirmAction, with a Context receiver and two
                // state holders.
                AccountActionsKt.confirmAction((Context) receiver, (MutableState) this.first, (MutableState) this.second);
                return Unit.INSTANCE;
        }
    }
}

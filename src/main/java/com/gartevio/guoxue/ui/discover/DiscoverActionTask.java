/*
 * Bundles four unrelated click actions behind one a() method, selected by kind. The three generic
 * fields are reinterpreted per kind. For example, context is a Context, a p4.c_2, a String or a
 * k4.z_2 depending on the branch, and data and state change type the same way. Each kind therefore
 * works only with the argument types its branch casts to.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import android.content.Context;

import com.gartevio.guoxue.data.MingshiClassroom;
import com.gartevio.guoxue.data.TaskContent;
import com.gartevio.guoxue.share.ShareData;
import com.gartevio.guoxue.share.ShareUrls;
import com.gartevio.guoxue.ui.classroom.ClassroomItemKt;
import com.gartevio.guoxue.ui.home.HomeRefreshLambda;
import com.gartevio.guoxue.ui.ucenter.NoticeScreenKt;

public final class DiscoverActionTask implements Function0 {
    public final int kind;
    public final Object context;
    public final Object data;
    public final Object state;

    /**
     * The four-argument form serves kinds 0 to 2; a kind paired with the wrong argument types
     * fails with ClassCastException when a() runs.
     */
    public DiscoverActionTask(Object context, Object obj, Object mutableState, int i) {
        this.kind = i;
        this.data = obj;
        this.context = context;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((MutableState) this.state).setValue(null);
                MingshiClassroom item = (MingshiClassroom) this.data;
                // The classroom id and the literal "classroom:" go through B2.c_2.k to form the
                // third argument to openUrlOrService; the second argument is an empty string.
                String classroomPayload = B2.c_2.k(item.getId(), "classroom:");
                String titlePayload = item.getTitle();
                ClassroomItemKt.openUrlOrService((Context) this.context, "", classroomPayload, titlePayload);
                break;
            case 1:
                MutableState mutableState = (MutableState) this.state;
                // Here data must be a Z3.l_2 and context a p4.c_2, which the refresh lambda is
                // launched with through k4.e_2.b.
                HomeRefreshLambda refresh = new HomeRefreshLambda((Function1) this.data, mutableState, null);
                k4.e_2.b((p4.c_2) this.context, null, null, refresh, 3);
                break;
            case 2:
                String summary = (String) this.context;
                // A blank summary falls back to the task title
                if (i4.p_2.l0(summary)) {
                    summary = ((TaskContent) this.state).getTitle();
                }
                // The summary is either the given text or the title fallback; the ShareData comes
                // from data.
                ShareUrls.shareWithoutThumb(ShareUrls.INSTANCE, summary, (ShareData) this.data);
                break;
            default:
                // Kind 3, and any other unmatched kind, ends here.
                NoticeScreenKt.markAllRead((k4.z_2) this.context, (MutableState) this.state, (MutableState) this.data);
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Fixes kind 3, so a() takes the default branch; the second state goes into data, matching
     * markAllRead's order of scope, state, data.
     */
    public DiscoverActionTask(k4.z_2 coroutineScope, MutableState mutableState, MutableState mutableState2) {
        this.kind = 3;
        this.context = coroutineScope;
        this.state = mutableState;
        this.data = mutableState2;
    }
}

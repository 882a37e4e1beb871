/*
 * Bundles several unrelated click handlers into one Function0 and picks one by caseIndex at invoke
 * time. Each case casts the four Object fields differently. Most branches hand a suspend block,
 * together with the value held in scope, to k4.e_2.b, then update navigation, a callback or a
 * MutableState. The typed constructor always builds the share case. The Object constructor serves
 * the rest, and types that do not fit the chosen case fail with ClassCastException only when the
 * wrapper is invoked.
 */
package com.gartevio.guoxue.expiry;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.gartevio.guoxue.data.BaziCaseItem;
import com.gartevio.guoxue.data.LiveOpenRoom;
import com.gartevio.guoxue.data.LiveShelfItem;
import com.gartevio.guoxue.data.OvRecCourse;
import com.gartevio.guoxue.data.OvVideoDetail;
import com.gartevio.guoxue.data.TaskContent;
import com.gartevio.guoxue.share.ShareData;
import com.gartevio.guoxue.share.ShareUrls;
import com.gartevio.guoxue.ui.discover.PlaybackRecordSaveCoroutine;
import com.gartevio.guoxue.ui.live.ReportPlayLogCoroutine;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;
import com.gartevio.guoxue.ui.paipan.CaseDeleteSuspend;

import k4.z_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CoroutineActionWrapper implements Function0 {
    /**
     * Index 0 mutes an expiry, 1 saves playback and opens a course, 2 shares, and 3 reports a play
     * log. Any other value deletes a case.
     */
    public final int caseIndex;
    public final Object scope;
    public final Object state;
    public final Object value;
    public final Object dialogState;

    public CoroutineActionWrapper(ShareData shareData, MutableState mutableState, String str, TaskContent taskContent) {
        // Fixed to the share branch. In this case the scope field holds the ShareData, not a
        // coroutine scope.
        caseIndex = 2;
        this.scope = shareData;
        this.state = mutableState;
        this.value = str;
        this.dialogState = taskContent;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0: {
                State expiryState = (MutableState) this.state;
                // Muting runs only when the l0 check on the current value is false. Either way the
                // dialog state below is cleared, so the dialog closes even when nothing is muted.
                if (!i4.p_2.l0((String) expiryState.getValue())) {
                    String current = (String) expiryState.getValue();
                    String expiryKey = ((ExpiryReminder.Decision) this.value).getExpiryKey();
                    ((ExpiryPrefs) this.scope).muteExpiry(current, expiryKey);
                }
                ((MutableState) this.dialogState).setValue(null);
                return Unit.INSTANCE;
            }
            case 1: {
                OvVideoDetail videoDetail = (OvVideoDetail) this.dialogState;
                OvRecCourse course = (OvRecCourse) this.state;
                PlaybackRecordSaveCoroutine saveCoroutine = new PlaybackRecordSaveCoroutine(videoDetail, course, null);
                // The save block is handed to k4.e_2.b first, and the push below then runs in the
                // same call.
                k4.e_2.b((p4.c_2) this.scope, null, null, saveCoroutine, 3);
                Function1<NavDestination, Unit> push = ((NavActions) this.value).getPush();
                // The numeric id is turned into text for CourseDetail, so 123 becomes "123". The
                // false flag is passed as is.
                String courseSetId = String.valueOf(course.getCourseSetId());
                push.invoke(new NavDestination.CourseDetail(courseSetId, false));
                return Unit.INSTANCE;
            }
            case 2: {
                ((MutableState) this.state).setValue(Boolean.FALSE);
                ShareData shareData = (ShareData) this.scope;
                if (shareData != null) {
                    // Blank share text falls back to the task title.
                    String str = (String) this.value;
                    // When the l0 check on the text is true, the task's title is shared instead of
                    // the text.
                    ShareUrls.shareWithoutThumb(ShareUrls.INSTANCE, i4.p_2.l0(str) ? ((TaskContent) this.dialogState).getTitle() : str, shareData);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                LiveShelfItem shelfItem = (LiveShelfItem) this.dialogState;
                LiveOpenRoom openRoom = (LiveOpenRoom) this.state;
                ReportPlayLogCoroutine reportCoroutine = new ReportPlayLogCoroutine(openRoom, shelfItem, null);
                k4.e_2.b((z_2) this.scope, null, null, reportCoroutine, 3);
                ((Function1) this.value).invoke(null);
                return Unit.INSTANCE;
            }
            default: {
                MutableState mutableState = (MutableState) this.state;
                Context context = (Context) this.dialogState;
                BaziCaseItem caseItem = (BaziCaseItem) this.value;
                // The delete work receives the case item, the state holder and the Context.
                // Nothing else happens in this branch.
                CaseDeleteSuspend deleteSuspend = new CaseDeleteSuspend(caseItem, mutableState, context, null);
                k4.e_2.b((z_2) this.scope, null, null, deleteSuspend, 3);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Parameter order differs from field order here: value is second and state is third.
     */
    public CoroutineActionWrapper(Object scope, Object value, Object state, Object dialogState, int caseIndex) {
        this.caseIndex = caseIndex;
        this.scope = scope;
        this.value = value;
        this.state = state;
        this.dialogState = dialogState;
    }
}

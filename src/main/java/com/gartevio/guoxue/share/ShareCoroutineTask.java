/*
 * No-argument callback with three behaviours, each fixed by its own constructor. Variant 0 records
 * a moments share and launches sendWxCoroutine. Variant 1 launches reserveLive when
 * logged in, and otherwise calls logout. Variant 2 submits a note. The fields are untyped slots
 * whose contents follow the variant, not their names, and every job is launched in $scope.
 */
package com.gartevio.guoxue.share;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import android.content.Context;

import com.gartevio.guoxue.data.LiveOpenRoom;
import com.gartevio.guoxue.net.AuthStore;
import com.gartevio.guoxue.ui.live.LiveRoomKt;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.paipan.NotesSubmitCoroutineKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class ShareCoroutineTask implements Function0 {
    // Selects which action this instance runs; the captured values depend on it.
    public final int variant;
    public final Object $this_ShareIfEnabled;
    public final CoroutineScope $scope;
    public final Object $url;
    public final Context $this_trackShareClick;
    public final Object $isSending$delegate;
    public final Object $subOpen$delegate;
    public final Object $showSubscribedToast$delegate;

    /**
     * Builds variant 1: the live room goes in $url and the three MutableStates in the delegate
     * slots that the subscribe action reads.
     */
    public ShareCoroutineTask(NavActions navActions, CoroutineScope coroutineScope, LiveOpenRoom liveOpenRoom, Context context, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
        this.variant = 1;
        this.$this_ShareIfEnabled = navActions;
        this.$scope = coroutineScope;
        this.$url = liveOpenRoom;
        this.$this_trackShareClick = context;
        this.$isSending$delegate = mutableState;
        this.$subOpen$delegate = mutableState2;
        this.$showSubscribedToast$delegate = mutableState3;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                {
                    // The click is recorded as a moments share before the job is created.
                    ShareKt.trackShareClick((ShareData) this.$this_ShareIfEnabled, "moments");
                    // The true flag is the only difference from ShareLaunchAction's wechat path,
                    // which passes false with the same argument layout.
                    BuildersKt.launch(this.$scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> SendWxCoroutineKt.sendWxCoroutine(this.$this_trackShareClick, true, (String) this.$url, (String) this.$isSending$delegate, (String) this.$subOpen$delegate, (String) this.$showSubscribedToast$delegate, c));
                    return Unit.INSTANCE;
                }
            case 1:
                // Checked on each click, so a logout after construction leads to the logout
                // handler instead of a subscribe job.
                if (AuthStore.isLoggedIn()) {
                    BuildersKt.launch(this.$scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> LiveRoomKt.reserveLive((LiveOpenRoom) this.$url, this.$this_trackShareClick, (MutableState) this.$isSending$delegate, (MutableState) this.$subOpen$delegate, (MutableState) this.$showSubscribedToast$delegate, c));
                } else {
                    ((NavActions) this.$this_ShareIfEnabled).getOnLogout().invoke();
                }
                return Unit.INSTANCE;
            default:
                {
                    // In variant 2 the $this_ShareIfEnabled slot holds the note text state and
                    // $url holds the submitting flag state.
                    MutableState text = (MutableState) this.$this_ShareIfEnabled;
                    String trimmed = StringsKt.trim((CharSequence) (String) text.getValue()).toString();
                    // If trim gives an empty result, the call ends with nothing submitted and
                    // no state changed.
                    if (trimmed.length() != 0) {
                        MutableState submitting = (MutableState) this.$url;
                        // The submitting flag blocks repeat submits. It is set true before the job
                        // is queued, so a second click while it is still true does nothing.
                        // Nothing here sets it back to false; the job receives the same state.
                        if (!((Boolean) submitting.getValue()).booleanValue()) {
                            submitting.setValue(Boolean.TRUE);
                            // In this variant $isSending$delegate holds an Integer, which may be
                            // null, and $this_trackShareClick holds the Context.
                            BuildersKt.launch(this.$scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> NotesSubmitCoroutineKt.submitNotes(trimmed, (Integer) this.$isSending$delegate, (MutableState) this.$subOpen$delegate, submitting, text, (MutableState) this.$showSubscribedToast$delegate, this.$this_trackShareClick, c));
                        }
                    }
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Builds variant 2; note that the Integer goes in $isSending$delegate and the submitting state
     * in $url.
     */
    public ShareCoroutineTask(CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2, Integer num, MutableState mutableState3, MutableState mutableState4, Context context) {
        this.variant = 2;
        this.$scope = coroutineScope;
        this.$this_ShareIfEnabled = mutableState;
        this.$url = mutableState2;
        this.$isSending$delegate = num;
        this.$subOpen$delegate = mutableState3;
        this.$showSubscribedToast$delegate = mutableState4;
        this.$this_trackShareClick = context;
    }

    /**
     * Builds variant 0: the four strings fill $url and then the three delegate slots in order,
     * matching the SendWxCoroutine arguments.
     */
    public ShareCoroutineTask(CoroutineScope coroutineScope, ShareData shareInfo, Context context, String str, String str2, String str3, String str4) {
        this.variant = 0;
        this.$scope = coroutineScope;
        this.$this_ShareIfEnabled = shareInfo;
        this.$this_trackShareClick = context;
        this.$url = str;
        this.$isSending$delegate = str2;
        this.$subOpen$delegate = str3;
        this.$showSubscribedToast$delegate = str4;
    }
}

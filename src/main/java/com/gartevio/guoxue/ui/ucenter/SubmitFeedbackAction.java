/*
 * Validates and submits feedback, starting from text derived from $feedbackStatus through
 * i4.p_2.F0. Empty text is rejected with a toast, and a logged-out user is sent through the
 * NavActions exit action. Otherwise $feedbackSuccess is set to true and a SubmitFeedbackCoroutine
 * is launched on $feedbackImagePick with the derived text and the state holders.
 */
package com.gartevio.guoxue.ui.ucenter;

import android.content.Context;
import android.widget.Toast;

import com.gartevio.guoxue.net.AuthStore;
import com.gartevio.guoxue.ui.nav.NavActions;

public final class SubmitFeedbackAction implements Z3.a_2 {
    public final Context $avatarUrl;
    public final NavActions $navState;
    public final k4.z_2 $feedbackImagePick;
    public final O.p0_2 $feedbackStatus;
    public final O.p0_2 $feedbackSuccess;
    public final O.p0_2 $feedbackImageUrls;
    public final O.p0_2 $feedbackContent;

    public SubmitFeedbackAction(Context avatarUrl, NavActions navState, k4.z_2 feedbackImagePick, O.p0_2 feedbackStatus, O.p0_2 feedbackSuccess, O.p0_2 feedbackImageUrls, O.p0_2 feedbackContent) {
        this.$avatarUrl = avatarUrl;
        this.$navState = navState;
        this.$feedbackImagePick = feedbackImagePick;
        this.$feedbackStatus = feedbackStatus;
        this.$feedbackSuccess = feedbackSuccess;
        this.$feedbackImageUrls = feedbackImageUrls;
        this.$feedbackContent = feedbackContent;
    }

    @Override
    public final Object a() {
        M3.r_2 sendFeedback;
        String text = i4.p_2.F0((String) this.$feedbackStatus.getValue()).toString();
        // Checked first, so empty text only shows the toast, even for a logged-out user, and no
        // navigation happens.
        if (text.length() == 0) {
            Toast.makeText(this.$avatarUrl, "请先描述问题", 0).show();
            sendFeedback = M3.r_2.a;
        } else if (!AuthStore.isLoggedIn()) {
            this.$navState.getExitAction().a();
            sendFeedback = M3.r_2.a;
        } else {
            // The flag is set before the coroutine is launched, so it already holds true while the
            // submission runs; the coroutine receives the same holder.
            this.$feedbackSuccess.setValue(Boolean.TRUE);
            final FeedbackScreenKt.SubmitFeedbackCoroutine submit = new FeedbackScreenKt.SubmitFeedbackCoroutine(text, this.$avatarUrl, this.$feedbackImageUrls, this.$feedbackStatus, this.$feedbackContent, this.$feedbackSuccess, null);
            k4.e_2.b(this.$feedbackImagePick, null, null, submit, 3);
            sendFeedback = M3.r_2.a;
        }
        return sendFeedback;
    }
}

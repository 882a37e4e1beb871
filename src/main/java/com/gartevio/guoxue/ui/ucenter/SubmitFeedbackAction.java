/*
 * Validates and submits feedback, starting from the trimmed text of $feedbackStatus. Empty text
 * is rejected with a toast, and a logged-out user is sent to sign-in through the NavActions logout
 * action. Otherwise $feedbackSuccess is set to true and a SubmitFeedbackCoroutine
 * is launched on $feedbackImagePick with the derived text and the state holders.
 */
package com.gartevio.guoxue.ui.ucenter;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.content.Context;
import android.widget.Toast;

import com.gartevio.guoxue.net.AuthStore;
import com.gartevio.guoxue.ui.nav.NavActions;

public final class SubmitFeedbackAction implements Function0<Unit> {
    public final Context $avatarUrl;
    public final NavActions $navState;
    public final kotlinx.coroutines.CoroutineScope $feedbackImagePick;
    public final MutableState $feedbackStatus;
    public final MutableState $feedbackSuccess;
    public final MutableState $feedbackImageUrls;
    public final MutableState $feedbackContent;

    public SubmitFeedbackAction(Context avatarUrl, NavActions navState, kotlinx.coroutines.CoroutineScope feedbackImagePick, MutableState feedbackStatus, MutableState feedbackSuccess, MutableState feedbackImageUrls, MutableState feedbackContent) {
        this.$avatarUrl = avatarUrl;
        this.$navState = navState;
        this.$feedbackImagePick = feedbackImagePick;
        this.$feedbackStatus = feedbackStatus;
        this.$feedbackSuccess = feedbackSuccess;
        this.$feedbackImageUrls = feedbackImageUrls;
        this.$feedbackContent = feedbackContent;
    }

    @Override
    public final Unit invoke() {
        Unit sendFeedback;
        String text = kotlin.text.StringsKt.trim((CharSequence) this.$feedbackStatus.getValue()).toString();
        // Checked first, so empty text only shows the toast, even for a logged-out user, and no
        // navigation happens.
        if (text.length() == 0) {
            Toast.makeText(this.$avatarUrl, "请先描述问题", Toast.LENGTH_SHORT).show();
            sendFeedback = Unit.INSTANCE;
        } else if (!AuthStore.isLoggedIn()) {
            this.$navState.getOnLogout().invoke();
            sendFeedback = Unit.INSTANCE;
        } else {
            // The flag is set before the coroutine is launched, so it already holds true while the
            // submission runs; the coroutine receives the same holder.
            this.$feedbackSuccess.setValue(Boolean.TRUE);
            final SubmitFeedbackCoroutine submit = new SubmitFeedbackCoroutine(text, this.$avatarUrl, this.$feedbackImageUrls, this.$feedbackStatus, this.$feedbackContent, this.$feedbackSuccess);
            kotlinx.coroutines.BuildersKt.launch(this.$feedbackImagePick, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                    (kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super Unit>, Object>) (s, c) -> submit.invoke(c));
            sendFeedback = Unit.INSTANCE;
        }
        return sendFeedback;
    }
}

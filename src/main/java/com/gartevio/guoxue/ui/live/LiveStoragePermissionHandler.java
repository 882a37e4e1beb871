/*
 * Receives a Boolean grant result and either saves the QR code through WechatFollowUi.saveQrCode
 * or shows a toast saying storage permission is needed to save to the photo album. The granted and
 * saveAction states and the scope are passed straight through to saveQrCode.
 */
package com.gartevio.guoxue.ui.live;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LiveStoragePermissionHandler implements Function1 {
    public final MutableState pending;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final MutableState granted;
    public final MutableState saveAction;
    public final Context context;

    public LiveStoragePermissionHandler(MutableState pending, MutableState granted, MutableState saveAction, Context context, kotlinx.coroutines.CoroutineScope scope) {
        this.pending = pending;
        this.scope = scope;
        this.granted = granted;
        this.saveAction = saveAction;
        this.context = context;
    }

    @Override
    public final Object invoke(Object o) {
        boolean booleanValue = ((Boolean) o).booleanValue();
        MutableState pending = this.pending;
        // Acts only while pending is true and clears it first, so a second delivery of the same
        // result does nothing. When pending is already false, even a grant is ignored.
        if (((Boolean) pending.getValue()).booleanValue()) {
            pending.setValue(Boolean.FALSE);
            Context context = this.context;
            if (booleanValue) {
                kotlinx.coroutines.CoroutineScope scope = this.scope;
                WechatFollowUi.INSTANCE.saveQrCode(granted, saveAction, context, scope);
            } else {
                WechatFollowUi.INSTANCE.showToast(context, "需要存储权限才能保存到相册");
            }
        }
        return Unit.INSTANCE;
    }
}

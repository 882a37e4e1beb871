/*
 * Carries one of two no-argument actions, picked by the state field that each constructor sets.
 * State 0 launches courseItemsLoadCoroutine for "recommend" on the CoroutineScope kept in
 * owner. State 1 either captures a certificate image or requests the storage write
 * permission. Both constructors fill the same Object fields with different types, so each branch
 * of a() casts them back to its own layout; a mismatch would throw ClassCastException. Every path
 * returns Unit.INSTANCE.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import androidx.activity.compose.ManagedActivityResultLauncher;
import kotlinx.coroutines.CoroutineScope;

import com.gartevio.guoxue.data.CertDetail;

public final class StoragePermissionAction implements Function0 {
    /**
     * 0 comes from the first constructor and 1 from the second; a() treats every value other than
     * 0 as the certificate branch.
     */
    public final int state;
    /**
     * Holds a CoroutineScope for state 0 and a Context for state 1.
     */
    public final Object owner;
    public final Object permissionHost;
    public final MutableState permissionState;
    public final MutableState grantedState;
    /**
     * activity, userStore and pageState are typed Object because state 0 stores MutableState values
     * here, while state 1 stores an Activity, a CertDetail and a CoroutineScope.
     */
    public final Object activity;
    public final Object userStore;
    public final Object pageState;
    public final MutableState rectState;

    /**
     * Field names do not match what this layout stores: the fourth argument goes to
     * permissionHost, and the fifth to seventh go to activity, userStore and pageState.
     */
    public StoragePermissionAction(CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7) {
        this.state = 0;
        this.owner = coroutineScope;
        this.permissionState = mutableState;
        this.grantedState = mutableState2;
        this.rectState = mutableState3;
        this.permissionHost = mutableState4;
        this.activity = mutableState5;
        this.userStore = mutableState6;
        this.pageState = mutableState7;
    }

    public StoragePermissionAction(Context context, ManagedActivityResultLauncher permissionLauncher, MutableState mutableState, MutableState mutableState2, Activity activity, CertDetail certDetail, CoroutineScope coroutineScope, MutableState mutableState3) {
        this.state = 1;
        this.owner = context;
        this.permissionHost = permissionLauncher;
        this.permissionState = mutableState;
        this.grantedState = mutableState2;
        this.activity = activity;
        this.userStore = certDetail;
        this.pageState = coroutineScope;
        this.rectState = mutableState3;
    }

    @Override
    public final Object invoke() {
        Rect rect;
        Boolean bool = Boolean.TRUE;
        switch (this.state) {
            case 0:
                MutableState mutableState = this.permissionState;
                MutableState mutableState2 = this.grantedState;
                MutableState mutableState3 = this.rectState;
                MutableState mutableState4 = (MutableState) this.activity;
                MutableState mutableState5 = (MutableState) this.userStore;
                MutableState mutableState6 = (MutableState) this.pageState;
                MutableState mutableState7 = (MutableState) this.permissionHost;
                // The locals are renumbered, but this argument list puts the seven constructor
                // arguments back in the order they were passed (1, 2, 3, 4, 5, 6, 7), followed by
                // a trailing null.
                kotlinx.coroutines.BuildersKt.launch((CoroutineScope) this.owner, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> CourseItemsLoadCoroutineKt.courseItemsLoadCoroutine("recommend", mutableState, mutableState2, mutableState3, mutableState7, mutableState4, mutableState5, mutableState6, c));
                return Unit.INSTANCE;

            default:
                MutableState mutableState8 = this.permissionState;
                // Does nothing at all while permissionState holds true.
                if (!((Boolean) mutableState8.getValue()).booleanValue()) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    Context context = (Context) this.owner;
                    // Below Android 10 the storage write permission has to be granted first
                    if (sdkInt >= 29 || context.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                        CoroutineScope coroutineScope = (CoroutineScope) this.pageState;
                        Activity activity = (Activity) this.activity;
                        // Needs both a non-null Activity and a non-null Rect from rectState. If
                        // either is missing, control falls to the final return with no capture and
                        // no permission request.
                        if (activity != null && (rect = (Rect) this.rectState.getValue()) != null) {
                            // Takes the certificate number from the CertDetail in userStore and
                            // the scope from pageState, and builds the two callbacks from
                            // permissionState and the context.
                            com.gartevio.guoxue.ui.ucenter.CertificateKt.captureCertificate(context, activity, rect, ((CertDetail) this.userStore).getCertNo(), coroutineScope, new com.gartevio.guoxue.dianji.ValueSetter(13, mutableState8), new com.gartevio.guoxue.ToastCallback(context, 5));
                            return Unit.INSTANCE;
                        }
                    } else {
                        // Reached only below API 29 when checkSelfPermission returned something
                        // other than 0. grantedState is set to true before k is called with the
                        // permission name.
                        this.grantedState.setValue(bool);
                        ((ManagedActivityResultLauncher) this.permissionHost).launch("android.permission.WRITE_EXTERNAL_STORAGE");
                    }
                }
                return Unit.INSTANCE;
        }
    }
}

/*
 * Handles the boolean outcome of a permission request, acting only while $cameraLauncher holds
 * true. On a grant it captures the certificate inside the Rect stored in $platformName, passing
 * the certificate number and follow-up actions built on $storageSavedToPath and the context. On a
 * denial it shows a short toast.
 */
package com.gartevio.guoxue.ui.ucenter;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.widget.Toast;

import com.gartevio.guoxue.data.CertDetail;
import com.gartevio.guoxue.dianji.ValueSetter;

public final class SaveImageCallback implements Function1 {
    public final Context $ctx;
    public final MutableState $cameraLauncher;
    public final Activity $scope;
    public final CertDetail $game;
    public final kotlinx.coroutines.CoroutineScope $performSave;
    public final MutableState $platformName;
    public final MutableState $storageSavedToPath;

    public SaveImageCallback(Context ctx, MutableState cameraLauncher, Activity scope, CertDetail game, kotlinx.coroutines.CoroutineScope performSave, MutableState platformName, MutableState storageSavedToPath) {
        this.$ctx = ctx;
        this.$cameraLauncher = cameraLauncher;
        this.$scope = scope;
        this.$game = game;
        this.$performSave = performSave;
        this.$platformName = platformName;
        this.$storageSavedToPath = storageSavedToPath;
    }

    @Override
    public final Object invoke(Object grantedValue) {
        final boolean granted = ((Boolean) grantedValue).booleanValue();
        // The flag is cleared before any other step, so a capture or toast happens at most once
        // each time the flag is set to true.
        if (((Boolean) this.$cameraLauncher.getValue()).booleanValue()) {
            this.$cameraLauncher.setValue(Boolean.FALSE);
            if (granted) {
                Activity activity = this.$scope;
                // A null activity or a missing Rect ends the call silently with the flag already
                // cleared, giving neither a capture nor a toast.
                if (activity != null) {
                    Rect rect = (Rect) this.$platformName.getValue();
                    if (rect != null) {
                        CertificateKt.captureCertificate(this.$ctx, activity, rect, this.$game.getCertNo(), this.$performSave, new ValueSetter(13, this.$storageSavedToPath), new com.gartevio.guoxue.ToastCallback(this.$ctx, 5));
                    }
                }
            } else {
                Toast.makeText(this.$ctx, "需要存储权限才能保存到相册", Toast.LENGTH_SHORT).show();
            }
        }
        return Unit.INSTANCE;
    }
}

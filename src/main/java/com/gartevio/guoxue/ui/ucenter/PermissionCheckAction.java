/*
 * Runs when a certificate image save is requested, and does nothing while the $capturedBitmap flag
 * is already true. Otherwise it either asks for the storage write permission or goes straight to
 * CertificateKt.saveCertificateImage. On the permission path it marks $storageSaveCertDetail
 * true, launches the request through $storagePermissionLauncher and returns without saving.
 */
package com.gartevio.guoxue.ui.ucenter;

import android.content.Context;
import android.os.Build;
import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class PermissionCheckAction implements Function0<Unit> {
    public final Context $ctx;
    public final ManagedActivityResultLauncher $storagePermissionLauncher;
    public final MutableState $capturedBitmap;
    public final MutableState $storageSaveCertDetail;
    public final CoroutineScope $scope;
    public final MutableState $storagePermissionRequested;
    public final MutableState $storageSaveCtx;

    public PermissionCheckAction(Context ctx, ManagedActivityResultLauncher storagePermissionLauncher, MutableState capturedBitmap, MutableState storageSaveCertDetail, CoroutineScope scope, MutableState storagePermissionRequested, MutableState storageSaveCtx) {
        this.$ctx = ctx;
        this.$storagePermissionLauncher = storagePermissionLauncher;
        this.$capturedBitmap = capturedBitmap;
        this.$storageSaveCertDetail = storageSaveCertDetail;
        this.$scope = scope;
        this.$storagePermissionRequested = storagePermissionRequested;
        this.$storageSaveCtx = storageSaveCtx;
    }

    @Override
    public final Unit invoke() {
        // When this flag holds true, both the permission check and the save are skipped entirely.
        if (!((Boolean) this.$capturedBitmap.getValue()).booleanValue()) {
            // Before Android 10, saving to the gallery needs the storage permission first
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && this.$ctx.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                this.$storageSaveCertDetail.setValue(Boolean.TRUE);
                this.$storagePermissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE");
                return Unit.INSTANCE;
            }
            // Reached on Android 10 and later whatever the permission state, and on older versions
            // only when checkSelfPermission returned 0, the granted value.
            CertificateKt.saveCertificateImage(this.$storagePermissionRequested, this.$storageSaveCtx, this.$capturedBitmap, this.$ctx, this.$scope);
        }
        return Unit.INSTANCE;
    }
}

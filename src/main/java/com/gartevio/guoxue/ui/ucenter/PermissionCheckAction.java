/*
 * Runs when a certificate image save is requested, and does nothing while the $capturedBitmap flag
 * is already true. Otherwise it either asks for the storage write permission or goes straight to
 * CertImageSaver.saveCertificateImage. On the permission path it marks $storageSaveCertDetail
 * true, launches the request through $storagePermissionLauncher and returns without saving.
 */
package com.gartevio.guoxue.ui.ucenter;

import android.content.Context;
import android.os.Build;

public final class PermissionCheckAction implements Z3.a_2 {
    public final Context $ctx;
    public final e.j_2 $storagePermissionLauncher;
    public final O.p0_2 $capturedBitmap;
    public final O.p0_2 $storageSaveCertDetail;
    public final p4.c_2 $scope;
    public final O.p0_2 $storagePermissionRequested;
    public final O.p0_2 $storageSaveCtx;

    public PermissionCheckAction(Context ctx, e.j_2 storagePermissionLauncher, O.p0_2 capturedBitmap, O.p0_2 storageSaveCertDetail, p4.c_2 scope, O.p0_2 storagePermissionRequested, O.p0_2 storageSaveCtx) {
        this.$ctx = ctx;
        this.$storagePermissionLauncher = storagePermissionLauncher;
        this.$capturedBitmap = capturedBitmap;
        this.$storageSaveCertDetail = storageSaveCertDetail;
        this.$scope = scope;
        this.$storagePermissionRequested = storagePermissionRequested;
        this.$storageSaveCtx = storageSaveCtx;
    }

    @Override
    public final Object a() {
        // When this flag holds true, both the permission check and the save are skipped entirely.
        if (!((Boolean) this.$capturedBitmap.getValue()).booleanValue()) {
            // Before Android 10, saving to the gallery needs the storage permission first
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && this.$ctx.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                this.$storageSaveCertDetail.setValue(Boolean.TRUE);
                this.$storagePermissionLauncher.k("android.permission.WRITE_EXTERNAL_STORAGE");
                return M3.r_2.a;
            }
            // Reached on Android 10 and later whatever the permission state, and on older versions
            // only when checkSelfPermission returned 0, the granted value.
            CertImageSaver.saveCertificateImage(this.$storagePermissionRequested, this.$storageSaveCtx, this.$capturedBitmap, this.$ctx, this.$scope);
        }
        return M3.r_2.a;
    }
}

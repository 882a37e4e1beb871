/*
 * Receives the PixelCopy completion code and hands it to a new PixelCopyResultTask, along with the
 * handlers, context, bitmap and string this callback captured. The task is launched through
 * k4.e_2.b on the p4.c_2 held here.
 */
package com.gartevio.guoxue.ui.ucenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.PixelCopy;

public final class PixelCopyCallback implements PixelCopy.OnPixelCopyFinishedListener {
    public final p4.c_2 $ctx;
    public final Z3.l_2 $game;
    public final Z3.l_2 $onSuccess;
    public final Context $scope;
    public final Bitmap $capturedBitmap;
    public final String $bitmap;

    public PixelCopyCallback(p4.c_2 ctx, Z3.l_2 game, Z3.l_2 onSuccess, Context scope, Bitmap capturedBitmap, String bitmap) {
        this.$ctx = ctx;
        this.$game = game;
        this.$onSuccess = onSuccess;
        this.$scope = scope;
        this.$capturedBitmap = capturedBitmap;
        this.$bitmap = bitmap;
    }

    @Override
    public final void onPixelCopyFinished(final int copyResult) {
        // The result code is not checked here; both success and failure codes are passed on to the
        // task.
        final PixelCopyResultTask task = new PixelCopyResultTask(copyResult, this.$game, this.$onSuccess, this.$scope, this.$capturedBitmap, this.$bitmap, null);
        k4.e_2.b(this.$ctx, null, null, task, 3);
    }
}

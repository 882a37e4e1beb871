/*
 * Receives the PixelCopy completion code and hands it to a new PixelCopyResultTask, along with the
 * handlers, context, bitmap and string this callback captured. The task is launched in the
 * coroutine scope held here.
 */
package com.gartevio.guoxue.ui.ucenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.PixelCopy;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class PixelCopyCallback implements PixelCopy.OnPixelCopyFinishedListener {
    public final CoroutineScope $ctx;
    public final Function1 $game;
    public final Function1 $onSuccess;
    public final Context $scope;
    public final Bitmap $capturedBitmap;
    public final String $bitmap;

    public PixelCopyCallback(CoroutineScope ctx, Function1 game, Function1 onSuccess, Context scope, Bitmap capturedBitmap, String bitmap) {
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
        final PixelCopyResultTask task = new PixelCopyResultTask(copyResult, this.$game, this.$onSuccess, this.$scope, this.$capturedBitmap, this.$bitmap);
        kotlinx.coroutines.BuildersKt.launch(this.$ctx, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, task);
    }
}

/*
 * Hands the outcome of an Android PixelCopy request to a Function1 callback. A successful copy
 * delivers the captured Bitmap; any other result delivers null.
 */
package com.gartevio.guoxue.ui.learn;

import kotlin.jvm.functions.Function1;

import android.graphics.Bitmap;
import android.view.PixelCopy;

public final class PixelCopyCallback implements PixelCopy.OnPixelCopyFinishedListener {
    public final Function1 $type;
    public final Bitmap $cachedFlags;

    public PixelCopyCallback(Function1 type, Bitmap cachedFlags) {
        this.$type = type;
        this.$cachedFlags = cachedFlags;
    }

    @Override
    public final void onPixelCopyFinished(int result) {
        Bitmap bitmap;
        // 0 is PixelCopy.SUCCESS; on failure the callback receives null
        if (result == 0) {
            bitmap = this.$cachedFlags;
        } else {
            bitmap = null;
        }
        // The callback runs for every result, so it must accept null. On success it gets the same
        // Bitmap object that was captured.
        this.$type.invoke(bitmap);
    }
}

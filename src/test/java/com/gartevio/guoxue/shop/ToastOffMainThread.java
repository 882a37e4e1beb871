package com.gartevio.guoxue.shop;

import android.content.Context;
import android.os.Looper;
import android.widget.Toast;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * Test harness only: in the compose test rule, a screen's coroutine resumes on the HTTP client's thread after a
 * request (on a device it resumes on the main thread), and a toast there needs a Looper.
 */
@Implements(Toast.class)
public class ToastOffMainThread extends ShadowToast {
    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        if (Looper.myLooper() == null) Looper.prepare();
        return ShadowToast.makeText(context, text, duration);
    }
}

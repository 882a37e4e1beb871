/*
 * Tells the engine, through owner, when the app comes to the foreground (its first started
 * activity) and when it goes to the background (its last activity stopped).
 */
package app.im;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.os.Bundle;

import com.aliyun.im.interaction.ImInterface;

/**
 * Of the callbacks this class implements, only onActivityStarted and onActivityStopped act; the
 * others are empty.
 */
public final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks, ComponentCallbacks {
    /**
     * Must be set before the first activity starts, since the first start and the last stop both
     * call into it.
     */
    public ImSdkWrapper owner;
    /**
     * Number of activities that are started but not yet stopped; a change from 0 to 1 means
     * foreground, and a change from 1 to 0 means background.
     */
    public int startedCount;

    @Override
    public final void onActivityStarted(Activity activity) {
        // The post-increment tests the old value. The first start sees 0, reports foreground and
        // leaves 1. A second activity sees 1 and reports nothing.
        if (startedCount++ == 0) {
            owner.notifyAppEvent2(ImInterface.APP_FOREGROUND);
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        // The guard keeps an unmatched stop from driving the count below zero. A count of 1 drops
        // to 0 and reports background; a count of 0 stays 0 and reports nothing.
        if (startedCount > 0 && --startedCount == 0) {
            owner.notifyAppEvent2(ImInterface.APP_BACKGROUND);
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
    }

    @Override
    public final void onLowMemory() {
    }
}

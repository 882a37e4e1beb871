/*
 * Ties the held ChatSession to its lifecycle owner. Reaching ON_START calls connect with the
 * Context kept at construction, and ON_STOP calls disconnect. ON_CREATE, ON_RESUME, ON_PAUSE,
 * ON_DESTROY and ON_ANY fall through to a plain return, and a null session turns both handled
 * events into no-ops.
 */
package com.gartevio.guoxue.ui.live;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.gartevio.guoxue.data.ChatSession;

/** 直播间生命周期观察者：启动时连接直播控制器，停止时断开 */
public final class LiveRoomLifecycleObserver implements LifecycleEventObserver {
    public final ChatSession liveController;

    public final Context context;

    public LiveRoomLifecycleObserver(ChatSession liveController, Context context) {
        this.liveController = liveController;
        this.context = context;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        Context context = this.context;
        ChatSession viewModel = this.liveController;
        // The case labels are ordinals, so 1 means ON_START and 4 means ON_STOP, following
        // Lifecycle.Event's declaration order.
        switch (event.ordinal()) {
            case 1:
                if (viewModel != null) {
                    viewModel.connect(context);
                    return;
                }
                return;
            case 2:
            case 3:
            default:
                return;
            case 4:
                if (viewModel != null) {
                    viewModel.disconnect();
                    return;
                }
                return;
        }
    }
}

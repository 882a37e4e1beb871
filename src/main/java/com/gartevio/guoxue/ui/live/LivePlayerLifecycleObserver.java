/*
 * Connects the held ChatSession when its lifecycle owner reaches ON_START and disconnects it on
 * ON_STOP. Every other event, including ON_DESTROY, is ignored. The Context passed to connect is
 * the one given at construction, and a null session makes both handled events do nothing.
 */
package com.gartevio.guoxue.ui.live;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.gartevio.guoxue.data.ChatSession;

/** 直播页生命周期观察者：启动时连接直播控制器，停止时断开 */
public final class LivePlayerLifecycleObserver implements LifecycleEventObserver {
    public final ChatSession liveController;

    public final Context context;

    public LivePlayerLifecycleObserver(ChatSession liveController, Context context) {
        this.liveController = liveController;
        this.context = context;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        Context context = this.context;
        ChatSession viewModel = this.liveController;
        // Switches on the ordinal, not the constant. It relies on Lifecycle.Event declaring
        // ON_START at position 1 and ON_STOP at position 4.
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

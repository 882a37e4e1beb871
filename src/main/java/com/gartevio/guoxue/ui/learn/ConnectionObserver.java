/*
 * A LifecycleEventObserver that ties the captured ChatSession to its owner's lifecycle events. The
 * stored Context is used only when connecting, and the LifecycleOwner argument is ignored.
 */
package com.gartevio.guoxue.ui.learn;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.gartevio.guoxue.data.ChatSession;

// Connects the chat session on start and disconnects it on stop.
public final class ConnectionObserver implements LifecycleEventObserver {
    public final ChatSession $client;
    public final Context $context;

    public ConnectionObserver(ChatSession chatSession, Context context) {
        this.$client = chatSession;
        this.$context = context;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        // Dispatches on the enum position of Lifecycle.Event, where 1 is ON_START and 4 is ON_STOP
        // in androidx declaration order. Every other event, ON_DESTROY included, leaves the
        // session untouched.
        int ordinal = event.ordinal();
        ChatSession chatSession = this.$client;
        switch (ordinal) {
            case 1:
                chatSession.connect(this.$context);
                return;
            case 4:
                chatSession.disconnect();
                return;
            default:
                return;
        }
    }
}

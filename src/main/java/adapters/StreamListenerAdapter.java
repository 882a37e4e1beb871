/*
 * Stands for the app's stream listener at the engine (kind 2): a rejection of the stream is
 * reposted to the listener on the main thread.
 */
package adapters;

import com.aliyun.im.interaction.stream.ImStreamSender;

import dispatch.MainThreadExecutor;

public final class StreamListenerAdapter implements ImStreamSender.OnStreamListener {
    public final int kind;
    public final ImStreamSender.OnStreamListener listener;

    public StreamListenerAdapter(int kind, ImStreamSender.OnStreamListener listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void onReject(int code, String msg) {
        if (listener != null) {
            MainThreadExecutor.post(() -> listener.onReject(code, msg));
        }
    }
}

/*
 * Makes the wrapper's ListenerProxy for an app's SDK listener (kind 4, the only one used).
 */
package factory;

import app.im.ImSdkWrapper;
import app.im.Transform;

import com.aliyun.im.interaction.ImSdkListener;

public final class CallbackTask implements Transform<ImSdkListener, ImSdkWrapper.ListenerProxy> {
    public final int kind;
    public final ImSdkWrapper wrapper;

    public CallbackTask(int kind, ImSdkWrapper wrapper) {
        this.kind = kind;
        this.wrapper = wrapper;
    }

    @Override
    public ImSdkWrapper.ListenerProxy transform(ImSdkListener listener) {
        ImSdkWrapper.ListenerProxy proxy = wrapper.new ListenerProxy();
        proxy.delegate = listener;
        return proxy;
    }
}

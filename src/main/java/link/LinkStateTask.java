/*
 * Posted by the wrapper's ListenerProxy for a link-state event (kind 2); reads the delegate when
 * run and skips the call if it is null by then.
 */
package link;

import app.im.ImSdkWrapper;

import com.aliyun.im.interaction.ImLinkStateEvent;
import com.aliyun.im.interaction.ImSdkListener;

public final class LinkStateTask implements Runnable {
    public final ImSdkWrapper.ListenerProxy proxy;
    public final int kind;
    public final ImLinkStateEvent event;

    public LinkStateTask(ImSdkWrapper.ListenerProxy proxy, int kind, ImLinkStateEvent event) {
        this.proxy = proxy;
        this.kind = kind;
        this.event = event;
    }

    @Override
    public void run() {
        ImSdkListener delegate = proxy.delegate;
        if (delegate != null) {
            delegate.onLinkStateEvent(event);
        }
    }
}

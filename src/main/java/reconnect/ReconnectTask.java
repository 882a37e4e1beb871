/*
 * Posted by the wrapper's ListenerProxy when the engine has reconnected (kind 5); reads the
 * delegate when run and skips the call if it is null by then.
 */
package reconnect;

import app.im.ImSdkWrapper;

import com.aliyun.im.interaction.ImGroupInfo;
import com.aliyun.im.interaction.ImSdkListener;

import java.util.ArrayList;

public final class ReconnectTask implements Runnable {
    public final ImSdkWrapper.ListenerProxy proxy;
    public final int kind;
    public final ArrayList<ImGroupInfo> groups;

    public ReconnectTask(ImSdkWrapper.ListenerProxy proxy, int kind, ArrayList<ImGroupInfo> groups) {
        this.proxy = proxy;
        this.kind = kind;
        this.groups = groups;
    }

    @Override
    public void run() {
        ImSdkListener delegate = proxy.delegate;
        if (delegate != null) {
            delegate.onReconnectSuccess(groups);
        }
    }
}

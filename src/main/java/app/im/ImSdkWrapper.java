/*
 * Wraps one native IM engine behind the SDK interface, and every call first checks that an engine
 * exists, otherwise returning a neutral value or failing the callback. init creates and
 * initialises the engine, then registers lifecycle callbacks and a connectivity receiver. unInit
 * undoes those steps in order, destroys the engine and drops the lazily built message, group and
 * attachment managers, so the next init builds fresh ones bound to the new engine's interface.
 * Listeners given to the engine are ListenerProxy objects that repost each event through
 * MainThreadExecutor. SingletonHolder builds the shared instance once.
 */
package app.im;

import common.ListenerRegistry;
import common.ListenerTask;

import tasks.C2cMessageTask;
import tasks.GroupTask;
import tasks.MessageTask;

import reconnect.ReconnectTask;
import reconnect.TokenExpiredTask;

import connect.ConnectSuccessTask;

import link.LinkStateTask;

import factory.CallbackTask;

import dispatch.CallbackDispatcher;
import dispatch.MainThreadExecutor;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.Log;

import com.aliyun.im.AliVCIMGroupInterface;
import com.aliyun.im.AliVCIMInterface;
import com.aliyun.im.AliVCIMMessageInterface;
import com.aliyun.im.IAliVCIMAttachmentManager;
import com.aliyun.im.interaction.ImEngine;
import com.aliyun.im.interaction.ImGroupInfo;
import com.aliyun.im.interaction.ImLinkStateEvent;
import com.aliyun.im.interaction.ImLoginReq;
import com.aliyun.im.interaction.ImSdkCallback;
import com.aliyun.im.interaction.ImSdkConfig;
import com.aliyun.im.interaction.ImSdkListener;
import com.aliyun.im.interaction.ImTokenCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public final class ImSdkWrapper implements AliVCIMInterface, ConnectionListener {
    /**
     * Null until init succeeds and again after unInit; every public method checks it before use.
     */
    public ImEngine engine;
    /**
     * These three managers are created on first request, bound to the engine's interface at that
     * moment, and reset to null by unInit.
     */
    public ImMessageBridge messageManager;
    public MessageManagerImpl groupManager;
    public AttachmentManagerImpl attachmentManager;
    public LifecycleCallbacks lifecycleCallbacks;
    public ConnectivityReceiver networkMonitor;
    /**
     * Set only by a successful init and read by unInit to unregister the lifecycle callbacks.
     */
    public WeakReference<Context> appContextRef;
    /**
     * Created in SingletonHolder; its listeners map keys each caller listener to the ListenerProxy
     * handed to the engine, which removeSdkListener relies on.
     */
    public ListenerRegistry listenerRegistry;

    /**
     * Returns null without an engine; otherwise returns the cached manager, creating it once with
     * the engine's interface as its target.
     */
    @Override
    public final IAliVCIMAttachmentManager GetAttachmentManager() {
        ImEngine engine2 = this.engine;
        if (engine2 == null) {
            return null;
        }
        if (this.attachmentManager == null) {
            AttachmentManagerImpl manager = new AttachmentManagerImpl();
            manager.target = engine2.getInterface();
            this.attachmentManager = manager;
        }
        return this.attachmentManager;
    }

    /**
     * Without an engine the event is dropped silently.
     */
    @Override
    public final void notifyAppEvent2(int i) {
        ImEngine engine2 = this.engine;
        if (engine2 != null) {
            engine2.getInterface().notifyAppEvent(i);
        }
    }

    /**
     * Null listeners and calls before init are ignored; the engine receives the registry's wrapper
     * rather than the caller's listener, so removal has to go through the same registry.
     */
    @Override
    public final void addSdkListener(ImSdkListener imSdkListener) {
        if (imSdkListener == null) {
            return;
        }
        ImEngine engine2 = this.engine;
        if (engine2 != null) {
            engine2.getInterface().addSdkListener((ListenerProxy) this.listenerRegistry.wrap(imSdkListener));
        }
    }

    @Override
    public final String getCurrentUserId() {
        ImEngine engine2 = this.engine;
        if (engine2 != null) {
            return engine2.getInterface().getCurrentUserId();
        }
        return null;
    }

    /**
     * Like the message manager, the group manager gets its own ListenerRegistry built around a
     * task object that refers back to the manager.
     */
    @Override
    public final AliVCIMGroupInterface getGroupManager() {
        ImEngine engine2 = this.engine;
        if (engine2 == null) {
            return null;
        }
        if (this.groupManager == null) {
            MessageManagerImpl manager = new MessageManagerImpl();
            manager.imInterface = engine2.getInterface();
            manager.listenerRegistry = new ListenerRegistry(new GroupTask(6, manager));
            this.groupManager = manager;
        }
        return this.groupManager;
    }

    @Override
    public final AliVCIMMessageInterface getMessageManager() {
        ImEngine engine2 = this.engine;
        if (engine2 == null) {
            return null;
        }
        if (this.messageManager == null) {
            ImMessageBridge bridge = new ImMessageBridge();
            bridge.imInterface = engine2.getInterface();
            bridge.listenerRegistry = new ListenerRegistry(new MessageTask(4, bridge));
            this.messageManager = bridge;
        }
        return this.messageManager;
    }

    /**
     * Returns 1001 if an engine already exists and 1002 if one cannot be created; otherwise
     * returns the engine's own init result, where 0 is success.
     */
    @Override
    public final int init(Context context, ImSdkConfig imSdkConfig) {
        if (this.engine != null) {
            return 1001;
        }
        ImEngine createEngine = ImEngine.createEngine();
        this.engine = createEngine;
        if (createEngine == null) {
            return 1002;
        }
        int init = createEngine.init(context, imSdkConfig);
        // On failure the new engine is destroyed and the field cleared, so isInited stays false, a
        // later init can try again and nothing is registered with the application.
        if (init != 0) {
            ImEngine imEngine = this.engine;
            if (imEngine != null) {
                ImEngine.destroyEngine(imEngine);
                this.engine = null;
            }
        } else {
            // Callbacks are registered on the Application, taken directly or from the context, and
            // it is held weakly so unInit can unregister them without the wrapper keeping it
            // reachable.
            Application application = context instanceof Application ? (Application) context : (Application) context.getApplicationContext();
            this.appContextRef = new WeakReference<>(application);
            application.registerActivityLifecycleCallbacks(this.lifecycleCallbacks);
            application.registerComponentCallbacks(this.lifecycleCallbacks);
            ConnectivityReceiver connectivityReceiver = this.networkMonitor;
            if (context != null) {
                // The lock and listening flag make registration happen once; a pass while already
                // listening leaves the receiver and its references unchanged.
                synchronized (connectivityReceiver.lock) {
                    if (!connectivityReceiver.listening) {
                        connectivityReceiver.contextRef = new WeakReference<>(context.getApplicationContext());
                        // The receiver reports back to this wrapper as its ConnectionListener
                        // through a weak reference.
                        connectivityReceiver.listenerRef = new WeakReference<>(this);
                        IntentFilter intentFilter = new IntentFilter();
                        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                        context.getApplicationContext().registerReceiver(connectivityReceiver, intentFilter);
                        connectivityReceiver.connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                        connectivityReceiver.listening = true;
                    }
                }
            }
        }
        return init;
    }

    @Override
    public final boolean isInited() {
        ImEngine engine2 = this.engine;
        if (engine2 != null) {
            return engine2.isInited();
        }
        return false;
    }

    @Override
    public final boolean isLogin() {
        ImEngine engine2 = this.engine;
        if (engine2 != null) {
            return engine2.getInterface().isLogin();
        }
        return false;
    }

    /**
     * Reports true when no engine exists, so before init or after unInit the wrapper counts as
     * logged out while isLogin reports false.
     */
    @Override
    public final boolean isLogout() {
        ImEngine engine2 = this.engine;
        if (engine2 != null) {
            return engine2.getInterface().isLogout();
        }
        return true;
    }

    /**
     * With an engine, the caller's callback is wrapped so results go through CallbackDispatcher;
     * without one the callback fails at once with error 601, as logout does.
     */
    @Override
    public final void login(ImLoginReq imLoginReq, ImSdkCallback imSdkCallback) {
        ImEngine engine2 = this.engine;
        if (engine2 != null) {
            engine2.getInterface().login(imLoginReq, new LoginCallbackAdapter(imSdkCallback));
        } else {
            CallbackDispatcher.fail(imSdkCallback, new com.aliyun.im.common.Error(601, "SDK\u672a\u521d\u59cb\u5316"));
        }
    }

    @Override
    public final void logout(ImSdkCallback imSdkCallback) {
        ImEngine engine2 = this.engine;
        if (engine2 != null) {
            engine2.getInterface().logout(new LogoutCallbackAdapter(imSdkCallback));
        } else {
            CallbackDispatcher.fail(imSdkCallback, new com.aliyun.im.common.Error(601, "SDK\u672a\u521d\u59cb\u5316"));
        }
    }

    @Override
    public final void removeSdkListener(ImSdkListener imSdkListener) {
        if (imSdkListener == null) {
            return;
        }
        ImEngine engine2 = this.engine;
        if (engine2 != null) {
            // Removing the entry from the registry map yields the proxy that was given to the
            // engine; if the listener was never added, nothing reaches the engine.
            ListenerProxy remove = (ListenerProxy) ((ConcurrentHashMap) this.listenerRegistry.listeners).remove(imSdkListener);
            if (remove == null) {
                return;
            }
            engine2.getInterface().removeSdkListener(remove);
        }
    }

    /**
     * Hands a connectivity change (3 connected, 2 disconnected) to the engine as an app event.
     */
    @Override
    public final void onNetworkStateChanged(int state) {
        notifyAppEvent2(state);
    }

    /**
     * Always returns 0 and does nothing when no engine exists, so a second call has no effect.
     */
    @Override
    public final int unInit() {
        if (this.engine != null) {
            ((ConcurrentHashMap) this.listenerRegistry.listeners).clear();
            if (this.appContextRef.get() != null) {
                Application application = (Application) this.appContextRef.get();
                application.unregisterActivityLifecycleCallbacks(this.lifecycleCallbacks);
                application.unregisterComponentCallbacks(this.lifecycleCallbacks);
            }
            ConnectivityReceiver connectivityReceiver = this.networkMonitor;
            // Same lock as init: the receiver is unregistered only if it was listening, and its
            // listener reference is cleared while the context reference stays.
            synchronized (connectivityReceiver.lock) {
                if (connectivityReceiver.listening) {
                    Context context = connectivityReceiver.contextRef.get();
                    if (context != null) {
                        context.unregisterReceiver(connectivityReceiver);
                    }
                    connectivityReceiver.listening = false;
                    connectivityReceiver.listenerRef = null;
                }
            }
            // The engine is shut down before it is destroyed; afterwards the cached managers are
            // cleared because they still point at the destroyed engine's interface.
            this.engine.unInit();
            ImEngine imEngine = this.engine;
            if (imEngine != null) {
                ImEngine.destroyEngine(imEngine);
                this.engine = null;
            }
            this.messageManager = null;
            this.groupManager = null;
            this.attachmentManager = null;
        }
        return 0;
    }

    /**
     * Passes engine events to delegate by posting a task to MainThreadExecutor instead of calling
     * it directly, and drops events while delegate is null. Each task receives this proxy, so a
     * task such as DisconnectTask rereads delegate when it runs.
     */
    public final class ListenerProxy implements ImSdkListener {
        public ImSdkListener delegate;

        @Override
        public final void onConnectFailed(com.aliyun.im.common.Error error) {
            if (this.delegate != null) {
                MainThreadExecutor.post(new C2cMessageTask(this, 5, error));
            }
        }

        @Override
        public final void onConnectSuccess() {
            if (this.delegate != null) {
                MainThreadExecutor.post(new ConnectSuccessTask(5, this));
            }
        }

        @Override
        public final void onConnecting() {
            if (this.delegate != null) {
                MainThreadExecutor.post(new ListenerTask(8, this));
            }
        }

        @Override
        public final void onDisconnect(int i) {
            if (this.delegate != null) {
                MainThreadExecutor.post(new DisconnectTask(this, i));
            }
        }

        @Override
        public final void onLinkStateEvent(ImLinkStateEvent imLinkStateEvent) {
            if (this.delegate != null) {
                MainThreadExecutor.post(new LinkStateTask(this, 2, imLinkStateEvent));
            }
        }

        @Override
        public final void onReconnectSuccess(ArrayList<ImGroupInfo> arrayList) {
            if (this.delegate != null) {
                MainThreadExecutor.post(new ReconnectTask(this, 5, arrayList));
            }
        }

        @Override
        public final void onTokenExpired(ImTokenCallback imTokenCallback) {
            if (this.delegate != null) {
                MainThreadExecutor.post(new TokenExpiredTask(this, 4, imTokenCallback));
            }
        }
    }

    /**
     * Java initialises this holder on first access to instance, so the library load and wiring
     * happen once.
     */
    public static final class SingletonHolder {
        public static final ImSdkWrapper instance;

        // Loads the native library and builds the shared instance.
        static {
            ImSdkWrapper wrapper = new ImSdkWrapper();
            Log.d("ImSDK", "Load internal library:AliVCIM");
            try {
                System.loadLibrary("AliVCIM");
            } catch (Throwable th) {
                Log.e("ImSDK", "Load .so failed!", th);
            }
            (wrapper.lifecycleCallbacks = new LifecycleCallbacks()).owner = wrapper;
            wrapper.networkMonitor = new ConnectivityReceiver();
            wrapper.listenerRegistry = new ListenerRegistry(new CallbackTask(4, wrapper));
            instance = wrapper;
        }
    }
}

/*
 * Watches connectivity broadcasts and reports only changes in connection state to a weakly held
 * ConnectionListener. onReceive reads the active network, compares its connected flag with the
 * cached one and updates the cache. When the flag differs and listening is on, it calls the
 * listener while holding lock.
 */
package app.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.lang.ref.WeakReference;

public final class ConnectivityReceiver extends BroadcastReceiver {
    /**
     * Last state seen. It starts false, so a first broadcast reporting no network produces no
     * callback, while a first connected one does.
     */
    public boolean connected;
    public ConnectivityManager connectivityManager;
    public WeakReference<Context> contextRef;
    public final Object lock;
    public boolean listening;
    /**
     * Held weakly, so the receiver does not keep the listener alive; once the listener is
     * collected, changes are still recorded but reported to no one.
     */
    public WeakReference<ConnectionListener> listenerRef;

    public ConnectivityReceiver() {
        super();
        this.connected = false;
        this.listening = false;
        this.lock = new Object();
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        if (intent == null) {
            Log.e("ImSDK", "receive broadcast intent == null");
        } else if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
            // The manager is fetched from the broadcast's context on first use and cached for
            // later broadcasts.
            if (this.connectivityManager == null) {
                this.connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            }
            if (this.connectivityManager == null) {
                Log.e("ImSDK", "network changed, connectivityManager is null");
            } else {
                NetworkInfo activeNetworkInfo;
                try {
                    activeNetworkInfo = this.connectivityManager.getActiveNetworkInfo();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    activeNetworkInfo = null;
                }
                boolean connected;
                if (activeNetworkInfo != null) {
                    connected = activeNetworkInfo.isConnected();
                    Log.i("ImSDK", "networkConnected: " + connected + ", current network: " + activeNetworkInfo);
                } else {
                    Log.e("ImSDK", "no network connection found");
                    connected = false;
                }
                // The cache is updated before the listening check, so a change seen while not
                // listening is never replayed. For example, going offline unheard and then coming
                // back online while listening yields one call, with 3.
                if (this.connected != connected) {
                    this.connected = connected;
                    // state passed to the listener: 3 when connected, 2 when disconnected
                    final int int1 = connected ? 3 : 2;
                    synchronized (this.lock) {
                        if (!this.listening) {
                            return;
                        }
                        if (this.listenerRef == null) {
                            return;
                        }
                        final ConnectionListener connectionListener = (ConnectionListener) this.listenerRef.get();
                        if (connectionListener != null) {
                            connectionListener.onNetworkStateChanged(int1);
                        }
                    }
                }
            }
        }
    }
}

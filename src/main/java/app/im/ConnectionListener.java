/*
 * Told by ConnectivityReceiver when the device's connection changes: 3 when connected, 2 when
 * disconnected.
 */
package app.im;

public interface ConnectionListener {
    void onNetworkStateChanged(int state);
}

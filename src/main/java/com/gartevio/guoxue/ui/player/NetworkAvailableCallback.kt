/*
 * Passes network availability from the connectivity callback to the playback state machine by
 * launching the call inside the supplied coroutine scope instead of running it directly in the
 * callback.
 */
package com.gartevio.guoxue.ui.player

import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 网络恢复可用时通知播放状态机。
 */
internal class NetworkAvailableCallback(
    private val scope: CoroutineScope,
    private val machine: PlaybackStateMachine,
) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        scope.launch {
            machine.onNetworkAvailable()
        }
    }
}

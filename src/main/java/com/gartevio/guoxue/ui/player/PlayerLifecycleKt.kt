@file:JvmName("PlayerLifecycleKt")

/*
 * Attaches a PlayerLifecycleObserver to the current lifecycle owner and detaches it through
 * LifecycleObserverRemover when the effect leaves composition. In phone layout nothing is
 * attached.
 */
package com.gartevio.guoxue.ui.player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import com.gartevio.guoxue.ui.nav.LayoutMode

/**
 * Observes the current lifecycle owner and reports backgrounding through [onBackground].
 * Phone layouts skip the observer.
 */
@Composable
fun  PlayerLifecycleEffect(mode: LayoutMode, onBackground: ()-> Unit) {
    if (mode == LayoutMode.PHONE) return
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the owner, so a new owner detaches the old observer and attaches a fresh one.
    DisposableEffect(lifecycleOwner) {
        val observer = PlayerLifecycleObserver(0, onBackground)
        lifecycleOwner.lifecycle.addObserver(observer)
        LifecycleObserverRemover(lifecycleOwner, observer)
    }
}

@file:JvmName("FullscreenKt")

/*
 * Links an in-player fullscreen flag to the host Activity's window. PlayerFullscreenEffect watches
 * the flag: when it is set, the Activity goes to sensor landscape with the system bars hidden;
 * when it is clear, orientationFor picks the orientation and the bars are shown. On leaving
 * composition, FullscreenExitObserver clears the flag and restores the window. orientationFor
 * chooses by smallest width: 720dp gives the user's full rotation and 411dp gives portrait.
 */
package com.gartevio.guoxue.ui.player

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/** In-player fullscreen flag. */
val LocalPlayerFullscreen: ProvidableCompositionLocal<MutableState<Boolean>> =
    staticCompositionLocalOf { mutableStateOf(false) }

/** Per-subtree "immersive playback hides the app bottom bar" opt-out. */
val LocalImmersiveHidesBottomBar: ProvidableCompositionLocal<MutableState<Boolean>> =
    staticCompositionLocalOf { mutableStateOf(true) }

/**
 * Applies the fullscreen flag: while set, the Activity goes landscape with the system bars
 * hidden; otherwise it takes the screen-relative orientation with the bars shown. On
 * dispose the flag is cleared and the same state restored.
 */
@Composable
fun PlayerFullscreenEffect(fs: MutableState<Boolean>) {
    val ctx = LocalView.current.context
    // A context that is not an Activity yields null, and the window steps below are then skipped.
    val activity = ctx as? Activity
    // Keyed on the flag's value, so this also runs on first composition and applies the
    // non-fullscreen orientation immediately.
    LaunchedEffect(fs.value) {
        val win = activity?.window ?: return@LaunchedEffect
        val ctrl = WindowInsetsControllerCompat(win, win.decorView)
        if (fs.value) {
            // Sensor landscape allows either landscape direction.
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            // Hide the system bars so the player is truly edge-to-edge.
            ctrl.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            ctrl.hide(WindowInsetsCompat.Type.systemBars())
        } else {
            // Back to the screen-relative orientation with the bars shown.
            activity.requestedOrientation = orientationFor(activity.resources.configuration)
            ctrl.show(WindowInsetsCompat.Type.systemBars())
        }
    }
    // Keyed on Unit, so the observer holds the state and Activity from the first composition and
    // runs only when the effect leaves composition.
    DisposableEffect(Unit) {
        FullscreenExitObserver(fs, activity)
    }
}

/** Large screens (smallest width >= 600dp) follow the user's rotation; phones stay portrait. */
fun orientationFor(cfg: Configuration): Int =
    if (cfg.smallestScreenWidthDp >= 600) ActivityInfo.SCREEN_ORIENTATION_FULL_USER
    else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

/** The fullscreen flag under the name the lesson and live screens read it by. */
val LocalFullscreenState: ProvidableCompositionLocal<MutableState<Boolean>> get() = LocalPlayerFullscreen

/** Set while a screen holds the current orientation (portrait live). */
val LocalOrientationLocked: ProvidableCompositionLocal<MutableState<Boolean>> =
    staticCompositionLocalOf { mutableStateOf(false) }

/** Window-level player flags shared across screens. */
object PlayerWindowState {
    val landscape: MutableState<Boolean> = mutableStateOf(false)
}

@Composable
fun FullscreenEffect(fs: MutableState<Boolean>) = PlayerFullscreenEffect(fs)

@Composable
fun PlayerFullscreenModeEffect(fs: MutableState<Boolean>) = PlayerFullscreenEffect(fs)

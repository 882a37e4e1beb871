/*
 * Holds at most one PiP registration plus a generation counter that only grows. register bumps the
 * counter and either stores the caller's context or, in phone layout, stores nothing. The returned
 * token lets unregister clear the entry only for the registrant that still owns it.
 * enterPipIfEligible asks the layout policy using the stored context, and clearRegistration wipes
 * the entry and both flags.
 */
package com.gartevio.guoxue.ui.player

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.nav.NavLayoutPolicy

/**
 * PiP registration and dispatch. A screen registers through a generation-token handle,
 * so a stale registrant can't clear the current one; phone layouts register nothing.
 */
object PipState {
    /**
     * isPlaying is a live callback, read only when eligibility is asked for.
     */
    internal data class Registration(
        val taskId: Int,
        val mode: LayoutMode,
        val isTrial: Boolean,
        val hasWatermark: Boolean,
        val isPlaying: () -> Boolean,
        val generation: Int,
    )

    private var registration: Registration? = null
    /**
     * Never reset, not even by clearRegistration, so tokens are not reused.
     */
    private var generation = 0

    /** Compose-observable "window in PiP" flag. */
    val pipActiveState: MutableState<Boolean> = mutableStateOf(false, neverEqualPolicy())
    /**
     * Both flags use neverEqualPolicy, so writing the same value again still notifies observers.
     */
    internal val autoEnterEligibleState: MutableState<Boolean> = mutableStateOf(false, neverEqualPolicy())

    /** Registers the current study screen's dispatch context; returns its generation token. */
    internal fun register(
        taskId: Int,
        mode: LayoutMode,
        isTrial: Boolean,
        hasWatermark: Boolean,
        isPlaying: () -> Boolean,
    ): Int {
        // Example: screen A registers and gets 1, then screen B registers and gets 2. A later
        // unregister(taskId, 1) from A leaves B in place.
        generation++
        if (mode == LayoutMode.PHONE) {
            // A phone registration still uses up a generation and drops any earlier entry.
            registration = null
        } else {
            registration = Registration(taskId, mode, isTrial, hasWatermark, isPlaying, generation)
        }
        return generation
    }

    internal fun unregister(
        taskId: Int,
        generation: Int,
    ) {
        val current = registration ?: return
        // A mismatched task id or generation is ignored silently.
        if (current.taskId == taskId && current.generation == generation) registration = null
    }

    internal fun setPipActive(active: Boolean) {
        pipActiveState.value = active
    }

    internal fun setAutoEnterEligible(eligible: Boolean) {
        autoEnterEligibleState.value = eligible
    }

    /**
     * Whether the registered screen should enter PiP now, judged by the layout policy
     * with its playing state read live; false when nothing is registered.
     */
    internal fun enterPipIfEligible(board: Boolean): Boolean {
        val reg = registration ?: return false
        // The Learn destination for the registered task is built with planId 0, and the
        // policy's side-panel answer is the result: not phone, playing, supported by the device,
        // no trial and no watermark.
        val intended = NavLayoutPolicy.isSidePanelVisible(
            layoutMode = reg.mode,
            currentRoute = NavDestination.Learn(taskId = reg.taskId, planId = 0),
            sidePanelEnabled = reg.isPlaying(),
            wideLayout = board,
            hasModal = reg.isTrial,
            hasLearnCenter = reg.hasWatermark,
        )
        // Only a Boolean is returned here; no window change happens in this method.
        return intended
    }

    /** Clears the registration and resets both PiP flags. */
    internal fun clearRegistration() {
        registration = null
        pipActiveState.value = false
        autoEnterEligibleState.value = false
    }
}

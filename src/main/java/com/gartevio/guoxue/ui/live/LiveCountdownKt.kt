/*
 * Turns a scheduled start time in epoch seconds into a CountdownState, and maps that state to a
 * heading and a display string. rememberState recomputes the state on a ticker inside composition
 * and exposes the current value.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import kotlinx.coroutines.delay

/**
 * This is measured in seconds, so a start more than 30 minutes in the past counts as overdue.
 */
const val LIVE_OVERDUE_AFTER_SEC = 1800L

/** Heading shown above the countdown, or null when there is none. */
fun CountdownState.caption(): String? = when (this) {
    is CountdownState.CountdownDhm, is CountdownState.CountdownHms -> "\u8ddd \u5f00 \u64ad \u8fd8 \u6709"
    CountdownState.CountdownDue -> "\u8fd1 \u5728 \u773c \u524d"
    CountdownState.CountdownOverdue, CountdownState.CountdownUnset -> null
}

/** Derive the display state for [date] at [now], both in epoch seconds. */
fun stateAt(date: Long, now: Long): CountdownState {
    // A non-positive date means no start time is set.
    if (date <= 0L) return CountdownState.CountdownUnset
    val remaining = date - now
    // The checks run in order. For example, -600 seconds is Due, and -1800 or less is Overdue.
    if (remaining <= -LIVE_OVERDUE_AFTER_SEC) return CountdownState.CountdownOverdue
    if (remaining <= 0L) return CountdownState.CountdownDue
    if (remaining >= 86400L) {
        // For example, 90061 seconds gives 1 day, 1 hour and 1 minute, with the seconds dropped.
        val days = remaining / 86400L
        val hours = (remaining % 86400L) / 3600L
        val minutes = (remaining % 3600L) / 60L
        return CountdownState.CountdownDhm(days = days, hours = hours, minutes = minutes)
    }
    // Below a day, 3725 seconds gives hours 1, minutes 2, seconds 5. hours is always under 24
    // here.
    val hours = remaining / 3600L
    val minutes = (remaining % 3600L) / 60L
    val seconds = remaining % 60L
    return CountdownState.CountdownHms(hours = hours, minutes = minutes, seconds = seconds)
}

/** Countdown text shown to the user. */
fun CountdownState.describe(): String = when (this) {
    CountdownState.CountdownUnset -> "\u5f00\u64ad\u65f6\u95f4\u5f85\u5b9a"
    CountdownState.CountdownOverdue -> "\u5c1a\u672a\u5f00\u64ad"
    CountdownState.CountdownDue -> "\u5373\u5c06\u5f00\u59cb"
    is CountdownState.CountdownDhm -> "$days 天 $hours 时 $minutes 分"
    is CountdownState.CountdownHms -> String.format("%02d:%02d:%02d", hours, minutes, seconds)
}

/** Live [CountdownState] for [date], kept current by a ticker restarted whenever [date] changes. */
@Composable
fun rememberState(date: Long): CountdownState {
    // Keyed on date, so a new date starts from a fresh state.
    val countdownState = remember(date) { mutableStateOf(stateAt(date, System.currentTimeMillis() / 1000L)) }
    LaunchedEffect(date) {
        while (true) {
            val nextState = stateAt(date, System.currentTimeMillis() / 1000L)
            // Because of state equality, an unchanged state is not written again and skips the
            // recomposition.
            if (nextState != countdownState.value) {
                countdownState.value = nextState
            }
            val until = date - (System.currentTimeMillis() / 1000L)
            // The ticker runs every second within a day of the start, including after it, because
            // until is then negative. Otherwise it runs every minute.
            delay(if (until < 86400L) 1000L else 60000L)
        }
    }
    return countdownState.value
}

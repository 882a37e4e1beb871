/*
 * Models an operation as idle, busy, done, or failed with message.
 */
package com.gartevio.guoxue.ui.paipan

sealed interface UiState {
    data object Idle : UiState
    data object Busy : UiState
    data object Done : UiState
    data class Fail(val msg: String) : UiState
}

/*
 * Holds a single compile-time constant, MAX_REGRANT, equal to 3.
 */
package com.gartevio.guoxue.offline

object OfflineConfig {
    const val MAX_REGRANT = 3
}

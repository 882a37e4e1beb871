/*
 * Holds string constants for the two video quality levels.
 */
package com.gartevio.guoxue.offline

object VideoQuality {
    const val SD = "sd"
    const val HD = "hd"
}

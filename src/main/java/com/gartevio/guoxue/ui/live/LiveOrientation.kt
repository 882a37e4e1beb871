package com.gartevio.guoxue.ui.live

/** Live orientation constants. */
object LiveOrientation {
    /** Portrait orientation identifier */
    const val PORTRAIT = "portrait"
    /** Landscape orientation identifier */
    const val LANDSCAPE = "landscape"
}

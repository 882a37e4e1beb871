/*
 * Video type string constants; isVlogOrClip matches only exact, case-sensitive "vlog" or "clip".
 */
package com.gartevio.guoxue.data

object VideoTypes {
    const val OPENVIDEO = "openvideo"
    const val CLIP = "clip"
    const val VLOG = "vlog"
    const val LIVE = "live"
    const val REPLAY = "replay"
    fun isVlogOrClip(type: String): Boolean = type == VLOG || type == CLIP
}

/*
 * Declares an empty singleton object with no members or behaviour.
 */
package com.gartevio.guoxue.ui.live

internal object LiveRoomMarker

/*
 * An empty singleton object with no members or state.
 */
package com.gartevio.guoxue.ui.live

object LiveRoomStability

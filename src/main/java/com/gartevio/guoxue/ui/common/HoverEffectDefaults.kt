/*
 * Declares an empty singleton object with no members or state.
 */
package com.gartevio.guoxue.ui.common

object HoverEffectDefaults

/*
 * What touched the screen, as the pencil-note stroke collector (ui/learn/StrokeCollectorLoop.kt)
 * tells a pointer's type.
 */
package com.gartevio.guoxue.ui.nav

enum class ToolType { STYLUS, FINGER, MOUSE, ERASER, UNKNOWN }

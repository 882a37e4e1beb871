/*
 * Bundles an icon Int, a display label and a NavDestination destination.
 */
package com.gartevio.guoxue.ui.study

import com.gartevio.guoxue.ui.nav.NavDestination

data class ToolEntry(val icon: Int, val label: String, val destination: NavDestination)

/*
 * Lets the settings list be used as a callable composable object, passing the stored navigation
 * actions straight through to it.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.runtime.Composable
import com.gartevio.guoxue.ui.nav.NavActions

class UcenterNavContent(
    private val nav: NavActions,
) {
    @Composable
    operator fun invoke() {
        SettingsList(nav = nav)
    }
}

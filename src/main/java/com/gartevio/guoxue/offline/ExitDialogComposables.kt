/*
 * Holds the fixed Compose text slots for the logout dialog. The two button labels offer to delete
 * cached content or keep it while exiting.
 */
package com.gartevio.guoxue.offline

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

object ExitDialogComposables {
    /**
     * Only the delete choice uses the theme's primary colour.
     */
    val deleteAndExitButtonContent:

            @Composable RowScope.() -> Unit
            ={
        androidx.compose.material3.Text("删除并退出", color = com.gartevio.guoxue.ui.theme.ColorPalette.primary)
    }

    val keepAndExitButtonContent:

            @Composable RowScope.() -> Unit
            ={
        androidx.compose.material3.Text("保留并退出")
    }

    val logoutText:

            @Composable () -> Unit
            ={
        androidx.compose.material3.Text("退出登录", fontSize = 16.sp)
    }
}

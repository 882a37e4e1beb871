/*
 * Holds fixed Compose text slots for a dialog that confirms deleting the cache. The RowScope
 * lambdas are button labels and the plain lambda is the title. Each is created once in the object
 * and reused.
 */
package com.gartevio.guoxue.offline

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

object CacheDialogComposables {
    /**
     * Only this label takes the primary colour from ColorPalette, which marks deleting apart from
     * cancelling.
     */
    val exitButtonContent:

            @Composable RowScope.() -> Unit
            ={
        androidx.compose.material3.Text("删除", color = com.gartevio.guoxue.ui.theme.ColorPalette.primary)
    }

    val continueContent:

            @Composable RowScope.() -> Unit
            ={
        androidx.compose.material3.Text("取消")
    }

    val exitConfirmContent:

            @Composable () -> Unit
            ={
        androidx.compose.material3.Text("删除缓存", fontSize = 16.sp)
    }
}

/*
 * Holds the body text for removing a downloaded book, warning that it can't be read offline until
 * downloaded again.
 */
package com.gartevio.guoxue.dianji

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.ui.theme.ColorPalette

object BookDeleteDialogs {

    val deleteContent: @Composable () -> Unit = {
        Text(
            text = "删除后无网时将不能阅读这本书,可随时重新下载。",
            color = ColorPalette.inkSoft,
            fontSize = 13.sp,
            lineHeight = 19.sp
        )
    }
}

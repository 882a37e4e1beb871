/*
 * Renders body text at 13sp with a 19sp line height in AppColors.ink2.
 */
package com.gartevio.guoxue.shop

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

@Composable
fun ShowTextLambda(text: String) =
    Text(text, color = AppColors.ink2, fontSize = 13.sp, lineHeight = 19.sp)

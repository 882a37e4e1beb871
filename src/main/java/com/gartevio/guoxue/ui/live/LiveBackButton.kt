/*
 * The back arrow drawn over a dark player area: a white "‹" that pops the current screen.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.ui.nav.NavActions

@Composable
fun LiveBackButton(nav: NavActions) {
    Text("‹", color = Color.White, fontSize = 26.sp, modifier = Modifier.clickable { nav.pop() }.padding(12.dp))
}

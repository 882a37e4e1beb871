package com.gartevio.guoxue.ui.common

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color

// 以给定角度的线性渐变作为背景层。
fun Modifier.drawGradientBackground(angleDegrees: Float, vararg stops: Pair<Float, Color>): Modifier = drawBehind(GradientDrawBehind(angleDegrees, stops))

// 同一角度渐变背景在各页面里的其它名字。
fun Modifier.angledGradient(angleDegrees: Float, vararg stops: Pair<Float, Color>): Modifier = drawGradientBackground(angleDegrees, *stops)
fun Modifier.gradientBackground(angleDegrees: Float, vararg stops: Pair<Float, Color>): Modifier = drawGradientBackground(angleDegrees, *stops)
fun Modifier.angledGradientBackground(angleDegrees: Float, vararg stops: Pair<Float, Color>): Modifier = drawGradientBackground(angleDegrees, *stops)
fun Modifier.linearGradientBackground(angleDegrees: Float, vararg stops: Pair<Float, Color>): Modifier = drawGradientBackground(angleDegrees, *stops)
fun Modifier.backgroundGradient(angleDegrees: Float, vararg stops: Pair<Float, Color>): Modifier = drawGradientBackground(angleDegrees, *stops)

package com.gartevio.guoxue.ui.common

import androidx.compose.ui.draw.drawBehind
import h0.y_2

// 以给定角度的线性渐变作为背景层。
fun a0.h_2.drawGradientBackground(angleDegrees: Float, vararg stops: Pair<Float, y_2>): a0.h_2 = drawBehind(GradientDrawBehind(angleDegrees, stops))

package com.gartevio.guoxue.shop

import androidx.compose.ui.text.font.FontFamily

// 衬线字体族
val V4SerifFamily = FontFamily.Serif

// 等宽字体族
val V4MonoFamily = FontFamily.Monospace

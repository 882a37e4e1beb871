package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/** 拿全神煞选项 */
suspend fun ShenshaOptionsLoader(
    shenshaOptions: MutableState<List<String>>,
    shenshaPending: MutableIntState,
) = loadShenshaOptions(shenshaOptions, shenshaPending)

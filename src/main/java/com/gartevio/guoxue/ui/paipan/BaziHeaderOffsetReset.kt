package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

// 一次性清空表头偏移 offsetRaw
fun BaziHeaderOffsetReset(headerOffsetRaw: MutableState<Float?>): suspend CoroutineScope.() -> Unit = {
    headerOffsetRaw.value = null
}

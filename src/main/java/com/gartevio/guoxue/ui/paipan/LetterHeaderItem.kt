package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/** 字母分组头 */
@Composable
fun LazyItemScope.LetterHeaderItem(letter: String) = SmallTitleText(letter)

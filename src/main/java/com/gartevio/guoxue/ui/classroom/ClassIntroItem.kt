/*
 * Wraps the intro text in a titled section as a single LazyColumn item.
 */
package com.gartevio.guoxue.ui.classroom

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.data.ClassroomDetail
import com.gartevio.guoxue.ui.theme.DensityScale

/**
 * Intro section titled "班级介绍". The caller adds it only when the intro is not blank.
 */
@Composable
fun LazyItemScope.ClassIntroItem(detail: ClassroomDetail, scale: DensityScale) {
    // The section card gets the section name and the intro composable as its content.
    SectionCard("班级介绍") {
        ClassIntroText(detail, scale)
    }
}

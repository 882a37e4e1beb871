/*
 * Binds one history entry to HistoryItemRow: the course-line tap goes to nav.openCourse, and both
 * continue targets go to nav.resumeStudy.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.runtime.Composable
import com.gartevio.guoxue.data.HistoryItem
import com.gartevio.guoxue.ui.nav.AppNavigator

@Composable
fun DayItemsContent(nav: AppNavigator, item: HistoryItem) {
    HistoryItemRow(
        item = item,
        onClick = { nav.openCourse(item) },
        onContinue = { nav.resumeStudy(item) },
    )
}

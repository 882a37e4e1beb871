/*
 * Passes the answer-sheet arguments straight to ExamScreens2.renderAnswerSheet with no state or
 * logic of its own. Reads of the answers snapshot map recompose when entries change.
 */
package com.gartevio.guoxue.ui.exam

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.gartevio.guoxue.data.ExamQuestion

@Composable
fun ExamScreenContent(
    items: List<ExamQuestion>,
    currentIndex: Int,
    answers: SnapshotStateMap<Int, Any?>,
    flagged: Set<Int>,
    submitLabel: String,
    onIndexChange: (Int) -> Unit,
    onSubmit: () -> Unit,
) = ExamScreens2.renderAnswerSheet(items, currentIndex, answers, flagged, submitLabel, onIndexChange, onSubmit)

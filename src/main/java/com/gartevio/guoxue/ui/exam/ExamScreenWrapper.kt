/*
 * Forwards every question-page argument by name to ExamScreens2.renderQuestionPage, so the order
 * of the parameters here does not have to match the callee. It holds no state and adds no logic.
 */
package com.gartevio.guoxue.ui.exam

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.gartevio.guoxue.data.ExamPaper2
import com.gartevio.guoxue.data.ExamQuestion

/**
 * All callbacks are handed on untouched, so index changes, flag toggles, submit and exit are
 * handled entirely by whoever calls this.
 */
@Composable
fun ExamScreenWrapper(
    paper: ExamPaper2,
    items: List<ExamQuestion>,
    subjectLabel: String,
    currentIndex: Int,
    answers: SnapshotStateMap<Int, Any?>,
    flagged: Set<Int>,
    submitLabel: String,
    onIndexChange: (Int) -> Unit,
    onToggleFlag: (Int) -> Unit,
    onSubmit: () -> Unit,
    onExit: () -> Unit,
) = ExamScreens2.renderQuestionPage(
    currentIndex = currentIndex,
    answers = answers,
    onIndexChange = onIndexChange,
    onToggleFlag = onToggleFlag,
    onSubmit = onSubmit,
    onExit = onExit,
    paper = paper,
    subjectLabel = subjectLabel,
    submitLabel = submitLabel,
    items = items,
    flagged = flagged,
)

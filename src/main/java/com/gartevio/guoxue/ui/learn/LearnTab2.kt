/*
 * Defines the learn screen's three tabs and their shown labels.
 */
package com.gartevio.guoxue.ui.learn

enum class LearnTab2(val label: String) { CATALOG("目录"), NOTE("笔记"), QA("问答") }

/** 学习页侧栏的分区，即 [LearnTab2]。 */
typealias LessonSection = LearnTab2

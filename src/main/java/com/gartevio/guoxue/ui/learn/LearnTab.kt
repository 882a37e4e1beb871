/*
 * Tabs on the learn screen, each carrying its Chinese display label.
 */
package com.gartevio.guoxue.ui.learn

enum class LearnTab(val label: String) {
    CATALOG("目录"), NOTE("笔记"), EXAM("考试"),
}

/*
 * What the reader's selection bar (ActionRow) can do with the selected sentence.
 */
package com.gartevio.guoxue.dianji

/** 选区操作:划线、收藏、批注、复制。 */
enum class SelectionAction(val label: String) { HIGHLIGHT("划线"), FAV("收藏"), NOTE("批注"), COPY("复制") }

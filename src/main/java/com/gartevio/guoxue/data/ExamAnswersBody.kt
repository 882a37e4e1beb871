/*
 * Answers map keyed by string; @JvmSuppressWildcards keeps the value type as plain Object in Java
 * signatures.
 */
package com.gartevio.guoxue.data

data class ExamAnswersBody(
    val answers: Map<String, @JvmSuppressWildcards Any?>
)

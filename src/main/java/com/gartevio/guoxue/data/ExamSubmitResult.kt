/*
 * Holds an exam submission's score together with its pass and status strings.
 */
package com.gartevio.guoxue.data

data class ExamSubmitResult(
    val score: Double = 0.0,
    val pass: String = "",
    val status: String = ""
)

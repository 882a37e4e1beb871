/*
 * Bundles an AI answer with its conversation ID and turns.
 */
package com.gartevio.guoxue.data

data class DlrAiSnapshot(
    val v: Int = 1,
    val conversation_id: String = "",
    val answer: DlrAiAnswer? = null,
    val generated_at: String = "",
    val turns: List<AiTurn> = emptyList(),
)

/*
 * Bundles an AI answer with its conversation ID and turns.
 */
package com.gartevio.guoxue.data

import com.google.gson.annotations.SerializedName

data class AiSnapshot(
    val v: Int = 1,
    @SerializedName("conversation_id") val sessionId: String = "",
    val answer: DlrAiAnswer? = null,
    @SerializedName("generated_at") val messageTime: String = "",
    val turns: List<AiTurn> = emptyList(),
)

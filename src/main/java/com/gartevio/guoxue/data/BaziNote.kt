/*
 * Stores per-chart note text, event list and timestamps keyed by chartKey.
 */
package com.gartevio.guoxue.data

/**
 * chartId and syncedAt may be null, but every text field, events and updatedAt are required.
 */
data class BaziNote(
    val chartKey: String,
    val chartId: String?,
    val syncedAt: Double?,
    val job: String,
    val education: String,
    val wealth: String,
    val marriage: String,
    val health: String,
    val family: String,
    val temperament: String,
    val masterComment: String,
    val events: List<BaziNoteEvent>,
    val updatedAt: Double,
) {
    /** This note with the text of one profile dimension replaced. */
    fun withDimension(dim: DimensionType, value: String): BaziNote = when (dim) {
        DimensionType.JOB -> copy(job = value)
        DimensionType.EDUCATION -> copy(education = value)
        DimensionType.WEALTH -> copy(wealth = value)
        DimensionType.MARRIAGE -> copy(marriage = value)
    }
}

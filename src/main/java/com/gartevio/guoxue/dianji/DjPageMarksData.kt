/*
 * Holds a page's marks as Gson-mapped lists, stored either already split into notes, favourites
 * and highlights or as one flat list whose entries carry isNote and isHighlight flags.
 */
package com.gartevio.guoxue.dianji

import com.google.gson.annotations.SerializedName

data class DjPageMarksData(
    @SerializedName("notes") private val notesRaw: List<NoteRecord> = emptyList(),
    @SerializedName("favs") private val favsRaw: List<MarkRecord> = emptyList(),
    @SerializedName("highlights") private val highlightsRaw: List<MarkRecord> = emptyList(),
    @SerializedName("list") private val flat: List<PageEntry> = emptyList(),
) {
    val noteMarks get() = notesRaw + flat.filter { it.isNote }.map { it.note }
    val highlightMarks get() = highlightsRaw + flat.filter { it.isHighlight }.map { it.mark }

    /**
     * Moves the flat entries into the typed lists and leaves flat empty. Unflagged entries become
     * favourites. distinctBy keeps the first match, so stored marks win over incoming ones with
     * the same anchor or chapter:start:end key.
     */
    fun merge(notes: List<NoteRecord>, highlights: List<MarkRecord>) = DjPageMarksData(
        notesRaw = (noteMarks + notes).distinctBy { it.anchor },
        favsRaw = (favsRaw + flat.filter { !it.isNote && !it.isHighlight }.map { it.mark } + emptyList<MarkRecord>()).distinctBy { "${it.chapter}:${it.start}:${it.end}" },
        highlightsRaw = (highlightMarks + highlights).distinctBy { "${it.chapter}:${it.start}:${it.end}" },
        flat = emptyList(),
    )
}

/** The page's marks under the name the reader's widgets use. */
typealias PageMarksData = DjPageMarksData

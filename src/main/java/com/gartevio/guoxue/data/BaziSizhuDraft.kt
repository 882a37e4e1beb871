/*
 * Holds a four-column draft as parallel gans and zhis lists indexed by YEAR, MONTH, DAY and HOUR,
 * and never changes it in place. optionsFor tells a picker what a slot may offer given earlier
 * entries. withValue writes a value, derives the dependent month and hour gans, clears every slot
 * after it in ORDER and returns the next slot that is still empty. isComplete and pillarStrings
 * then read the finished draft.
 */
package com.gartevio.guoxue.data

data class SizhuDraft(
    val gans: List<String> = List(4) { "" },
    val zhis: List<String> = List(4) { "" },
) {
    fun isBlank(): Boolean = gans.all { it.isEmpty() } && zhis.all { it.isEmpty() }

    fun isComplete(): Boolean = gans.all { it.isNotEmpty() } && zhis.all { it.isNotEmpty() }

    val ganZhiPillars: List<String> get() = pillarStrings()

    fun cleared(): SizhuDraft = SizhuDraft()

    // MONTH and HOUR are always Blocked when isZhi is true, because withValue derives those gans.
    // With isZhi false they offer whole pillars built from the year or day gans. Other columns
    // offer zhis only once their own gans entry is set.
    fun optionsFor(column: Int, isZhi: Boolean): ComposeState = when {
        isZhi && column == MONTH -> ComposeState.Blocked("月柱天干由年柱天干定")
        isZhi && column == HOUR -> ComposeState.Blocked("时柱天干由日柱天干定")
        isZhi -> ComposeState.Gans(GanZhiCalendar.getGans())
        column == MONTH -> if (gans[YEAR].isEmpty()) {
            ComposeState.Blocked("先选年柱天干")
        } else {
            ComposeState.Pairs(GanZhiCalendar.getYearPillars(gans[YEAR]))
        }
        column == HOUR -> if (gans[DAY].isEmpty()) {
            ComposeState.Blocked("先选日柱天干")
        } else {
            ComposeState.Pairs(GanZhiCalendar.getDayPillars(gans[DAY]))
        }
        gans[column].isEmpty() -> ComposeState.Blocked("先选本柱天干")
        else -> ComposeState.Zhis(GanZhiCalendar.getZhisForGan(gans[column]))
    }

    // An untouched column yields an empty string, and a half-filled one yields a single character.
    fun pillarStrings(): List<String> = (0..3).map { "${gans[it]}${zhis[it]}" }

    fun withValue(slot: PillarSlot, value: String): Pair<SizhuDraft, PillarSlot?> {
        var draft: SizhuDraft
        if (slot.isZhi) {
            val col = slot.column
            val newGans = gans.toMutableList()
            val newZhis = zhis.toMutableList()
            newGans[col] = value
            // A zhis entry that getZhisForGan no longer allows for the new gans value is cleared,
            // while an empty value leaves the entry in place.
            if (newZhis[col].isNotEmpty() && value.isNotEmpty()) {
                val valid = GanZhiCalendar.getZhisForGan(newGans[col])
                if (newZhis[col] !in valid) newZhis[col] = ""
            }
            // The month stem is taken from the year pillar that ends with the month branch.
            if (col == YEAR) {
                val monthZhi = newZhis[MONTH]
                val derived = if (value.isNotEmpty() && monthZhi.isNotEmpty()) {
                    GanZhiCalendar.getYearPillars(value).firstOrNull { it.endsWith(monthZhi) } ?: ""
                } else {
                    ""
                }
                // If getYearPillars held 丙寅 and the month zhi were 寅, the month gans would become
                // 丙. When nothing matches, or either part is empty, it becomes empty.
                newGans[MONTH] = derived.take(1)
            }
            // The hour stem is taken from the day pillar that ends with the hour branch.
            if (col == DAY) {
                val hourZhi = newZhis[HOUR]
                val derived = if (value.isNotEmpty() && hourZhi.isNotEmpty()) {
                    GanZhiCalendar.getDayPillars(value).firstOrNull { it.endsWith(hourZhi) } ?: ""
                } else {
                    ""
                }
                newGans[HOUR] = derived.take(1)
            }
            draft = copy(gans = newGans, zhis = newZhis)
        } else if (value.length == 2) {
            val col = slot.column
            if (value.length != 2) {
                draft = this
            } else {
                val newGans = gans.toMutableList()
                val newZhis = zhis.toMutableList()
                newGans[col] = value.first().toString()
                newZhis[col] = value.last().toString()
                draft = copy(gans = newGans, zhis = newZhis)
            }
        } else {
            val newZhis = zhis.toMutableList()
            newZhis[slot.column] = value
            draft = copy(gans = gans, zhis = newZhis)
        }
        // Every slot after the changed one in the entry order is reset.
        val idx = ORDER.indexOf(slot)
        // A slot outside ORDER skips this step. Setting PillarSlot(YEAR, true) clears the YEAR
        // zhis, both MONTH entries, both DAY entries and both HOUR entries.
        if (idx >= 0) {
            val clearedGans = draft.gans.toMutableList()
            val clearedZhis = draft.zhis.toMutableList()
            for (i in idx + 1 until ORDER.size) {
                val later = ORDER[i]
                if (later.isZhi) {
                    clearedGans[later.column] = ""
                } else {
                    clearedZhis[later.column] = ""
                    // MONTH and HOUR appear in ORDER only with isZhi false, so their gans are
                    // cleared together with the zhis.
                    if (later.column == MONTH || later.column == HOUR) {
                        clearedGans[later.column] = ""
                    }
                }
            }
            draft = copy(gans = clearedGans, zhis = clearedZhis)
        }
        return draft to advanceNext(draft, slot)
    }

    // Checks gans for isZhi slots and zhis otherwise. It returns null when every later slot is
    // filled or when slot is not in ORDER.
    private fun advanceNext(draft: SizhuDraft, slot: PillarSlot): PillarSlot? {
        val idx = ORDER.indexOf(slot)
        if (idx < 0) return null
        for (i in idx + 1 until ORDER.size) {
            val next = ORDER[i]
            val needsFill = if (next.isZhi) draft.gans[next.column].isEmpty() else draft.zhis[next.column].isEmpty()
            if (needsFill) return next
        }
        return null
    }

    companion object {
        const val YEAR = 0
        const val MONTH = 1
        const val DAY = 2
        const val HOUR = 3

        /**
         * There are six slots because the MONTH and HOUR gans come from whole pillars or from
         * derivation, never from their own entry.
         */
        fun slotOrder(): List<PillarSlot> = ORDER

        val ORDER: List<PillarSlot> = listOf(
            PillarSlot(YEAR, true),
            PillarSlot(YEAR, false),
            PillarSlot(MONTH, false),
            PillarSlot(DAY, true),
            PillarSlot(DAY, false),
            PillarSlot(HOUR, false),
        )
    }
}

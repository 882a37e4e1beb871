/*
 * Shared singleton state for pairing two profiles: a picker's choice waits in picked until it is
 * consumed once, and chosen profiles fill slot A or B.
 */
package com.gartevio.guoxue.data

/**
 * 合盘选档案时的暂存单例：picker 选中的档案、待填入的位置，以及 A/B 位档案。
 */
object PickStateHolder {
    /** picker 待选中的那一位（0=A 位、其它=B 位） */
    var pendingSlot: Int? = null

    /** picker 选中后暂存，取走后清空 */
    var picked: BaziParams? = null

    /** A 位 / B 位档案 */
    var slotA: BaziHepanSlot? = null
    var slotB: BaziHepanSlot? = null

    /** 清空全部暂存状态 */
    fun clearAll() { slotA = null; slotB = null; pendingSlot = null; picked = null }
    /**
     * Index 0 sets A; every other value sets B.
     */
    fun setSlot(idx: Int, slot: BaziHepanSlot?) { if (idx == 0) slotA = slot else slotB = slot }

    /** 取走暂存的选中档案（消费即清空） */
    fun takePicked(): BaziParams? = picked.also { picked = null }
}

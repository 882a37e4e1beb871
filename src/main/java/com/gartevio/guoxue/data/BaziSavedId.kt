package com.gartevio.guoxue.data

/** 已保存命盘的 id。 */
data class BaziSavedId(val id: Int? = null)

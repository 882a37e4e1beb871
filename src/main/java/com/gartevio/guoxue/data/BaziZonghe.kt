/*
 * Holds optional chart summary fields: the four empty-branch values plus taiyuan, minggong and
 * shengong, each null when absent.
 */
package com.gartevio.guoxue.data

data class BaziSummary(
    val niankong: String? = null,     // 年空亡
    val yuekong: String? = null,      // 月空亡
    val rikong: String? = null,       // 日空亡
    val shikong: String? = null,      // 时空亡
    val taiyuan: String? = null,      // 胎元
    val minggong: String? = null,     // 命宫
    val shengong: String? = null,     // 身宫
)

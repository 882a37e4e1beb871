/*
 * Holds eight optional fields, three Double values and two string lists among them, all null
 * unless set.
 */
package com.gartevio.guoxue.data

data class BaziRizhuWangshuai(
    val level   : String?      = null,
    val score   : Double?      = null,
    val deling  : Double?      = null,
    val dedi    : Double?      = null,
    val deshi   : Double?      = null,
    val fu      : List<String>? = null,
    val yi      : List<String>? = null,
    val caliber : String?      = null,
)

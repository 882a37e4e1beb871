/*
 * Holds one shipment's company, number and time; each field defaults to an empty string.
 */
package com.gartevio.guoxue.shop

data class MallLogistics(
    val company: String = "",
    val no: String = "",
    val time: String = ""
)

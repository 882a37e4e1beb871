/*
 * Pairs an OvRoot with its OvColumn list; both default to empty values.
 */
package com.gartevio.guoxue.data

data class OvColumnsData(
    val root: OvRoot = OvRoot(),
    val columns: List<OvColumn> = emptyList()
)

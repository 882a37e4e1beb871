/*
 * Wraps a nullable list of RecordNote, so null and empty stay distinct.
 */
package com.gartevio.guoxue.data

data class DlrRecordNotes(val list: List<RecordNote>? = null)

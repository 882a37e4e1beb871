/*
 * Wraps the given entries list as a read-only view of that same instance.
 */
package com.gartevio.guoxue.ui.discover

class TeacherEntryList(entries: List<TeacherEntry>) {
    val entries: List<TeacherEntry> = entries
}

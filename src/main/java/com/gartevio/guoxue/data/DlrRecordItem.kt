/*
 * Mutable record holding a title, event, mode, group and project ids, a summary and timestamps;
 * every field is nullable and defaults to null.
 */
package com.gartevio.guoxue.data

data class DlrRecordItem(
    var id: Int? = null,
    var paipan_type: String? = null,
    var title: String? = null,
    var event: String? = null,
    var mode: String? = null,
    var group_id: Int? = null,
    var project_id: Int? = null,
    var project_name: String? = null,
    var summary: DlrRecordSummary? = null,
    var create_time: String? = null,
    var update_time: String? = null
) {
    // The list screen reads these names; the service sends the snake_case fields above.
    val paipanType: String? get() = paipan_type
    val groupId: Int? get() = group_id
    val projectId: Int? get() = project_id
    val createdAt: String? get() = create_time
    val matter: String? get() = event
    val meta: DlrRecordSummary? get() = summary
}

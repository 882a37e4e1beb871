/*
 * The archive targets a tool form offers for saving its chart: the LP project tree (bazi API
 * lpProjects) when projects are on, else the flat record groups of the record service. Each call
 * answers an ok flag with its data; a failed call leaves data null.
 */
package com.gartevio.guoxue.data

/** A record group as the tool forms name it. */
typealias ArchiveGroup = GroupItem

object ArchiveApi {

    class Result<T>(val isSuccess: Boolean, val data: T?)

    class Groups(val groups: List<ArchiveGroup>)

    suspend fun fetchLpTree(): Result<LpProjectTree> =
        BaziClient.lpProjects().let { Result(it.isSuccess, it.data) }

    suspend fun fetchGroups(): Result<Groups> =
        DaliurenRecordClient.groups().let { r -> Result(r.isSuccess, r.content?.let { Groups(it.list ?: emptyList()) }) }
}

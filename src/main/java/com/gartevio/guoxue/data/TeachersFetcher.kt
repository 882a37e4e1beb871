/*
 * Forwards one call to MingshiRepo's api; any exception from it propagates unchanged.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult

/** [MingshiRepo] 拉取名师列表的请求 */
object TeachersFetcher {

    suspend operator fun invoke(): ApiResult<MingshiWall> = MingshiRepo.api.fetchTeachers()
}

/*
 * Each invocation fetches the rank list for the stored classroom id.
 */
package com.gartevio.guoxue.data

// ClassRepo.rank 中按班级 id 拉取排行的请求
class ClassRankLambda(private val classroomId: Int) {
    suspend operator fun invoke() = ClassRepo.api.getRank(classroomId)
}

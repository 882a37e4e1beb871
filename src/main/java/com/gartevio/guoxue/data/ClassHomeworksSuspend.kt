package com.gartevio.guoxue.data

// 作业列表
suspend fun ClassHomeworksSuspend(classroomId: Int, status:String) = ClassRepo.api.getHomeworks(classroomId,status)

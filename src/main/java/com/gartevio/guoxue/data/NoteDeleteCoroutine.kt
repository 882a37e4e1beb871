package com.gartevio.guoxue.data

/** 删除笔记 */
suspend fun noteDelete(id: Int) =
    com.gartevio.guoxue.data.NoteRepo.api.deleteNote(id)

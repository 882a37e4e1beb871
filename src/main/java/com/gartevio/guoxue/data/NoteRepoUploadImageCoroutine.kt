/*
 * Suspend wrapper that uploads one multipart image part through NoteRepo.api and returns its
 * untyped result.
 */
package com.gartevio.guoxue.data

import okhttp3.MultipartBody

internal class NoteRepoUploadImageCoroutine(private val part: MultipartBody.Part) : suspend () -> Any? {
    override suspend fun invoke(): Any? = NoteRepo.api.uploadNoteImage(part)
}

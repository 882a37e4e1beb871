/*
 * Saves a handwritten note by compressing the bitmap to PNG off the main thread and uploading it,
 * then creating a note that points at the returned path. If the upload fails or the path is
 * rejected, a text-only note is saved when content is non-empty; otherwise the upload's message is
 * shown. Every exit clears isSaving, either through done (with a toast) or through reload (which
 * refreshes notes).
 */
package com.gartevio.guoxue.ui.learn

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.NoteItem
import com.gartevio.guoxue.data.NoteRepository
import com.gartevio.guoxue.ui.nav.NotePathValidator
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/** 保存手写笔记:先上传图片,上传成功且路径有效则创建图片笔记;否则有文字时降级为纯文本笔记 */
suspend fun saveHandwrittenNote(
    context: Context, planId: Int, taskId: Int, content: String, position: Int,
    image: Bitmap, isSaving: MutableState<Boolean>,
    notes: MutableState<List<NoteItem>>,
) {
    fun done(msg: String) { isSaving.value = false; android.widget.Toast.makeText(context, msg, android.widget.Toast.LENGTH_SHORT).show() }
    // Used only after a successful create, so the list is never refreshed for a failed save.
    suspend fun reload() { isSaving.value = false; com.gartevio.guoxue.ui.learn.reloadNotes(planId, notes) }
    // A null result means no scale fit the size limit or the image got too small.
    val data = withContext(kotlinx.coroutines.Dispatchers.Default) { com.gartevio.guoxue.ui.learn.CompressBitmapPng(image) }
    if (data == null) { done("图片处理失败,请重试"); return }
    val up = NoteRepository.uploadImageCoroutine(MultipartBody.Part.createFormData("file", "note.png", data.toRequestBody("image/png".toMediaType())))
    val path = up.data?.path.orEmpty()
    // An upload that succeeds but returns a path NotePathValidator rejects (an empty path
    // included) goes to the text-only branch.
    if (up.isSuccess && NotePathValidator.isNoteImagePath(path)) {
        // Empty content is replaced by a default title, so an image note always carries text.
        val res = NoteRepository.createCoroutine(null, taskId, planId, content.ifEmpty { "手写笔记" }, position, path)
        if (res.isSuccess) reload() else done(res.msg.ifBlank { "保存失败" })
        return
    }
    if (content.isNotEmpty()) {
        val fb = NoteRepository.createCoroutine(null, taskId, planId, content, position)
        // Text-only success still shows a toast, so the user knows the image was dropped before
        // the list reloads.
        done(if (fb.isSuccess) "图片上传失败,已保存文字内容" else fb.msg.ifBlank { "保存失败" })
        if (fb.isSuccess) reload()
    } else done(up.msg.ifBlank { "图片上传失败,请重试" })
}

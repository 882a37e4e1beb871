/*
 * Uploads a picked avatar and then refreshes the user. A loading failure stops early with a toast.
 * Otherwise the JPEG is sent as a multipart "avatar" part through AuthRepository. After a
 * successful upload the profile is fetched again, so the shared user state shows the new avatar.
 */
package com.gartevio.guoxue.ui.ucenter

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.AuthRepository
import com.gartevio.guoxue.data.UserInfo
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

internal class PickAvatarCoroutine(
    private val ctx: Context, private val uri: Uri, private val uploading: MutableState<Boolean>, private val user: MutableState<UserInfo?>
) {
    suspend operator fun invoke() {
        val (bytes, err) = LoadAvatarBytesCoroutine(ctx, uri).invoke()
        if (err != null || bytes == null) {
            uploading.value = false
            Toast.makeText(ctx, err ?: "读取图片失败", Toast.LENGTH_SHORT).show()
            return
        }
        val body = bytes.toRequestBody("image/jpeg".toMediaType())
        val part = MultipartBody.Part.createFormData("avatar", "avatar.jpg", body)
        val r = AuthRepository.safeApiCall { AuthRepository.api.uploadAvatar(part) }
        // The uploading flag is cleared on both return paths, before the result is judged.
        uploading.value = false
        // Success also needs a non-blank URL in the response data.
        if (!r.isSuccess || r.data?.url.orEmpty().isBlank()) {
            Toast.makeText(ctx, r.msg.ifBlank { "上传失败" }, Toast.LENGTH_SHORT).show()
            return
        }
        Toast.makeText(ctx, "头像已更新", Toast.LENGTH_SHORT).show()
        // If the refresh fails, the old user value stays in place.
        AuthRepository.fetchUserInfo().let { if (it.isSuccess) it.data?.let { u -> user.value = u } }
    }
}

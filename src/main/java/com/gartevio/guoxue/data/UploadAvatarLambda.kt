/*
 * Wraps an avatar multipart upload so that it runs only when invoked.
 */
package com.gartevio.guoxue.data

import okhttp3.MultipartBody

class UploadAvatarLambda(
    private val part: MultipartBody.Part,
) {
    suspend operator fun invoke() = AuthRepo.api.uploadAvatar(part)
}

package com.gartevio.guoxue.data

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

// 上传聊天图片（JPEG）
suspend fun UploadChatImageSuspend(jpeg: ByteArray) =
  jpeg.toRequestBody("image/jpeg".toMediaType()).let { body ->
    LiveRepo.api.uploadChatImage(MultipartBody.Part.createFormData("file", "chat.jpg", body))
  }

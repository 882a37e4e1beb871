/*
 * Declares the auth endpoints as suspending Retrofit calls, each wrapped in ApiResult. There are
 * three login paths: password, SMS code and WeChat code. wxLogin returns WxLoginData rather than
 * LoginResponse. wxBind takes a wxTicket together with a phone number and SMS code, and returns a
 * LoginResponse. Most calls pass their values in the query string. changePhone, updateProfile and
 * deleteAccount send form fields instead. In updateProfile, Retrofit leaves out any null field, so
 * only the fields that are supplied reach the server.
 */
package com.gartevio.guoxue.net

import com.gartevio.guoxue.data.AvatarUploaded
import com.gartevio.guoxue.data.LoginResponse
import com.gartevio.guoxue.data.UserInfo
import com.gartevio.guoxue.data.WxLoginData
import okhttp3.MultipartBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface AuthApi {
    /** 密码登录 */
    @GET("Auth/pwdLogin")
    suspend fun pwdLogin(
        @Query("tel") tel: String,
        @Query("password") password: String,
        @Query("client") client: String,
    ): ApiResult<LoginResponse>

    /** 发送验证码 */
    @GET("Auth/smsSend")
    suspend fun sendSms(@Query("phone") phone: String): ApiResult<Unit>

    /** 验证码登录 */
    @GET("Auth/smsLogin")
    suspend fun smsLogin(
        @Query("phone") phone: String,
        @Query("code") code: String,
        @Query("client") client: String,
    ): ApiResult<LoginResponse>

    /** 微信登录 */
    @GET("Auth/wxLogin")
    suspend fun wxLogin(
        @Query("code") code: String,
        @Query("client") client: String,
    ): ApiResult<WxLoginData>

    /** 微信绑定手机号 */
    @GET("Auth/wxBind")
    suspend fun wxBind(
        @Query("wxTicket") wxTicket: String,
        @Query("phone") phone: String,
        @Query("smsCode") smsCode: String,
        @Query("client") client: String,
    ): ApiResult<LoginResponse>

    /** 忘记密码：重置密码 */
    @GET("Auth/resetPwd")
    suspend fun resetPwd(
        @Query("phone") phone: String,
        @Query("smsCode") smsCode: String,
        @Query("password") newPassword: String,
    ): ApiResult<Unit>

    /** 向本人当前手机号发送验证码 */
    @POST("Auth/smsSendSelf")
    suspend fun sendSelfSms(): ApiResult<Any?>

    /**
     * Phone and smsCode go in the form-encoded POST body, not in the URL like the GET calls above.
     */
    @FormUrlEncoded
    @POST("Auth/changePhone")
    suspend fun changePhone(
        @Field("phone") phone: String,
        @Field("smsCode") smsCode: String,
    ): ApiResult<Any?>

    /**
     * The data is nullable, so a successful ApiResult can still carry no UserInfo.
     */
    @GET("Auth/me")
    suspend fun fetchMe(): ApiResult<UserInfo?>

    /** 上传头像（multipart） */
    @Multipart
    @POST("Auth/uploadAvatar")
    suspend fun uploadAvatar(
        @Part file: MultipartBody.Part,
    ): ApiResult<AvatarUploaded?>

    /** 修改昵称/头像/简介 */
    @FormUrlEncoded
    @POST("Auth/updateProfile")
    suspend fun updateProfile(
        @Field("nickname") nickname: String?,
        @Field("avatar") avatar: String?,
        @Field("bio") bio: String?,
    ): ApiResult<Unit?>

    /**
     * Only calls the server. Local state is cleared through AuthStore, for example by LogoutEvents
     * when a 401 arrives.
     */
    @GET("Auth/logout")
    suspend fun logout(): ApiResult<Unit?>

    /**
     * The confirmation code is sent as a form field named code.
     */
    @FormUrlEncoded
    @POST("Auth/deleteAccount")
    suspend fun deleteAccount(
        @Field("code") code: String,
    ): ApiResult<Unit?>
}

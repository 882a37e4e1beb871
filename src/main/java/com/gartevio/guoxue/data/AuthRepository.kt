/*
 * Sign-in and account calls over AuthApi. Every call goes through safeCall, which turns HTTP,
 * network and parse failures into a failed ApiResult and lets cancellation through. A successful
 * login (password, SMS, WeChat, or binding a phone to WeChat) saves the token and profile the
 * server returns in AuthStore; fetching the profile refreshes the stored one.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiClient2
import com.gartevio.guoxue.net.ApiResult
import com.gartevio.guoxue.net.AuthApi
import com.gartevio.guoxue.net.AuthStore
import retrofit2.HttpException
import java.io.IOException
import java.util.concurrent.CancellationException

object AuthRepository {
    val api: AuthApi by lazy { ApiClient2.create2(AuthApi::class.java) }

    suspend fun <T> safeCall(block: suspend () -> ApiResult<T>): ApiResult<T> = try {
        block()
    } catch (e: HttpException) {
        ApiResult(0, "网络异常(${e.code()}),请稍后重试", isNetworkError = true)
    } catch (e: IOException) {
        ApiResult(0, "网络连接失败,请检查网络后重试", isNetworkError = true)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ApiResult(0, "数据异常,请稍后重试")
    }

    suspend fun <T> request(block: suspend () -> ApiResult<T>): ApiResult<T> = safeCall(block)

    suspend fun <T> safeApiCall(block: suspend () -> ApiResult<T>): ApiResult<T> = safeCall(block)

    /** 登录成功：保存服务端下发的 token 与资料。 */
    private fun <T : Any> saveLogin(r: ApiResult<T>, token: (T) -> String?, user: (T) -> UserInfo?): ApiResult<T> {
        val d = r.data
        if (r.isSuccess && d != null) {
            val t = token(d)
            if (!t.isNullOrEmpty()) AuthStore.saveLogin(t, user(d))
        }
        return r
    }

    suspend fun loginByPassword(tel: String, password: String, client: String): ApiResult<LoginResponse> =
        saveLogin(safeCall { api.pwdLogin(tel, password, client) }, { it.token }, { it.user })

    suspend fun loginBySms(phone: String, code: String, client: String): ApiResult<LoginResponse> =
        saveLogin(safeCall(AuthRepoSmsLoginCoroutine(phone, code, client)), { it.token }, { it.user })

    /** 微信登录；code 2 表示微信未绑定手机号，data 带绑定票据。 */
    suspend fun wxLogin(code: String, platform: String): ApiResult<WxLoginData> =
        saveLogin(safeCall { api.wxLogin(code, platform) }, { it.token }, { it.user })

    /** 微信首登绑定手机号，成功即登录。 */
    suspend fun bindPhone(wxTicket: String, phone: String, smsCode: String, client: String): ApiResult<LoginResponse> =
        saveLogin(safeCall { authWxBind(wxTicket, phone, smsCode, client) }, { it.token }, { it.user })

    suspend fun sendSmsCode(phone: String): ApiResult<Unit> = safeCall(SmsSendContinuation(phone))

    suspend fun sendResetCode(phone: String): ApiResult<Unit> = sendSmsCode(phone)

    /** 忘记密码：验证码重置。 */
    suspend fun resetPassword(request: ResetPwdRequest): ApiResult<Unit> = safeCall(request)

    suspend fun sendPhoneCode(phone: String): ApiResult<Unit> = sendSmsCode(phone)

    suspend fun <T> changePhone(block: suspend () -> ApiResult<T>): ApiResult<T> = safeCall(block)

    /** 当前用户资料；成功时刷新本地缓存的昵称、头像、手机号。 */
    suspend fun fetchUser(): ApiResult<UserInfo?> = safeCall { me() }.also { r ->
        r.data?.takeIf { r.isSuccess }?.let { AuthStore.saveUser(it) }
    }

    suspend fun fetchUserInfo(): ApiResult<UserInfo?> = fetchUser()

    suspend fun fetchCurrentUser(): ApiResult<UserInfo?> = fetchUser()

    suspend fun profile(): ApiResult<UserInfo?> = fetchUser()

    /** 只改传入的字段；未传的字段不提交。 */
    suspend fun updateProfile(userName: String? = null, avatar: String? = null, signature: String? = null): ApiResult<Unit?> =
        safeCall { profileUpdateFetch(userName, avatar, signature) }
}

/** The data-layer wrappers call the same repository by this name. */
typealias AuthRepo = AuthRepository

/*
 * The signed-in account: the token the server hands out at login and the profile fields the
 * screens show, kept in SharedPreferences `gx_auth` so a login survives a restart. GuoxueApp calls
 * init; AuthRepo saves after a successful login; LogoutEvents clears on a 401.
 */
package com.gartevio.guoxue.net

import android.content.Context
import android.content.SharedPreferences
import com.gartevio.guoxue.data.UserInfo

object AuthStore {
    private const val PREFS = "gx_auth"
    private const val KEY_TOKEN = "token"
    private const val KEY_UID = "uid"
    private const val KEY_USERNAME = "username"
    private const val KEY_AVATAR = "avatar"
    private const val KEY_PHONE = "phone"

    /**
     * Volatile so the prefs set by init are seen on other threads; until init every read gives ""
     * and every save is dropped.
     */
    @Volatile private var prefs: SharedPreferences? = null

    @JvmStatic
    fun init(context: Context) {
        prefs = context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
    }

    /**
     * A missing key and missing prefs both read as "".
     */
    private fun read(key: String): String = prefs?.getString(key, null).orEmpty()

    /** 登录成功后保存服务端返回的 token 与用户资料。 */
    @JvmStatic
    fun saveLogin(token: String, user: UserInfo?) {
        val p = prefs ?: return
        // The token goes in its own edit before saveUser's; both edits use apply, so they are
        // written in the background.
        p.edit().putString(KEY_TOKEN, token).apply()
        if (user != null) saveUser(user)
    }

    /** 资料变更后更新本地缓存(昵称、头像、手机号)。 */
    @JvmStatic
    fun saveUser(user: UserInfo) {
        val p = prefs ?: return
        // A user with id 0 or less keeps the stored uid, so a profile update without an id does
        // not wipe it.
        p.edit()
            .putString(KEY_UID, if (user.id > 0) user.id.toString() else read(KEY_UID))
            .putString(KEY_USERNAME, user.user_name)
            .putString(KEY_AVATAR, user.avatar)
            .putString(KEY_PHONE, user.tel)
            .apply()
    }

    @JvmStatic
    fun clearAll() {
        // Every key goes, the token too, so isLoggedIn turns false.
        prefs?.edit()?.clear()?.apply()
    }

    val isLoggedIn: Boolean
        /**
         * Being logged in rests only on a non-empty token; uid and profile fields are not checked.
         */
        @JvmStatic @JvmName("getIsLoggedIn") get() = read(KEY_TOKEN).isNotEmpty()

    @JvmStatic fun isLoggedIn(): Boolean = isLoggedIn

    val token: String
        /**
         * The JvmName keeps this getter apart from the explicit token() and getToken() methods on
         * the JVM.
         */
        @JvmName("tokenValue") get() = read(KEY_TOKEN)

    @JvmStatic fun token(): String = token
    @JvmStatic fun getToken(): String = token

    val uid: String
        @JvmName("uidValue") get() = read(KEY_UID)

    @JvmStatic fun uid(): String = uid
    @JvmStatic fun getUid(): String = uid
    @JvmStatic fun currentUid(): String = uid
    @JvmStatic fun userId(): String = uid

    val username: String get() = read(KEY_USERNAME)

    @JvmStatic fun userName(): String = username
    @JvmStatic fun nickname(): String = username

    val avatar: String get() = read(KEY_AVATAR)

    @JvmStatic fun phone(): String = read(KEY_PHONE)
}

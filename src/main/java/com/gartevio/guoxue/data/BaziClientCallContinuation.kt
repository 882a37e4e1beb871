/*
 * Runs one request on the IO dispatcher and maps its JSON envelope to a BaziResp, never throwing.
 * A stored token adds a Bearer header, and code, msg or message, and data are read from the root
 * object. A data shape mismatch, an unparsable body or a network failure all become code 0 with a
 * user-facing message, while code 401 also fires a logout event.
 */
package com.gartevio.guoxue.data

import android.util.Log
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.gartevio.guoxue.net.AuthStore
import com.gartevio.guoxue.net.LogoutEvents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import java.lang.reflect.Type
import java.net.SocketTimeoutException

suspend fun <T> BaziClient.call(builder: Request.Builder, type: Type, timeoutMsg: String? = null): BaziResp<T> =
    withContext(Dispatchers.IO) {
        try {
            // 已登录时带上 Bearer;未登录 token 为空 → 不加头
            val auth = AuthStore.token()
            if (auth.isNotEmpty()) builder.header("Authorization", "Bearer $auth")
            client.newCall(builder.build()).execute().use { resp ->
                val text = resp.body?.string().orEmpty()
                // An empty or non-object body makes asJsonObject throw IllegalStateException,
                // which is handled below as a data error.
                val root = JsonParser.parseString(text).asJsonObject
                val code = (root.get("code") as? JsonPrimitive)?.asInt ?: 0
                var errMsg = ((root.get("msg") ?: root.get("message")) as? JsonPrimitive)?.asString ?: ""
                // Kept apart from code so a parse failure can report 0 while the 401 check still
                // sees the server's value.
                var respCode = code
                // data 与 type 形状对不上时不抛出,改为提示更新
                val dataEl = root.get("data")?.takeIf { !it.isJsonNull }
                val parsed = dataEl?.let {
                    try {
                        rootGson.fromJson<T>(it, type)
                    } catch (e: Exception) {
                        Log.e("BaziClient", "解析 $type 失败(服务端字段形状可能变了)", e)
                        errMsg = "数据格式与当前版本对不上,请更新 App"
                        respCode = 0
                        null
                    }
                }
                // code 401 = 登录态失效,通知登出
                if (code == 401) LogoutEvents.emitLogout()
                BaziResp(code = respCode, data = parsed, msg = errMsg)
            }
        } catch (e: JsonParseException) {
            BaziResp(code = 0, data = null, msg = "数据异常,请稍后重试")
        } catch (e: IllegalStateException) {
            BaziResp(code = 0, data = null, msg = "数据异常,请稍后重试")
        } catch (e: SocketTimeoutException) {
            // 超时优先用调用方给的提示
            BaziResp(code = 0, data = null, msg = timeoutMsg ?: "网络连接失败,请检查网络后重试")
        } catch (e: Exception) {
            // Any other failure, such as an IOException, gets the generic network message.
            BaziResp(code = 0, data = null, msg = "网络连接失败,请检查网络后重试")
        }
    }

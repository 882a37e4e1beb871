/*
 * Converts raw chat payloads into app values: emoji ids are checked against a fixed pattern, emoji
 * tags are formatted for display, and order data is read from system messages. parseSystemMessage
 * turns a Gson object or a JSON string into a JSONObject and passes it to parseOrderItem, and any
 * parse failure yields null.
 */
package com.gartevio.guoxue.data

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import org.json.JSONObject

object ChatMessageUtil {
    const val MSG_TYPE_CTL = 10002
    const val SYSTEM_SENDER = "gx_system"

    /** emoji id 合法性：`{packId}:{emojiId}`，packId `[a-z0-9_]{1,16}`，emojiId `[0-9A-Za-z_-]{1,64}` */
    private val EMOJI_ID_RE = Regex("^[a-z0-9_]{1,16}:[0-9A-Za-z_-]{1,64}$")

    fun normalizeEmojiId(s: String?): String {
        val v = s?.trim().orEmpty()
        // Input is trimmed first, so " tea_1:A-9 " is kept as "tea_1:A-9"; anything that does not
        // match, such as an uppercase pack id, gives an empty string.
        return if (EMOJI_ID_RE.matches(v)) v else ""
    }

    fun formatEmojiTag(item: EmojiItem): String =
        item.name.ifBlank { "表情" }.let { "[$it]" }

    fun parseOrderItem(obj: JSONObject?, sender: String?): ChatGift? {
        // Only messages from SYSTEM_SENDER with a non-blank order_no and a positive id qualify;
        // qty is raised to at least 1, and tier is clamped so that 9 becomes 4.
        if (obj == null || sender != SYSTEM_SENDER) return null
        val orderNo = (obj.opt("order_no") as? String)?.trim().orEmpty()
        val payId   = obj.optInt("id", 0)
        if (orderNo.isEmpty() || payId <= 0) return null
        return ChatGift(
            id      = payId,
            qty     = obj.optInt("qty", 1).coerceAtLeast(1),
            tier    = obj.optInt("tier", 1).coerceIn(1, 4),
            key     = obj.optString("key", ""),
            name    = obj.optString("name", ""),
            orderNo = orderNo
        )
    }

    /** 系统消息：JSON 对象或 JSON 字符串形式的订单数据，解析失败返回 null */
    fun parseSystemMessage(sender: String?, element: JsonElement?): ChatGift? {
        val ctl = element ?: return null
        if (ctl is JsonNull) return null
        return runCatching {
            when {
                ctl is JsonObject -> JSONObject(ctl.toString())
                ctl is JsonPrimitive && ctl.asJsonPrimitive.isString -> JSONObject(ctl.asString)
                else -> null
            }?.let { parseOrderItem(it, sender) }
        }.getOrNull()
    }
}

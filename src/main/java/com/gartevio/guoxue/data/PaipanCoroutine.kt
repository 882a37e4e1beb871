/*
 * Builds a divination chart reply from request key/value pairs. invoke wraps compute and turns
 * each kind of failure into a user-facing message. compute reads the date fields and, when
 * calendar is 1, converts a lunar date to solar through a JINKOU-mode request. It then fetches the
 * dingju result for that solar time and place, and feeds its yin-yang, ju and ganzhi into a second
 * paipan fetch. The calls must run in this order because each query is built from the previous
 * reply, and all three results go into one header/dingju/pan result.
 */
package com.gartevio.guoxue.data

import com.google.gson.JsonObject
import kotlin.coroutines.cancellation.CancellationException

/**
 * 一键排盘协程：
 *   1. 取 year/month/day/hour/minute。
 *   2. 农历模式（calendar=1）：先换算成阳历，再按阳历排盘。
 *   3. 按阳历取定局（difangshi_dingju / beijingshi_dingju）+ 干支信息。
 *   4. 再取 paipan_one / paipan_two 拿完整盘面。
 *   5. 组装 header、dingju、pan 返回。
 */
internal class PaipanCoroutine(private val pairs: List<Pair<String, String>>) {

    /**
     * Copies name and, when timestr has at least 16 characters, keeps characters 5 to 15, so a
     * "yyyy-MM-dd HH:mm:ss" value becomes "MM-dd HH:mm". Shorter strings pass through unchanged.
     */
    fun toTimeEntry(o: JsonObject?): JsonObject {
        val out = JsonObject()
        out.addProperty("name", ItemTextFormatter.str(o, "name"))
        var t = ItemTextFormatter.str(o, "timestr")
        if (t.length >= 16) t = t.substring(5, 16)
        out.addProperty("text", t)
        return out
    }

    /**
     * Returns the first matching value, so the earliest of duplicate keys wins. An absent key
     * gives an empty string, which makes toInt throw and lets toIntOrNull fall back.
     */
    private fun findParam(k: String, s: List<Pair<String, String>>): String {
        return s.firstOrNull { it.first == k }?.second ?: ""
    }

    /**
     * The order of the catches matters. DivinationException keeps its own message, and
     * NumberFormatException means year, month or day was missing or not numeric. Cancellation
     * is passed on. Any other exception, including an index error from a short dingju array, is
     * reported as a network failure.
     */
    suspend operator fun invoke(): PaipanRepository.Reply {
        return try {
            compute()
        } catch (e: DivinationRepo.DivinationException) {
            PaipanRepository.Reply(e.message ?: "排盘失败")
        } catch (e: NumberFormatException) {
            PaipanRepository.Reply("起局时间不完整")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            PaipanRepository.Reply("网络连接失败,请检查网络后重试")
        }
    }

    private suspend fun compute(): PaipanRepository.Reply {
        // Year, month and day are required because toInt throws on empty or non-numeric text,
        // while hour and minute default to 0.
        var y = findParam("year", pairs).toInt()
        var mo = findParam("month", pairs).toInt()
        var d = findParam("day", pairs).toInt()
        var h = findParam("hour", pairs).toIntOrNull() ?: 0
        var mi = findParam("minute", pairs).toIntOrNull() ?: 0

        // Lunar input is converted by a first request whose reply carries header.solar. leap
        // defaults to "0", and difen, gui_mode and sex are always sent as fixed values.
        if (findParam("calendar", pairs) == "1") {
            val leap = findParam("leap", pairs)
            val lunarParams = listOf(
                "calendar" to "1",
                "leap" to (if (leap.isEmpty()) "0" else leap),
                "year" to y.toString(),
                "month" to mo.toString(),
                "day" to d.toString(),
                "hour" to h.toString(),
                "minute" to mi.toString(),
                "difen" to "0",
                "gui_mode" to "0",
                "sex" to "1"
            )
            val reply = PaipanRepository.requestJson(DivinationMode.JINKOU, lunarParams)
            val solar = ItemTextFormatter.obj(ItemTextFormatter.obj(reply.data, "header"), "solar")
            // A failed reply, or one without header.solar, stops here with the server message, or
            // 农历换算失败 if that message is empty.
            if (!reply.isSuccess || solar == null) {
                val msg = reply.message.takeIf { it.isNotEmpty() } ?: "农历换算失败"
                throw DivinationRepo.DivinationException(msg)
            }
            // From here on y..mi hold solar values, used both for the dingju time and for
            // header.solar.
            y = ItemTextFormatter.num(solar, "y")
            mo = ItemTextFormatter.num(solar, "m")
            d = ItemTextFormatter.num(solar, "d")
            h = ItemTextFormatter.num(solar, "h")
            mi = ItemTextFormatter.num(solar, "i")
        }

        // Each field is zero-padded and seconds are always :00, so hour 9 and minute 5 give
        // "09:05:00".
        val timeStr = String.format("%04d-%02d-%02d %02d:%02d:00", y, mo, d, h, mi)
        // An empty province or city falls back to 北京.
        val prov = findParam("prov", pairs).takeIf { it.isNotEmpty() } ?: "北京"
        val city = findParam("city", pairs).takeIf { it.isNotEmpty() } ?: "北京"
        val shicha = findParam("shicha", pairs).toIntOrNull() ?: 0
        // qiju is clamped to 0..2 so it can index both qijuKeys and getQiju(). A value of 5
        // becomes 2, and a non-number becomes 0.
        val qi = (findParam("qiju", pairs).toIntOrNull() ?: 0).coerceIn(0, 2)
        // shicha 1 selects the local-time dingju endpoint, and any other value selects the
        // Beijing-time one.
        val dingAct = if (shicha == 1) "difangshi_dingju" else "beijingshi_dingju"
        val dingquery = "time=" + DivinationRepo.encodeUrl(timeStr) +
            "&province=" + DivinationRepo.encodeUrl(prov) +
            "&city=" + DivinationRepo.encodeUrl(city)
        val ding = DivinationRepo.fetchPaipan(dingAct, dingquery)
        val qijuKeys = listOf("chaibu", "zhirun", "futou")
        // The clamped qi picks which array of the dingju reply to read. Item 0 is the yin-yang
        // text and item 1 the ju number, which becomes 0 if it is not numeric.
        val list = ItemTextFormatter.arr(ding, qijuKeys[qi]).asList()
        val yinyang = ItemTextFormatter.itemText(list[0])
        val ju = ItemTextFormatter.itemText(list[1]).toIntOrNull() ?: 0

        val ganzhi = ItemTextFormatter.obj(ding, "ganzhi")
        // Only qiju 2 (futou) uses paipan_two. The query sends yinyang, ju, the month branch and
        // the hour ganzhi, with each text value URL-encoded.
        val act = if (qi == 2) "paipan_two" else "paipan_one"
        val encodedYinyang = DivinationRepo.encodeUrl(yinyang)
        val encodedYue = DivinationRepo.encodeUrl(ItemTextFormatter.str(ganzhi, "ganzhi_month_zhi"))
        val paiquery = "yinyang=" + encodedYinyang + "&ju=" + ju + "&yue=" + encodedYue +
            "&shicheng=" + DivinationRepo.encodeUrl(ItemTextFormatter.str(ganzhi, "ganzhi_hour"))
        val pan = DivinationRepo.fetchPaipan(act, paiquery)
        // Items 1 and 2 of nongli are joined into the lunar text, and getOrNull keeps a shorter
        // array from throwing.
        val lunar = ItemTextFormatter.arr(ding, "nongli").asList()

        val header = JsonObject()
        header.addProperty("name", findParam("name", pairs))
        header.addProperty("birth_year", findParam("birth_year", pairs))
        // header.solar records the solar values actually used, so for lunar input it shows the
        // converted date rather than the one requested.
        val solar = JsonObject()
        solar.addProperty("y", y)
        solar.addProperty("m", mo)
        solar.addProperty("d", d)
        solar.addProperty("h", h)
        solar.addProperty("i", mi)
        solar.addProperty("text", String.format("%04d-%02d-%02d %02d:%02d", y, mo, d, h, mi))
        header.add("solar", solar)

        val l = JsonObject()
        l.addProperty("text", ItemTextFormatter.itemText(lunar.getOrNull(1)) + ItemTextFormatter.itemText(lunar.getOrNull(2)))
        header.add("lunar", l)

        val sizhu = JsonObject()
        sizhu.addProperty("year", ItemTextFormatter.str(ganzhi, "ganzhi_year"))
        sizhu.addProperty("month", ItemTextFormatter.str(ganzhi, "ganzhi_month"))
        sizhu.addProperty("day", ItemTextFormatter.str(ganzhi, "ganzhi_day"))
        sizhu.addProperty("hour", ItemTextFormatter.str(ganzhi, "ganzhi_hour"))
        header.add("sizhu", sizhu)
        header.addProperty("ganzhi_time", ItemTextFormatter.str(ganzhi, "time"))

        header.addProperty("rikong", ItemTextFormatter.str(ding, "rikong"))
        header.addProperty("shikong", ItemTextFormatter.str(ding, "shikong"))
        header.add("jieqi", toTimeEntry(ItemTextFormatter.obj(ding, "jieqi")))
        header.add("zhongqi", toTimeEntry(ItemTextFormatter.obj(ding, "zhongqi")))
        header.addProperty("prov", prov)
        header.addProperty("city", city)
        header.addProperty("lng", ItemTextFormatter.str(ItemTextFormatter.obj(ding, "content"), "lng"))
        header.addProperty("difangshi", ItemTextFormatter.str(ItemTextFormatter.obj(ding, "content"), "difangshi"))
        header.addProperty("shicha", shicha)
        header.addProperty("qiju", qi)
        header.addProperty("yinyang", yinyang)
        header.addProperty("ju", ju)
        // method_text indexes getQiju() with the same clamped qi used for the key and the
        // endpoint.
        header.addProperty("method_text", "转盘" + DivinationRepo.QIJU[qi].dropLast(1))
        header.add("shikong_gua", ItemTextFormatter.arr(ding, "shikong_gua"))
        header.addProperty("maxing", ItemTextFormatter.str(ding, "maxing"))

        // The full dingju and pan replies are kept beside the derived header, and the result's
        // string form becomes the reply's raw text.
        val result = JsonObject()
        result.add("header", header)
        result.add("dingju", ding)
        result.add("pan", pan)
        return PaipanRepository.Reply(200, "Success", result, result.toString())
    }
}

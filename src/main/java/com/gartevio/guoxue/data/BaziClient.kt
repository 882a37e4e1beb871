/*
 * Wraps the charting backend's HTTP endpoints as suspend functions that never throw. Each public
 * call builds a parameter map and hands it to postJson or getJson. Those build a request against
 * BASE and pass it to execute, which runs it on the IO dispatcher and decodes it with the shared
 * Gson into a BaziResp of the given TypeToken type. Any failure comes back as a BaziResp with code
 * -1. paipan also writes shensha meta and a chart snapshot to the repositories after a successful
 * response, and syncCategoryToggles chains several toggle requests one after another.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.AuthStore
import com.gartevio.guoxue.net.BackendOverride
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 排盘相关接口封装：排盘、案例、分类、合盘、历史。
 */
object BaziClient {
    private const val BASE = "https://api.example/bazi/api/"
    private val JSON = "application/json; charset=utf-8".toMediaType()
    /**
     * Built on first use, then shared by every call except aiRecognize.
     */
    private val okHttp by lazy {
        OkHttpClient.Builder()
            .addInterceptor(BackendOverride)
            .connectTimeout(8, TimeUnit.SECONDS).readTimeout(12, TimeUnit.SECONDS).writeTimeout(12, TimeUnit.SECONDS).build()
    }

    // AI 识别单独使用一个 client
    private val aiHttp by lazy {
        OkHttpClient.Builder()
            .addInterceptor(BackendOverride)
            .connectTimeout(5, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).writeTimeout(8, TimeUnit.SECONDS).build()
    }
    /**
     * Single Gson instance that both encodes every request body and decodes every response.
     */
    val gson = Gson()

    fun getOkHttpClient(): OkHttpClient = okHttp
    val client: OkHttpClient get() = okHttp
    val rootGson: Gson get() = gson

    /**
     * 排盘。成功时保存神煞 meta，并按来源保存排盘快照。
     */
    suspend fun paipan(params: BaziParams, origin: ChartOrigin): BaziResp<BaziContent> {
        android.util.Log.d("BaziClient", "paipan $origin")
        // 交运流派只发 minjian 或 dingqi
        val school = BaziPrefs.jiaoyunSchool()
        // Only two values are ever sent: "minjian" stays as it is, and any other stored school,
        // such as "abc", becomes "dingqi". Adding the pair with + replaces any "school" key
        // already produced by toPaipanMap.
        val map = params.toMap() + ("school" to if (school != "minjian") "dingqi" else "minjian")
        val r: BaziResp<BaziContent> = postJson("paipan", object : TypeToken<BaziResp<BaziContent>>() {}.type, map)
        // Meta is stored only when the response is a success and the meta is non-empty. A failed
        // or empty result leaves the stored meta untouched.
        r.data?.pro?.shenshaMeta?.takeIf { r.isSuccess && it.isNotEmpty() }
            ?.let { DataRepository.saveShenshaMeta(it) }
        // A snapshot is kept only for a successful response from a custom origin whose data has
        // ganzhi text. The response is returned unchanged either way.
        r.takeIf { it.isSuccess }?.data?.takeIf { origin.isCustom && it.hasGanzhiText() }?.let { cd -> ProgressRepository.saveChartSnap(BaziChartSnap(cd, params, origin)) }
        return r
    }

    /** 命盘笔记：这张盘的笔记、师傅点评与关键事件。 */
    suspend fun note(params: BaziParams): BaziResp<BaziNoteData> =
        postJson("note", object : TypeToken<BaziResp<BaziNoteData>>() {}.type, params.toMap())

    /** 保存案例。 */
    suspend fun caseSave(
        params: BaziParams,
        sizhu: String,
        remark: String? = null,
        casesId: Int? = null,
        shensha: String? = null,
        projectId: Int? = null,
        projectDefault: Boolean = false,
        rekey: Boolean = false,
        bazi: String? = null,
    ): BaziResp<BaziSavedId> {
        // Null optional arguments are left out of the body rather than sent as null, and casesId
        // goes out under the key cases_id.
        val m = params.toMap().toMutableMap<String, Any?>(); m["sizhu"] = sizhu; remark?.let { m["remark"] = it }; casesId?.let { m["cases_id"] = it }
        if (rekey) m["rekey"] = 1
        // In the when below, projectId takes precedence: project_default=1 is sent only when no
        // projectId is given.
        shensha?.let { m["shensha"] = it }
        bazi?.let { m["bazi"] = it }
        when { projectId != null -> m["project_id"] = projectId; projectDefault -> m["project_default"] = 1 }
        return postJson("caseSave", object : TypeToken<BaziResp<BaziSavedId>>() {}.type, m)
    }

    /** 案例列表（第一页）。[categoryId] 传类别查同类，null 查全部；[projectId] 限定项目下。 */
    suspend fun cases(size: Int, categoryId: Int? = null, projectId: Int? = null, extra: Map<String, String> = emptyMap()): BaziResp<BaziCaseList> {
        val p = buildMap<String, String> { put("page", "1"); put("size", "$size"); categoryId?.let { put("category_id", "$it") }; ""?.let { if (it.isNotEmpty()) put("keyword", it) }; projectId?.let { put("project_id", "$it") }; putAll(extra) }
        return getJson("cases", object : TypeToken<BaziResp<BaziCaseList>>() {}.type, p)
    }

    // ---- 分类（列表 / 新建 / 开关）----
    suspend fun categories(): BaziResp<BaziCategoryList> = getJson("categories", object : TypeToken<BaziResp<BaziCategoryList>>() {}.type, emptyMap())
    suspend fun categoryAdd(title: String): BaziResp<BaziSavedId> = postJson("categoryAdd", object : TypeToken<BaziResp<BaziSavedId>>() {}.type, mapOf("title" to title))
    // on 为 null 时不发送 on 字段
    suspend fun categoryToggle(caseId: Int, categoryId: Int, on: Boolean? = null): BaziResp<CategoryToggleResult> = postJson(
        "categoryToggle", object : TypeToken<BaziResp<CategoryToggleResult>>() {}.type,
        mutableMapOf<String, Any?>("cases_id" to caseId, "category_id" to categoryId).apply { on?.let { put("on", if (it) 1 else 0) } },
    )

    /**
     * 同步案例分类。
     * isAppend=false：只打开 cid。
     * isAppend=true：遍历全部分类（含 cid），仅 cid 打开，其余关闭。
     * refId 或 cid 不大于 0 时不处理。
     */
    suspend fun syncCategoryToggles(refId: Int, cid: Int, isAppend: Boolean) {
        if (refId <= 0 || cid <= 0) return
        if (!isAppend) { categoryToggle(refId, cid, true); return }
        // If the category fetch fails, this list is empty, so only cid is toggled on. Example:
        // with categories 3 and 5 and cid 7, the calls toggle 3 off, 5 off and 7 on, one request
        // after another. distinct stops cid from being sent twice when it is already in the list.
        val catIds = categories().data?.list.orEmpty().mapNotNull { it.id }
        (catIds + cid).distinct().forEach { cid2 -> categoryToggle(refId, cid2, cid2 == cid) }
    }

    /** 历史记录（第一页）。 */
    suspend fun history(size: Int): BaziResp<BaziCaseList> = getJson("history", object : TypeToken<BaziResp<BaziCaseList>>() {}.type,
        mapOf("page" to "1", "size" to "$size"))

    /** 合盘列表。[starred] 只查星标数据。 */
    suspend fun hepans(page: Int, size: Int, starred: Boolean): BaziResp<BaziHepanList> {
        // starred=1 is added only when starred is true. False sends no flag at all.
        val p = buildMap<String, String> { put("page", "$page"); put("size", "$size"); if (starred) put("starred", "1") }
        return getJson("hepans", object : TypeToken<BaziResp<BaziHepanList>>() {}.type, p)
    }
    /** 合盘加星/取消。 */
    suspend fun hepanStar(id: Int, star: Boolean): BaziResp<BaziHepanStarred> = postJson(
        "hepanStar", object : TypeToken<BaziResp<BaziHepanStarred>>() {}.type,
        mapOf("id" to id, "on" to if (star) 1 else 0),
    )

    /** 合盘存进案例本 / 移出。 */
    suspend fun setCaseStarred(id: Int, star: Boolean): BaziResp<BaziHepanStarred> = hepanStar(id, star)

    /** 存进案例本前先提交合盘笔记。 */
    suspend fun saveCaseNotes(id: Int, title: String, a: String, b: String, summary: String): BaziResp<BaziSavedId> = hepanNoteSave(id, title, a, b, summary)

    /** 合盘笔记保存（title/note_a/note_b/summary 部分更新）。 */
    suspend fun hepanNoteSave(id: Int, title: String? = null, a: String? = null, b: String? = null, summary: String? = null): BaziResp<BaziSavedId> {
        // Only fields passed as non-null are added, so any omitted field is absent from the body.
        val m = mutableMapOf<String, Any?>("id" to id)
        title?.let { m["title"] = it }; a?.let { m["note_a"] = it }; b?.let { m["note_b"] = it }
        summary?.let { m["summary"] = it }
        return postJson("hepanNoteSave", object : TypeToken<BaziResp<BaziSavedId>>() {}.type, m)
    }

    /** 保存合盘记录（两边盘参数 + 两边 sizhu）。 */
    suspend fun hepanAdd(a: BaziParams, b: BaziParams, sizhuA: String, sizhuB: String): BaziResp<BaziSavedId> {
        // Insertion order is kept. Every key of a gets the prefix a_ (year becomes a_year), then
        // b's keys get b_, and the two sizhu values come last.
        val m = LinkedHashMap<String, Any?>()
        a.toMap().forEach { (k, v) -> m["a_$k"] = v }
        b.toMap().forEach { (k, v) -> m["b_$k"] = v }
        m["sizhu_a"] = sizhuA; m["sizhu_b"] = sizhuB
        return postJson("hepanAdd", object : TypeToken<BaziResp<BaziSavedId>>() {}.type, m)
    }

    /** 项目列表。 */
    suspend fun lpProjects(): BaziResp<LpProjectTree> = getJson("lpProjects", object : TypeToken<BaziResp<LpProjectTree>>() {}.type, emptyMap())

    /** AI 识别：把一段文字发给后端识别。 */
    suspend fun aiRecognize(text: String): BaziResp<JsonObject> {
        // Goes through aiHttp with its shorter timeouts and supplies its own timeout message in
        // place of the generic one.
        val builder = Request.Builder().url("${BASE}aiRecognize")
        val body = gson.toJson(mapOf("text" to text)).toRequestBody(JSON)
        builder.method("POST", body)
        return execute(builder, aiHttp, "识别超时，请稍后重试或手动填写", object : TypeToken<BaziResp<JsonObject>>() {}.type)
    }

    // 在 IO 线程执行请求并按 type 解析；出错时返回 code=-1，提示优先用 failMsg
    private suspend fun <T> execute(builder: Request.Builder, client: OkHttpClient, failMsg: String?, type: Type): BaziResp<T> =
        withContext(Dispatchers.IO) {
            try {
                // 已登录时带上 Bearer，与 call 相同
                AuthStore.token().takeIf { it.isNotEmpty() }?.let { builder.header("Authorization", "Bearer $it") }
                // The body is parsed whatever the HTTP status, and use closes the response. Any
                // exception thrown by the call or by parsing lands in the catch.
                client.newCall(builder.build()).execute().use { res ->
                    gson.fromJson<BaziResp<T>>(res.body?.string(), type)
                }
            } catch (e: Exception) {
                BaziResp<T>(code = -1, msg = failMsg ?: "网络不给力,等下再试～")
            }
        }

    suspend fun <T> postJson(name: String, type: Type, params: Map<String, Any?>): BaziResp<T> {
        // Gson serializes the map as the JSON body, posted to BASE plus the endpoint name.
        val req = Request.Builder().url(BASE + name).method("POST", gson.toJson(params).toRequestBody(JSON))
        return execute(req, getOkHttpClient(), null, type)
    }

    suspend fun <T> request(name: String, type: Type, params: Map<String, Any?>): BaziResp<T> = postJson(name, type, params)

    suspend fun <T> getJson(path: String, type: Type, params: Map<String, String>): BaziResp<T> {
        // Entries are joined in map order, so page=1 and size=20 give ?page=1&size=20. An empty
        // map adds no question mark.
        val qs = if (params.isEmpty()) "" else "?" + params.entries.joinToString("&") { "${URLEncoder.encode(it.key, "UTF-8")}=${URLEncoder.encode(it.value, "UTF-8")}" }
        val req = Request.Builder().url(BASE + path + qs).method("GET", null)
        return execute(req, getOkHttpClient(), null, type)
    }
}

/** 排盘接口的另一名称（界面层使用）。 */
typealias BaziRepo = BaziClient

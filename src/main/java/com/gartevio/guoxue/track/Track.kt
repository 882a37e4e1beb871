/*
 * Collects analytics events into a buffered queue and uploads them in batches with device, channel
 * and session headers. Public track and navigation calls turn into events via logEvent or
 * onPageView, then enqueue stamps each one with an id, time and auth token. A 30-second loop, app
 * backgrounding and the queue's own signal all trigger flush, and failed uploads go back into the
 * queue. Navigation arms one-shot gates that later track calls consume. Nothing is recorded until
 * init succeeds, and the ready flag gates every entry point.
 */
package com.gartevio.guoxue.track

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import channel.ChannelReader
import com.google.gson.Gson
import com.gartevio.guoxue.data.SingletonProvider
import com.gartevio.guoxue.data.VisitorIdManager
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 埋点门面：事件队列、会话与页面浏览上报。
 * 批头取批内最新的 token。
 */
object Track {
    private const val TAG = "Track"
    private const val APP = "guoxue"
    private const val FLUSH_INTERVAL_MS = 30_000L
    private val BUILD_TYPE = "release"
    private const val DEFAULT_CHANNEL = "official_apk"
    private val gson = Gson()
    /**
     * SupervisorJob keeps one failing send from cancelling the periodic flush loop or other sends.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private var deviceId = ""
    private var channel = DEFAULT_CHANNEL

    /**
     * Set only after init's setup steps succeed; every public entry point returns early while it
     * is false.
     */
    @Volatile private var ready = false
    @Volatile private var currentPage = ""
    @Volatile private var learnPlanId = 0
    @Volatile private var courseTrialArmed = false

    private val queue = EventBuffer()
    private val session = SessionTracker { SingletonProvider(7).invoke() as String }
    private val pageDedup = PageChangeGate()
    /**
     * A var because init replaces it with a counter seeded from isForeground.
     */
    private var foreground = RefCounter(0)
    private val paipanGate = KeyCounter()
    private val videoGate = KeyCounter()
    private val purchaseSuccess = OrderDeduper()
    private val liveFailArmed = AtomicBoolean(false)
    private val planToSet = ConcurrentHashMap<Int, Int>()

    private val lifecycle = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(a: Activity, b: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {
            // When enter reports true, a new session may start and log a warm app_launch.
            if (foreground.enter()) startSessionIfNew()
        }
        override fun onActivityResumed(a: Activity) {}
        override fun onActivityPaused(a: Activity) {}
        override fun onActivityStopped(activity: Activity) {
            // When exit reports true, the background time is stored and pending events are
            // flushed.
            if (foreground.exit()) endSession()
        }
        override fun onActivitySaveInstanceState(a: Activity, b: Bundle) {}
        override fun onActivityDestroyed(a: Activity) {}
    }

    private fun endSession() {
        session.lastBackgroundAt = System.currentTimeMillis()
        flush()
    }

    private fun startSessionIfNew() {
        // An app_launch with is_cold "0" is logged only when rotateSessionIfStale reports a new
        // session.
        if (session.rotateSessionIfStale(System.currentTimeMillis())) {
            logEvent("app_launch", mapOf("is_cold" to "0"))
        }
    }

    fun init(context: Context, isForeground: Boolean = true) {
        if (ready) return
        runCatching {
            val app = context.applicationContext
            if (VisitorIdManager.getCachedVisitorId().isBlank()) {
                VisitorIdManager.initialize(app)
            }
            deviceId = VisitorIdManager.getCachedVisitorId()
            // Any failure, null, or whitespace-only channel falls back to DEFAULT_CHANNEL: for
            // example, "  " trims to "" and then becomes "official_apk".
            channel = runCatching { ChannelReader.getChannel(app) }.getOrNull()
                ?.trim()?.ifEmpty { DEFAULT_CHANNEL } ?: DEFAULT_CHANNEL
            // Seeded with the caller's visible state, because lifecycle callbacks only arrive
            // after registration.
            foreground = RefCounter(if (isForeground) 1 else 0)
            // Set before the launch events below, since logEvent drops everything while ready is
            // false.
            ready = true
            (app as? Application)?.registerActivityLifecycleCallbacks(lifecycle)
            scope.launch {
                while (true) {
                    delay(FLUSH_INTERVAL_MS)
                    // runCatching keeps the loop alive if one flush throws.
                    runCatching { flush() }
                }
            }
            if (VisitorIdManager.consumeFirstOpenPending()) logEvent("first_open", emptyMap())
            logEvent("app_launch", mapOf("is_cold" to "1"))
        }.onFailure { ready = false }
    }

    fun logEvent(name: String, params: Map<String, Any?> = emptyMap()) {
        if (!ready) return
        runCatching {
            val clean = sanitizeParams(params)
            val page = currentPage
            // Empty params are stored as "" rather than "{}".
            val paramsJson = if (clean.isEmpty()) "" else gson.toJson(clean)
            enqueue(name, page, paramsJson)
        }
    }

    /** 页面浏览上报；同一页面不重复上报。 */
    fun onPageView(name: String) {
        if (!ready) return
        // Updated even for repeated pages, so later events still carry this page.
        currentPage = name
        if (!pageDedup.recordPage(name)) return
        runCatching { enqueue("page_view", name, "") }
    }

    /** 鉴权变化前把队列中的事件全部发出。 */
    fun flushBeforeAuthChange() {
        if (!ready) return
        runCatching {
            while (true) {
                // Each drained batch is sent in its own coroutine, so batches upload concurrently
                // until the queue is empty.
                val batch = queue.drainBatch()
                if (batch.isEmpty()) break
                scope.launch { send(batch) }
            }
        }
    }

    private fun flush() {
        if (!ready) return
        val batch = queue.drainBatch()
        if (batch.isEmpty()) return
        scope.launch { send(batch) }
    }

    /**
     * Runs on the IO scope. On any failure, whether a non-success response or an exception
     * (including one from serialization), the whole batch is requeued for a later flush.
     */
    private suspend fun send(batch: List<TrackEvent>) {
        try {
            val eventsJson = gson.toJson(batch.map {
                mapOf("eid" to it.eid, "event" to it.event, "page" to it.page,
                    "params" to it.params, "ts" to it.ts)
            })
            // Only the last event's token is used: for tokens "a" then "", no Authorization header
            // is sent.
            val latestToken = batch.last().token
            val auth = if (latestToken.isNotEmpty()) "Bearer $latestToken" else null
            val resp = TrackApiProvider.getApi().collect(
                auth, APP, deviceId, "android",
                "5.0.0(1073)",
                channel, Build.VERSION.RELEASE.orEmpty(),
                "${Build.MANUFACTURER} ${Build.MODEL}",
                BUILD_TYPE, session.id, eventsJson,
            )
            if (!resp.isSuccess) {
                queue.requeue(batch) // 失败原样回队，下次重试
            }
        } catch (t: Throwable) {
            queue.requeue(batch)
        }
    }

    private fun enqueue(event: String, page: String, paramsJson: String) {
        val ev = TrackEvent(
            eid = UUID.randomUUID().toString(), event = event, page = page,
            params = paramsJson, ts = System.currentTimeMillis(),
            token = runCatching { com.gartevio.guoxue.net.AuthStore.getToken() }.getOrDefault(""),
        )
        // When enqueue reports true, the flush happens now instead of waiting for the timer.
        if (queue.enqueue(ev)) flush()
    }

    // ---- 业务埋点 ----

    /** 标记下一次导航为课程试看入口。 */
    fun armCourseTrial() {
        courseTrialArmed = true
    }

    fun trackLiveEnterFail(liveId: Int, reason: String) {
        // compareAndSet allows at most one failure event per LiveRoom navigation, and the flag is
        // cleared on any other navigation.
        if (ready && liveFailArmed.compareAndSet(true, false)) {
            logEvent("live_enter_fail", mapOf(
                "live_id" to liveId.toString(),
                "reason" to reason.trim().toString().take(64)))
        }
    }

    fun trackLoginResult(method: String?, result: String?, reason: String) {
        logEvent("login_result", mapOf(
            "method" to method, "result" to result,
            "reason" to reason.trim().toString().take(64)))
    }

    fun trackPaipan(type: String) {
        if (!ready) return
        if (paipanGate.consume(type)) logEvent("paipan_do", mapOf("type" to type))
    }

    fun trackPurchase(sku: String, pay: String, result: String, orderKey: String) {
        if (!ready) return
        // Failures and key-less purchases are always logged; a success with a key is logged only
        // when markFirstSeen returns true.
        if (result != "success" || orderKey.isBlank() || purchaseSuccess.markFirstSeen(orderKey)) {
            logEvent("purchase_result", mapOf("sku" to sku, "pay" to pay, "result" to result))
        }
    }

    /** 课程视频完成；course_id 取自 registerPlanSet 登记的映射。 */
    fun trackCourseComplete(taskId: Int) =
        trackVideoComplete(planToSet[learnPlanId]?.toString().orEmpty(), taskId.toString(), "course")

    fun trackVideoComplete(courseId: String, taskId: String, kind: String?) =
        logEvent("video_complete", buildCourseParams(courseId, taskId, kind, null))

    fun trackCourseError(taskId: Int, code: String) =
        trackVideoError(planToSet[learnPlanId]?.toString().orEmpty(), taskId.toString(), "course", code)

    fun trackVideoError(courseId: String, taskId: String, kind: String?, code: String) =
        logEvent("video_error", buildCourseParams(courseId, taskId, kind, code))

    /** 课程视频播放；进入学习页后才会上报。 */
    fun trackVideoPlay(taskId: Int) {
        // Consumes the "learn" arm that onLearnEvent sets on entering the learn page.
        if (ready && videoGate.consume("learn")) {
            val pid = learnPlanId
            logEvent("video_play", mapOf(
                "course_id" to (planToSet[pid]?.toString().orEmpty()),
                "kind" to "course", "plan_id" to pid, "task_id" to taskId))
        }
    }

    fun trackFreePlayVideo(courseId: Int, kind: String?) {
        if (ready && videoGate.consume("free_play")) {
            logEvent("video_play", mapOf("course_id" to courseId, "kind" to kind))
        }
    }

    fun trackReplayPlay(courseId: Int) {
        if (ready && videoGate.consume("live_room")) {
            logEvent("video_play", mapOf("course_id" to courseId, "kind" to "replay"))
        }
    }

    /** 登记学习计划到课程的映射。 */
    fun registerPlanSet(planId: Int, courseId: Int) {
        // Non-positive ids are ignored, and a later call for the same plan overwrites the mapping.
        if (planId > 0 && courseId > 0) planToSet[planId] = courseId
    }

    /** 导航变化 → 对应埋点事件。 */
    fun onLearnEvent(r: com.gartevio.guoxue.ui.nav.NavDestination) {
        // armed 只对本次导航有效，读取后即清除。
        if (r is com.gartevio.guoxue.ui.nav.NavDestination.Learn && r.planId > 0) learnPlanId = r.planId
        // The trial flag is read and cleared even when not ready, so a stale arm never reaches a
        // later navigation.
        val consumedArm = courseTrialArmed
        courseTrialArmed = false
        if (!ready) return
        runCatching {
            EventMapper.toEvent(r, consumedArm)?.let { logEvent(it.name, it.params) }
            // Cleared on every non-LiveRoom navigation, which disarms trackLiveEnterFail.
            liveFailArmed.set(r is com.gartevio.guoxue.ui.nav.NavDestination.LiveRoom)
            // member_page_view：from 为上一页
            if (r == com.gartevio.guoxue.ui.nav.NavDestination.Member)
                // currentPage is changed only by onPageView, so "from" is the previous page only
                // if this runs before the member screen's onPageView.
                logEvent("member_page_view", mapOf("from" to currentPage))
            // paipan_do：进入排盘页后待上报（bazi / daliuren / 其它排盘工具）
            val pt = when (r) {
                is com.gartevio.guoxue.ui.nav.NavDestination.Bazi -> "bazi"
                is com.gartevio.guoxue.ui.nav.NavDestination.Daliuren -> "daliuren"
                is com.gartevio.guoxue.ui.nav.NavDestination.Paipan -> r.tool
                else -> null
            }
            // A Paipan destination arms whatever tool string it carries, which trackPaipan must
            // pass back to consume it.
            if (pt != null) paipanGate.arm(pt)
            // video_play：learn / free_play / live_room 各自待上报
            val vp = when (r) {
                is com.gartevio.guoxue.ui.nav.NavDestination.Learn -> "learn"
                is com.gartevio.guoxue.ui.nav.NavDestination.FreePlay -> "free_play"
                is com.gartevio.guoxue.ui.nav.NavDestination.LiveRoom -> "live_room"
                else -> null
            }
            // Only destinations that also log video_play arm this gate; other destinations leave
            // existing arms in place.
            if (vp != null) videoGate.arm(vp)
        }
    }
}

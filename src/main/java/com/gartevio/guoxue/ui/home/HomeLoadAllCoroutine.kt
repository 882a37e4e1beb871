/*
 * Loads the home screen's data into five Compose states that the caller owns. loadAll starts the
 * sections, upcoming-lives and open-video-lives fetches in parallel. It awaits them in a fixed
 * order and writes each non-null result into its state. When the user is logged in, it then picks
 * one not-living open-video live and merges that live's subscribe state and signup count into two
 * maps keyed by item id. The two comparator classes set the order used to make that pick.
 */
package com.gartevio.guoxue.ui.home

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.CourseRepo
import com.gartevio.guoxue.data.HomeSection
import com.gartevio.guoxue.data.HomeSectionsCoroutine
import com.gartevio.guoxue.data.LiveListRequest
import com.gartevio.guoxue.data.LiveRepo
import com.gartevio.guoxue.data.LiveScheduleItem
import com.gartevio.guoxue.data.LiveSubscribeStateContinuation
import com.gartevio.guoxue.data.OpenVideoColumnsFunction
import com.gartevio.guoxue.data.OpenVideoRepo
import com.gartevio.guoxue.data.OvVideoItem
import com.gartevio.guoxue.data.RemindResponse
import com.gartevio.guoxue.net.AuthStore
import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlin.math.abs

/**
 * Loads the home screen data into the given states: sections, upcoming lives,
 * open-video lives and the subscribe state of the top open-video live.
 */
class HomeLoadAllCoroutine(
    private val sectionsDelegate: MutableState<List<HomeSection>>,
    private val livesDelegate: MutableState<List<LiveScheduleItem>>,
    private val ovLivesDelegate: MutableState<List<OvVideoItem>>,
    private val subscribedMapDelegate: MutableState<Map<Int, Boolean>>,
    private val signupOverrideDelegate: MutableState<Map<Int, Int>>,
) {
    /**
     * Starts all loads in parallel and keeps the current value of a state when its load yields null.
     */
    suspend fun CoroutineScope.loadAll() {
        val sectionsDeferred = async { fetchSectionsDeferred() }
        // Upcoming lives are fetched only for logged-in users; otherwise livesDelegate keeps
        // whatever it already holds.
        val livesDeferred = if (AuthStore.isLoggedIn) async { fetchLivesDeferred() } else null
        val ovLivesDeferred = async { fetchOvLivesDeferred() }
        // A null result leaves the state's previous value in place, so a failed load never clears
        // data already shown.
        sectionsDeferred.await()?.let { sectionsDelegate.value = it }
        livesDeferred?.await()?.let { livesDelegate.value = it }
        ovLivesDeferred.await()?.let { ovLivesDelegate.value = it }
        if (AuthStore.isLoggedIn) {
            // This reads the state, not the fresh result, so a failed ovlives load falls back to
            // the previously held list.
            val top = ovLivesDelegate.value
                .sortedWith(LivingThenStartTimeComparator(LivingFirstComparator()))
                .firstOrNull { it.liveStatus != "living" }
            if (top != null) {
                loadSectionSafely("livesubstate") { fetchTopLiveState(top) }?.let {
                    // Map plus replaces any existing entry for top.id, so the latest status wins;
                    // status 1 counts as subscribed.
                    subscribedMapDelegate.value = subscribedMapDelegate.value + (top.id to (it.status == 1))
                    signupOverrideDelegate.value = signupOverrideDelegate.value + (top.id to it.signupCnt)
                }
            }
        }
    }

    private suspend fun fetchSectionsDeferred(): List<HomeSection>? =
        loadSectionSafely("homesections") { fetchHomeSections() }

    private suspend fun fetchHomeSections(): List<HomeSection>? {
        // Yields null when the call is unsuccessful, so the caller keeps its current sections.
        return CourseRepo.safeCall(HomeSectionsCoroutine()).takeIf { it.isSuccess }?.data?.sections
    }

    private suspend fun fetchLivesDeferred(): List<LiveScheduleItem>? =
        loadSectionSafely("lives") { fetchUpcomingLives() }

    private suspend fun fetchUpcomingLives(): List<LiveScheduleItem>? {
        // A successful call with null data becomes an empty list. Items both purchased and ended
        // are dropped, and at most the first two remaining are kept.
        return LiveRepo.safeCall(LiveListRequest("upcoming", null)).takeIf { it.isSuccess }
            ?.let { result ->
                result.data
                    .orEmpty()
                    .filterNot { item -> isPurchased(item) && isEnded(item) }
                    .take(2)
            }
    }

    private suspend fun fetchOvLivesDeferred(): List<OvVideoItem>? =
        loadSectionSafely("ovlives") { fetchOvLives() }

    private suspend fun fetchOvLives(): List<OvVideoItem> {
        // A failed columns call yields no columns.
        val columns = OpenVideoRepo.safeCall(OpenVideoColumnsFunction(OpenVideoRepo.ROOT_LIVE)).takeIf { it.isSuccess }
            ?.data?.columns.orEmpty()
        return columns
            .map { column ->
                OpenVideoRepo.load(column.id, 10).takeIf { it.isSuccess }?.data?.list.orEmpty()
            }
            .flatten()
            .filter { it.kind == "live" &&
                (it.liveStatus == "living" || it.liveStatus == "not_started") }
            .filterNot { isStale(it.liveStartTime, it.liveEndTime, it.liveStatus == "living") }
    }

    /**
     * Orders items that are currently living before all others.
     */
    class LivingFirstComparator : Comparator<OvVideoItem> {
        /**
         * Arguments are swapped, so a living l gives compareValues(false, true) < 0 and l sorts
         * first.
         */
        override fun compare(l: OvVideoItem, r: OvVideoItem) =
            compareValues(r.liveStatus == "living", l.liveStatus == "living")
    }

    /**
     * Applies [thenBy] first and breaks ties by the start time relative to the current time in seconds.
     */
    class LivingThenStartTimeComparator(private val thenBy: Comparator<OvVideoItem>) :
        Comparator<OvVideoItem> {
        override fun compare(l: OvVideoItem, r: OvVideoItem): Int {
            var cmp = thenBy.compare(l, r)
            if (cmp == 0) {
                // Each comparison reads the clock again and passes the current epoch seconds to
                // sortKey.
                cmp = compareValues(
                    TimeUtils.sortKey(l.liveStartTime, System.currentTimeMillis() / 1000),
                    TimeUtils.sortKey(r.liveStartTime, System.currentTimeMillis() / 1000),
                )
            }
            return cmp
        }
    }

    private suspend fun fetchTopLiveState(top: OvVideoItem): RemindResponse? {
        // Null when the call fails or returns no data, which skips both map updates.
        return LiveRepo.safeCall(LiveSubscribeStateContinuation(top.id)).takeIf { it.isSuccess }?.data
    }

}

/** Runs one home load; a failure other than cancellation is logged and yields null. */
private suspend fun <T> loadSectionSafely(name: String, block: suspend () -> T?): T? = try {
    block()
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    Log.w("HomeLoadAll", "load $name failed", e)
    null
}

/** A course-task live (not an open one) comes with a purchased course. */
private fun isPurchased(item: LiveScheduleItem) = item.kind != "open" && item.kind != "vod_live"

/** live_status 为 ended / replay_ready 视为已结束。 */
private fun isEnded(item: LiveScheduleItem) = item.liveStatus == "ended" || item.liveStatus == "replay_ready"

/** An open live whose end time has passed, whatever status it still reports. */
private fun isStale(startTime: Long, endTime: Long, living: Boolean): Boolean {
    val now = System.currentTimeMillis() / 1000
    return endTime in 1 until now || (!living && endTime <= 0 && startTime in 1 until now)
}

private object TimeUtils {
    /** Lives sort by how far their start lies from now, nearest first. */
    fun sortKey(startTime: Long, now: Long): Long = abs(startTime - now)
}

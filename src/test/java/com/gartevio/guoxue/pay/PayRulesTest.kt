/*
 * Tests the pending-payment record kept in the gx_settings preferences, and the payment poll
 * helper. A mall order is saved through PendingPayStore, then its saved-at time is rewritten to
 * age it either side of STALE_AFTER_MS before PendingPayChecker runs. The callback records whether
 * a payment was reported. The polling tests run on runTest's virtual time, so the waits between
 * tries take no real time and currentTime shows the total waited.
 */
package com.gartevio.guoxue.pay

import android.app.Application
import android.content.Context
import com.gartevio.guoxue.net.BackendOverride
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.currentTime
import kotlinx.coroutines.test.runTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Pending-payment recovery: a record older than 30 minutes is dropped, a fresh unpaid one kept; polling gives up after its tries. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PayRulesTest {
    private val context: Context get() = RuntimeEnvironment.getApplication()
    private val prefs get() = context.getSharedPreferences("gx_settings", Context.MODE_PRIVATE)

    @After fun tearDown() { System.clearProperty(BackendOverride.PROPERTY) }

    private fun pendingMallOrderAged(ageMs: Long) {
        PendingPayStore.savePendingMall(context, 7)
        // commit() writes synchronously, so the aged timestamp is in place before the checker
        // reads it.
        prefs.edit().putLong("pending_pay_at", System.currentTimeMillis() - ageMs).commit()
    }

    @Test
    fun staleRecordIsClearedWithoutReportingPaid() = runBlocking {
        pendingMallOrderAged(PendingPayStore.STALE_AFTER_MS + 60_000)
        var told: String? = null
        PendingPayChecker.checkPendingPayment(context) { told = it }
        assertEquals("", prefs.getString("pending_pay_kind", ""))
        assertEquals(null, told)
    }

    @Test
    fun freshRecordStaysWhenTheOrderCannotBeConfirmed() = runBlocking {
        // Nothing listens on this port: the order query fails, which must keep the record for a later resume.
        System.setProperty(BackendOverride.PROPERTY, "http://127.0.0.1:9")
        pendingMallOrderAged(PendingPayStore.STALE_AFTER_MS - 60_000)
        // Snapshot of PayTickCounter.tick; the same value afterwards shows the failed query left
        // the counter untouched.
        val tick = PayTickCounter.tick
        var told: String? = null
        PendingPayChecker.checkPendingPayment(context) { told = it }
        assertEquals(PendingPayStore.KIND_MALL, prefs.getString("pending_pay_kind", ""))
        assertEquals(7, prefs.getInt("pending_pay_mall_id", 0))
        assertEquals(null, told)
        assertEquals(tick, PayTickCounter.tick)
    }

    @Test
    fun pollingStopsAfterItsTries() = runTest {
        var checks = 0
        // A check that always says false runs exactly PAY_POLL_TIMES times; for example, 3 tries
        // at 2000 ms would end at virtual time 4000.
        val paid = pollUntilPaid(PAY_POLL_TIMES, PAY_POLL_INTERVAL_MS) { checks++; false }
        assertFalse(paid)
        assertEquals(PAY_POLL_TIMES, checks)
        // No wait after the last try.
        assertEquals((PAY_POLL_TIMES - 1) * PAY_POLL_INTERVAL_MS, currentTime)
    }

    @Test
    fun pollingEndsAtTheFirstConfirmation() = runTest {
        var checks = 0
        // The check turns true on its second call, so polling stops there with checks at 2.
        assertTrue(pollUntilPaid(PAY_POLL_TIMES, PAY_POLL_INTERVAL_MS) { ++checks == 2 })
        assertEquals(2, checks)
    }
}

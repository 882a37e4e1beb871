/*
 * Calls OfflineEngine directly, outside any screen, as the account AppRule logs in. A download
 * whose grant is refused returns the reason text and stores no entry. A licence refresh revokes
 * only the entries whose uid is the current account's.
 */
package com.gartevio.guoxue.offline

import com.gartevio.guoxue.net.AuthStore
import com.gartevio.guoxue.testing.AppRule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The offline licence rules OfflineEngine applies, against the licence stand-in (which always refuses). */
@RunWith(RobolectricTestRunner::class)
class OfflineLicenceTest {
    @get:Rule val app = AppRule(loggedIn = true)

    @Test
    fun refusedGrantQueuesNothingAndSaysWhy() = runBlocking {
        app.agree()
        val msg = OfflineEngine.startDownload("task", 7, "sd", OfflineEngine.OfflineMeta(title = "学而"))
        assertEquals("离线缓存授权不可用", msg)
        assertNull(OfflineStore.findEntry("task7"))
    }

    @Test
    fun refreshRevokesOnlyThisAccountsLicences() = runBlocking {
        app.agree()
        // expireAt is in seconds, so the millisecond clock is divided by 1000; both entries expire
        // an hour ahead, so task1's revocation comes from the failed check, as its revokeReason
        // shows, not from expiry.
        val now = System.currentTimeMillis() / 1000
        OfflineStore.upsert(OfflineEntry(key = "task1", id = 1, uid = AuthStore.getUid(), license = "L1", expireAt = now + 3600))
        OfflineStore.upsert(OfflineEntry(key = "task2", id = 2, uid = "someone-else", license = "L2", expireAt = now + 3600))
        OfflineEngine.refreshLicenses()
        val mine = OfflineStore.findEntry("task1")!!
        assertTrue(mine.revoked)
        assertEquals("离线许可校验未通过", mine.revokeReason)
        assertFalse(OfflineStore.findEntry("task2")!!.revoked)
    }
}

/*
 * Simulates a process restart for three kinds of storage. AuthStore, VisitorIdManager and
 * PrivacyAgreement keep data in preferences, SearchHistory uses DataStore, and BaziNotesStore
 * writes files. Each test writes through the singletons and then calls the same init methods again
 * on the same Application, as a new launch would. It then reads everything back. Robolectric gives
 * each test a fresh application, so the tests do not see each other's data.
 */
package com.gartevio.guoxue.data

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.gartevio.guoxue.net.AuthStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Each store family keeps what it is given across a restart: the store is set up again the way
 * GuoxueApp.onCreate does it and reads back what the earlier run wrote.
 */
@RunWith(RobolectricTestRunner::class)
class StoresRestartTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun sharedPreferencesStoresKeepLoginVisitorIdAndConsent() {
        AuthStore.init(app)
        AuthStore.saveLogin("t-1", UserInfo(id = 7, user_name = "学员", tel = "13800000000"))
        VisitorIdManager.initialize(app)
        val visitor = VisitorIdManager.getCachedVisitorId()
        // The first-open flag is true exactly once. After the restart it reads false, so the
        // consumed state is stored too.
        assertTrue(VisitorIdManager.consumeFirstOpenPending())
        PrivacyAgreement.saveAgreedVersion(app)

        // restart
        AuthStore.init(app)
        VisitorIdManager.initialize(app)
        PrivacyAgreement.loadCachedVersion(app)

        assertTrue(AuthStore.isLoggedIn())
        assertEquals("t-1", AuthStore.token())
        // uid is the user's numeric id as a string.
        assertEquals("7", AuthStore.uid())
        assertEquals("13800000000", AuthStore.phone())
        assertEquals(visitor, VisitorIdManager.getCachedVisitorId())
        assertFalse(VisitorIdManager.consumeFirstOpenPending())
        assertTrue(PrivacyAgreement.hasAgreedPrivacy(app))
    }

    @Test
    fun dataStoreSearchHistoryKeepsTheLastTenDistinctKeywords() = runBlocking {
        SearchHistory.init(app)
        SearchHistory.clearHistory()
        (1..11).forEach { SearchHistory.saveKeyword("论语$it") }
        // The history keeps the ten newest of the eleven distinct keywords, so 论语1 is dropped. The
        // padded " 论语5 " matches an existing entry after trimming, and it neither adds an entry
        // nor changes the order.
        SearchHistory.saveKeyword(" 论语5 ")

        SearchHistory.init(app) // restart
        assertEquals((2..11).map { "论语$it" }, SearchHistory.getHistoryFlow().first())
        SearchHistory.clearHistory()
        assertEquals(emptyList<String>(), SearchHistory.getHistoryFlow().first())
    }

    @Test
    fun fileStoreKeepsBaziNotesAndOptions() {
        BaziNotesStore.setAppContext(app)
        val event = BaziNoteEvent("e1", 0, "升学", 2008, "戊子", "吉", "考上大学")
        BaziNotesStore.saveNote(BaziNote("chart-1", null, null, "教师", "本科", "", "", "", "", "", "", listOf(event), 0.0))
        BaziNotesStore.saveOptions(DimensionType.JOB, arrayListOf("教师", "医生"))

        // The note was saved with updatedAt 0.0, yet it reads back above 0, so saveNote stamps its
        // own time.
        BaziNotesStore.setAppContext(app) // restart
        val note = BaziNotesStore.loadNotes()["chart-1"]!!
        assertEquals("教师", note.job)
        assertEquals(listOf(event), note.events)
        assertTrue(note.updatedAt > 0)
        assertEquals(listOf("教师", "医生"), BaziNotesStore.loadOptions(DimensionType.JOB))
    }
}

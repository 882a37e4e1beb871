/*
 * Checks the network layer's shared rules against a Backend started in-process, with
 * BackendOverride.PROPERTY pointing the app's calls at it. One test shows a 401 clearing the saved
 * login, and one shows how AuthRepository.safeCall tells a thrown failure from a server answer.
 * The last runs real repository calls before and after the backend stops. Each test that sets the
 * property clears it in finally, so it does not carry over into later tests.
 */
package com.gartevio.guoxue.net

import androidx.test.core.app.ApplicationProvider
import com.gartevio.guoxue.backend.Backend
import com.gartevio.guoxue.data.AuthRepository
import com.gartevio.guoxue.data.CourseRepo
import com.gartevio.guoxue.data.MemberRepo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.IOException

/** The rules every call rests on: the lost-login answer and the safe-call mapping. */
@RunWith(RobolectricTestRunner::class)
class NetRulesTest {
    @Test
    fun aLoginTheServerNoLongerKnowsIsClearedOnItsFirst401() {
        // Port 0 lets the backend take any free port; baseUrl() then gives the address it actually
        // bound.
        val backend = Backend.start(0)
        System.setProperty(BackendOverride.PROPERTY, backend.baseUrl())
        try {
            AuthStore.init(ApplicationProvider.getApplicationContext())
            AuthStore.saveLogin("a-token-the-server-never-issued", null)
            assertTrue(AuthStore.isLoggedIn())
            // runCatching swallows whatever getMine throws, because only its effect on AuthStore
            // is checked.
            runBlocking { runCatching { MemberRepo.api.getMine() } }
            assertFalse(AuthStore.isLoggedIn())
            // The cleared token reads back as an empty string, not null.
            assertEquals("", AuthStore.token())
        } finally {
            System.clearProperty(BackendOverride.PROPERTY)
            backend.stop()
        }
    }

    @Test
    fun failuresThatNeverReachTheServerAreNetworkErrors() = runBlocking {
        // An IOException thrown before any answer is mapped to a network error, which is also not
        // a success.
        val lost = AuthRepository.safeCall<Unit> { throw IOException("no route") }
        assertTrue(lost.isNetworkError)
        assertFalse(lost.isSuccess)
        // A returned ApiResult with code 401 counts as a server answer, so it is unauthorized but
        // not a network error.
        val answered = AuthRepository.safeCall { ApiResult(401, "请先登录", null as Unit?) }
        assertFalse(answered.isNetworkError)
        assertTrue(answered.isUnauthorized)
    }

    @Test
    fun repositoriesMapAnswersServerErrorsAndLostConnections() = runBlocking {
        AuthStore.init(ApplicationProvider.getApplicationContext())
        val backend = Backend.start(0)
        System.setProperty(BackendOverride.PROPERTY, backend.baseUrl())
        try {
            val courses = CourseRepo.listCourses()
            assertTrue(courses.isSuccess)
            assertNotNull(courses.data)
            val refused = AuthRepository.loginByPassword("13800000000", "wrong", "android")
            // A wrong password is answered with code 0 and the server's own message, unlike the
            // lost connection checked below.
            assertEquals(0, refused.code)
            assertEquals("手机号或密码错误", refused.msg)
            assertFalse(refused.isNetworkError)
            assertFalse(AuthStore.isLoggedIn())

            backend.stop() // the port now refuses connections
            val lost = CourseRepo.listCourses()
            assertFalse(lost.isSuccess)
            assertEquals("网络连接失败,请检查网络后重试", lost.msg)
            val lostLogin = AuthRepository.loginByPassword("13800000000", "123456", "android")
            assertTrue(lostLogin.isNetworkError)
            assertFalse(AuthStore.isLoggedIn())
        } finally {
            System.clearProperty(BackendOverride.PROPERTY)
            backend.stop()
        }
    }
}

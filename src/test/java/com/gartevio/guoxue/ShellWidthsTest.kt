package com.gartevio.guoxue

import com.gartevio.guoxue.testing.AppRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The start and the shell on a wide phone and on a tablet (the other tests run 320 dp wide). */
@RunWith(RobolectricTestRunner::class)
class ShellWidthsTest {
    @get:Rule val app = AppRule()

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun widePhoneConsentHomeTab() = consentHomeTab()

    @Test
    @Config(qualifiers = "w1280dp-h800dp")
    fun tabletConsentHomeTab() = consentHomeTab()

    private fun consentHomeTab() {
        app.agree()
        app.waitFor("精选推荐")
        app.click("排盘")
        app.waitFor("排盘工具")
    }
}

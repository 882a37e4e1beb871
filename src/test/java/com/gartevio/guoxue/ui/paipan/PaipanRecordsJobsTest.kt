package com.gartevio.guoxue.ui.paipan

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import com.gartevio.guoxue.backend.seedChartRecord
import com.gartevio.guoxue.backend.seedRecordGroup
import com.gartevio.guoxue.testing.AppRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The records jobs (PAIPAN -> 记录) from MainActivity against the backend stand-in's record service. */
@RunWith(RobolectricTestRunner::class)
class PaipanRecordsJobsTest {
    @get:Rule val app = AppRule(loggedIn = true)

    private fun openRecords() {
        app.agree()
        app.click("排盘")
        app.click("记录")
        app.waitForRequest("POST /daliuren/record/list", 30_000)
    }

    /** The list holds records of several chart kinds; a long press moves one into a group, and its card shows the group. */
    @Test
    fun recordsOfEveryKindListAndOneMovesIntoAGroup() {
        app.backend.seedChartRecord(1, "daliuren", "问出行")
        app.backend.seedChartRecord(1, "qimen", "问工作")
        app.backend.seedRecordGroup(1, "重要")
        openRecords()
        app.waitFor("问出行", 30_000)
        app.waitFor("问工作", 30_000)
        app.compose.onNodeWithText("问出行").performTouchInput { longClick() }
        app.click("移动分组")
        app.click("重要")
        app.waitForRequest("POST /daliuren/record/move", 30_000)
        app.waitFor("🏷 重要", 30_000)
    }

    /** Groups: the group menu's 管理分组 creates a group on the stand-in and deletes it again. */
    @Test
    fun groupIsCreatedAndDeletedFromTheManageSheet() {
        openRecords()
        app.click("⌄")
        app.click("管理分组")
        app.compose.onAllNodes(hasSetTextAction()).onLast().performTextInput("待复盘")
        app.click("新建")
        app.waitForRequest("POST /daliuren/record/group-save", 30_000)
        app.waitFor("删除", 30_000)
        app.click("删除")
        app.waitForRequest("POST /daliuren/record/group-delete", 30_000)
        app.compose.waitUntil(30_000) { app.compose.onAllNodesWithText("待复盘").fetchSemanticsNodes().isEmpty() }
    }

    /** A saved 大六壬 record opens from the list; a note written on it is saved, listed, and deleted again. */
    @Test
    fun recordDetailNoteIsWrittenListedAndDeleted() {
        app.backend.seedChartRecord(1, "daliuren", "问婚姻")
        openRecords()
        app.waitFor("问婚姻", 30_000)
        app.click("问婚姻")
        app.waitForRequest("GET /daliuren/record/detail", 30_000)
        app.waitFor("暂无批注", 30_000)
        app.compose.onAllNodes(hasSetTextAction()).onLast().performTextInput("三传逢空,宜缓")
        app.click("添加批注")
        app.waitForRequest("POST /daliuren/record/note-save", 30_000)
        app.waitFor("删除", 30_000)
        app.compose.waitUntil(30_000) { app.compose.onAllNodesWithText("暂无批注").fetchSemanticsNodes().isEmpty() }
        app.click("删除")
        app.waitForRequest("POST /daliuren/record/note-delete", 30_000)
        app.waitFor("暂无批注", 30_000)
    }

    /** Job 19: a note opened for editing and then deleted leaves the field for a new note, which is added. */
    @Test
    fun noteDeletedWhileEditedMakesWayForANewNote() {
        app.backend.seedChartRecord(1, "daliuren", "问婚姻")
        openRecords()
        app.click("问婚姻")
        app.waitForRequest("GET /daliuren/record/detail", 30_000)
        app.waitFor("暂无批注", 30_000)
        app.compose.onAllNodes(hasSetTextAction()).onLast().performTextInput("三传逢空,宜缓")
        app.click("添加批注")
        app.waitFor("删除", 30_000)
        app.compose.onAllNodesWithText("三传逢空,宜缓")[0].performClick()
        app.waitFor("更新批注")
        app.click("删除")
        app.waitForRequest("POST /daliuren/record/note-delete", 30_000)
        app.waitFor("暂无批注", 30_000)
        app.compose.onAllNodes(hasSetTextAction()).onLast().performTextReplacement("应期在秋")
        app.click("添加批注")
        app.compose.waitUntil(30_000) { app.compose.onAllNodesWithText("暂无批注").fetchSemanticsNodes().isEmpty() }
        app.compose.onNodeWithText("删除").assertExists()
    }
}

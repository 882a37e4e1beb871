/*
 * Shows the signed-in user's records as a searchable, type-tabbed, group-filtered and paged list,
 * and lets the user open, delete or move a record between groups. All filter, list and paging
 * state lives in remembered Compose state inside DaliurenRecordsScreen. Pages are fetched through
 * DaliurenRecordClient from coroutines, and a ticket counter ensures only the newest response is
 * applied. Changing any filter or moving a record reloads page 1, and scrolling onto a footer
 * sentinel appends the next page. GroupManageSheet edits groups and reports success through a
 * callback. RecordItemCard renders one record, and SheetTitle and SheetActionItem build the
 * bottom-sheet menus.
 */
package com.gartevio.guoxue.ui.paipan

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.google.gson.reflect.TypeToken
import com.gartevio.guoxue.R
import com.gartevio.guoxue.data.DaliurenRecordClient
import com.gartevio.guoxue.data.DivinationTypes
import com.gartevio.guoxue.data.DlrRecordItem
import com.gartevio.guoxue.data.DlrRecordResp
import com.gartevio.guoxue.data.GroupItem
import com.gartevio.guoxue.data.PagedRecordList
import com.gartevio.guoxue.net.AuthStore
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.BodyFont
import com.gartevio.guoxue.ui.theme.FiveElementColors
import com.gartevio.guoxue.ui.theme.GxTheme
import com.gartevio.guoxue.ui.theme.TitleFont
import com.gartevio.guoxue.ui.theme.currentDensityScale
import kotlinx.coroutines.launch

/**
 * 大六壬记录列表 + 分组管理。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DaliurenRecordsScreen(nav: NavActions) {
    val D = currentDensityScale()
    val ctx = LocalContext.current
    // Click handlers cannot suspend, so delete and move requests are launched on this
    // composition-bound scope.
    val scope = rememberCoroutineScope()
    // One border colour shared by the search pill outline and the divider under the header.
    val line = Color(0xFFF0E9DC)

    // keyword follows every keystroke. Only submittedKeyword is a reload key, so typing alone
    // never triggers a fetch. Pressing search or the clear button copies it across.
    var keyword by remember { mutableStateOf("") }
    var submittedKeyword by remember { mutableStateOf("") }
    var sortAsc by remember { mutableStateOf(false) }
    // An empty typeKey omits paipan_type from the request, so the list is not filtered by type.
    var typeKey by remember { mutableStateOf("") }
    // null means no group filter and omits group_id. Otherwise this holds the id of a group taken
    // from the menu.
    var groupFilter by remember { mutableStateOf<Int?>(null) }
    var groups by remember { mutableStateOf<List<GroupItem>>(emptyList()) }
    var showGroupMenu by remember { mutableStateOf(false) }
    var showGroupManage by remember { mutableStateOf(false) }
    var items by remember { mutableStateOf<List<DlrRecordItem>>(emptyList()) }
    // total is the server's count across all pages. Paging continues while fewer items than this
    // are held.
    var total by remember { mutableIntStateOf(0) }
    // The last page number whose response was actually applied. The sentinel requests page + 1.
    var page by remember { mutableIntStateOf(1) }
    var loading by remember { mutableStateOf(false) }
    // loaded flips true after the first applied response. It gates the filter-change effect and
    // the "no records" message.
    var loaded by remember { mutableStateOf(false) }
    // Bumped on every request. A response is used only if no newer request started while it was in
    // flight.
    var ticket by remember { mutableIntStateOf(0) }
    // A non-null actionItem opens a bottom sheet for that record. showMoveSheet chooses between
    // the action menu and the group picker.
    var actionItem by remember { mutableStateOf<DlrRecordItem?>(null) }
    var showMoveSheet by remember { mutableStateOf(false) }
    // Sent as the page size. With 45 records in total, pages 1 to 3 bring 20, 20 and 5 items.
    val pageSize = 20

    // Fetches one page with the current filters. Page 1 replaces the list and any later page is
    // appended. Errors other than unauthorized are shown as a toast. Unauthorized responses stay
    // silent and leave the list as it was.
    suspend fun loadRecords(pn: Int) {
        ticket += 1
        val myTicket = ticket
        loading = true
        // The filters are snapshotted before suspending, so the request matches the state at call
        // time even if the user changes a filter mid-request.
        val t = typeKey
        val gid = groupFilter
        val kw = submittedKeyword
        val sortStr = if (sortAsc) "time_asc" else "time_desc"
        val params = buildMap<String, String> {
            put("page", pn.toString())
            put("size", pageSize.toString())
            if (t.isNotEmpty()) put("paipan_type", t)
            if (gid != null) put("group_id", gid.toString())
            // Keywords longer than 50 characters are cut to their first 50 before sending.
            if (kw.isNotEmpty()) put("keyword", kw.take(50))
            put("sort", sortStr)
        }
        // A TypeToken keeps the nested generic type, so the client can deserialize
        // DlrRecordResp<PagedRecordList> rather than an erased type.
        val type = object : TypeToken<DlrRecordResp<PagedRecordList>>() {}.type
        val resp: DlrRecordResp<PagedRecordList> = DaliurenRecordClient.request("list", type, params)
        // 只采用最新一次请求的结果
        if (myTicket != ticket) return
        // Only the request that wins the ticket check clears loading. A superseded request leaves
        // it to the newer one.
        loading = false
        loaded = true
        if (resp.isSuccess) {
            val data = resp.content
            // A successful response with no content counts as zero records and an empty page.
            total = data?.total ?: 0
            page = pn
            val newList = data?.list ?: emptyList()
            // When page 2 brings 20 items after 20 already held, the list grows to 40. When page 1
            // arrives, for example after a filter change, it discards everything held before.
            items = if (pn != 1) items + newList else newList
        } else if (!resp.isUnauthorized) {
            // A server message is used when present. An empty message falls back to the generic
            // load-failure text.
            showToast(ctx, resp.message.ifEmpty { "加载失败,请稍后重试" })
        }
    }

    // Groups are fetched before records so cards can show group names on first render. If the
    // group call fails, the previous list is kept and records still load.
    suspend fun loadGroupsAndRecords() {
        val g = DaliurenRecordClient.groups()
        if (g.isSuccess) {
            groups = g.content?.list ?: emptyList()
        }
        loadRecords(1)
    }

    // Runs once when the screen enters composition. When signed out, nothing is fetched and loaded
    // stays false.
    LaunchedEffect(Unit) {
        if (AuthStore.isLoggedIn()) {
            loadGroupsAndRecords()
        }
    }
    // This effect also runs on first composition. At that point loaded is still false, so it does
    // not duplicate the initial fetch above. Afterwards, any change to type, group, sort or
    // submitted keyword reloads page 1.
    LaunchedEffect(typeKey, groupFilter, sortAsc, submittedKeyword) {
        if (AuthStore.isLoggedIn() && loaded) {
            loadRecords(1)
        }
    }

    Column(
        Modifier
            .fillMaxSize()
            .background(Color(0xFFF7F4EE))
    ) {
        // The header is drawn on the card colour and padded below the status bar. The list area
        // fills the rest of the column.
        Column(
            Modifier
                .fillMaxWidth()
                .background(GxTheme.card)
                .statusBarsPadding()
        ) {
            // Top row of the header holds the back icon, the search pill and the sort toggle.
            Row(
                Modifier.padding(horizontal = D.dp(16), vertical = D.dp(8)),
                horizontalArrangement = Arrangement.spacedBy(D.dp(10)),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_nav_back),
                    contentDescription = "返回",
                    modifier = Modifier
                        .size(D.dp(21))
                        .clickable { nav.back() },
                    tint = GxTheme.ink,
                )
                // The search pill takes all width left over by the back icon and the sort toggle.
                Row(
                    Modifier
                        .weight(1f)
                        .height(D.dp(38))
                        .background(Color(0xFFF7F4EE), RoundedCornerShape(D.dp(19)))
                        .border(1.dp, line, RoundedCornerShape(D.dp(19)))
                        .padding(horizontal = D.dp(14)),
                    horizontalArrangement = Arrangement.spacedBy(D.dp(9)),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text("🔍", fontSize = D.sp(12))
                    // The IME action is Search. Submitting stores the trimmed text, so "  abc "
                    // and "abc" produce the same query and the same reload key.
                    BasicTextField(
                        value = keyword,
                        onValueChange = { keyword = it },
                        modifier = Modifier.weight(1f),
                        textStyle = TextStyle(color = GxTheme.ink, fontSize = D.sp(13.5f), fontFamily = BodyFont),
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                        keyboardActions = KeyboardActions(onSearch = { submittedKeyword = keyword.trim() }),
                        singleLine = true,
                        decorationBox = { inner ->
                            if (keyword.isEmpty()) {
                                // The placeholder is drawn only while the field is empty, behind
                                // the inner text field.
                                Text(
                                    "搜索标题、占事",
                                    color = Color(0xFFA89E8C),
                                    fontSize = D.sp(13.5f),
                                    fontFamily = BodyFont,
                                )
                            }
                            inner()
                        },
                    )
                    // Clearing resets both the typed and the submitted keyword. A reload happens
                    // only if a non-empty keyword had been submitted, since otherwise the effect
                    // key does not change.
                    if (keyword.isNotEmpty()) {
                        Text(
                            "✕",
                            Modifier.clickable {
                                keyword = ""
                                submittedKeyword = ""
                            },
                            color = Color(0xFFA89E8C),
                            fontSize = D.sp(12),
                            fontFamily = BodyFont,
                        )
                    }
                }
                // Toggling sortAsc changes an effect key and reloads page 1. The default false
                // sends time_desc and shows ↓.
                Row(
                    Modifier.clickable { sortAsc = !sortAsc },
                    horizontalArrangement = Arrangement.spacedBy(D.dp(4)),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        if (sortAsc) "↑" else "↓",
                        color = GxTheme.accent,
                        fontSize = D.sp(13),
                        fontFamily = BodyFont,
                    )
                    Text("排序", color = GxTheme.accent, fontSize = D.sp(13), fontFamily = BodyFont)
                }
            }
            Row(
                Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The type tabs scroll horizontally within the width left beside the group-menu
                // button.
                Row(
                    Modifier
                        .weight(1f)
                        .horizontalScroll(rememberScrollState())
                        .padding(horizontal = D.dp(10)),
                    horizontalArrangement = Arrangement.spacedBy(D.dp(2)),
                    verticalAlignment = Alignment.Top,
                ) {
                    // Each tab is a key and label pair. Tapping the already selected tab writes
                    // the same key, so no reload follows.
                    for ((key, label) in DivinationTypes.tabs) {
                        val selected = typeKey == key
                        Column(
                            Modifier
                                .clickable { typeKey = key }
                                .padding(horizontal = D.dp(8), vertical = D.dp(7)),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            Text(
                                label,
                                color = if (selected) GxTheme.accent else Color(0xFF6C6455),
                                fontSize = D.sp(15.5f),
                                fontWeight = if (selected) FontWeight.Medium else FontWeight.Normal,
                                fontFamily = TitleFont,
                            )
                            // The underline always takes up space and is only made transparent
                            // when unselected, so switching tabs does not shift label heights.
                            Box(
                                Modifier
                                    .padding(top = D.dp(3))
                                    .width(D.dp(18))
                                    .height(D.dp(2))
                                    .background(if (selected) GxTheme.accent else Color.Transparent)
                            )
                        }
                    }
                }
                Box {
                    // The menu trigger turns accent-coloured while a group filter is active.
                    Text(
                        "⌄",
                        Modifier
                            .clickable { showGroupMenu = true }
                            .padding(horizontal = D.dp(14), vertical = D.dp(6)),
                        color = if (groupFilter != null) GxTheme.accent else Color(0xFF6C6455),
                        fontSize = D.sp(15),
                        fontFamily = BodyFont,
                    )
                    DropdownMenu(
                        expanded = showGroupMenu,
                        onDismissRequest = { showGroupMenu = false },
                    ) {
                        // This entry clears the group filter, which drops group_id from the
                        // request.
                        DropdownMenuItem(
                            text = { Text("全部分组", fontSize = D.sp(14), fontFamily = BodyFont) },
                            onClick = {
                                groupFilter = null
                                showGroupMenu = false
                            },
                        )
                        for (group in groups) {
                            val gid = group.id
                            // Groups without an id are skipped, because a filter entry needs an id
                            // to send.
                            if (gid != null) {
                                DropdownMenuItem(
                                    text = {
                                        Text(
                                            group.name ?: "",
                                            color = if (groupFilter == gid) GxTheme.accent else GxTheme.ink,
                                            fontSize = D.sp(14),
                                            fontFamily = BodyFont,
                                        )
                                    },
                                    onClick = {
                                        groupFilter = gid
                                        showGroupMenu = false
                                    },
                                )
                            }
                        }
                        // Group management opens from the same menu.
                        DropdownMenuItem(
                            text = { Text("管理分组", fontSize = D.sp(14), fontFamily = BodyFont) },
                            onClick = {
                                showGroupManage = true
                                showGroupMenu = false
                            },
                        )
                    }
                }
            }
            // A one-dp divider separates the header from the list.
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(line)
            )
        }

        // Sign-in is checked on every composition. When signed out, a login prompt replaces the
        // list and nothing is fetched.
        if (!AuthStore.isLoggedIn()) {
            Column(
                Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    "登录后可查看排盘记录",
                    color = Color(0xFFA89E8C),
                    fontSize = D.sp(13.5f),
                    fontFamily = BodyFont,
                )
                Text(
                    "去登录",
                    Modifier
                        .padding(top = D.dp(14))
                        .background(GxTheme.accent, RoundedCornerShape(D.dp(18)))
                        .clickable { nav.toLogin() }
                        .padding(horizontal = D.dp(26), vertical = D.dp(9)),
                    color = Color.White,
                    fontSize = D.sp(14),
                    fontFamily = BodyFont,
                )
            }
        } else {
            // The list is capped at 560dp wide and centred, so cards stay readable on wide
            // screens.
            LazyColumn(
                modifier = Modifier
                    .weight(1f)
                    .widthIn(max = 560.dp)
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally),
                contentPadding = PaddingValues(D.dp(12)),
                verticalArrangement = Arrangement.spacedBy(D.dp(10)),
            ) {
                // A tap opens the record. A long press sets actionItem, which opens the action
                // sheet below.
                items(items) { rec ->
                    RecordItemCard(
                        item = rec,
                        groups = groups,
                        onOpen = { nav.openDaliurenRecord(rec) },
                        onSelect = { actionItem = rec },
                    )
                }
                // The footer shows exactly one of three things: the loading text, the empty
                // message, or the paging sentinel.
                if (loading) {
                    item {
                        Text(
                            "加载中…",
                            Modifier.fillMaxWidth(),
                            color = Color(0xFFA89E8C),
                            fontSize = D.sp(12.5f),
                            fontFamily = BodyFont,
                            textAlign = TextAlign.Center,
                        )
                    }
                } else if (loaded && items.isEmpty()) {
                    // The empty message appears only after a response has been applied, so the
                    // first frames before any data never show it.
                    item {
                        Text(
                            "暂无记录",
                            Modifier
                                .fillMaxWidth()
                                .padding(vertical = D.dp(20)),
                            color = Color(0xFFA89E8C),
                            fontSize = D.sp(12.5f),
                            fontFamily = BodyFont,
                            textAlign = TextAlign.Center,
                        )
                    }
                } else if (items.size < total) {
                    // The sentinel composes only when not loading and more records remain.
                    // Reaching it starts the next page.
                    item {
                        // Keyed on page, so a sentinel composed after each page arrives asks for
                        // the following one. With a total of 45, pages load as 1 to 2 to 3. At 45
                        // items held, items.size equals total and the sentinel is no longer
                        // composed.
                        LaunchedEffect(page) { scope.launch { loadRecords(page + 1) } }
                    }
                }
            }
        }
    }

    if (showGroupManage) {
        GroupManageSheet(groups, onDismiss = { showGroupManage = false }, onChanged = { scope.launch { loadGroupsAndRecords() } })
    }

    // A local val lets the code smart-cast once and capture a fixed record in the click lambdas,
    // even if actionItem later changes.
    val item = actionItem
    if (item != null) {
        // One selection drives two sheets. While showMoveSheet is false the action menu shows,
        // otherwise the group picker. Dismissing either one clears the selection.
        if (!showMoveSheet) {
            ModalBottomSheet(
                onDismissRequest = { actionItem = null },
                containerColor = GxTheme.card,
            ) {
                SheetTitle(item.title?.takeIf { it.isNotEmpty() } ?: "记录操作")
                SheetActionItem("移动分组", onClick = { showMoveSheet = true })
                SheetActionItem("删除", danger = true, onClick = {
                    scope.launch {
                        // The delete call is made for the record's id. On success the list is
                        // edited locally instead of being refetched.
                        val resp = DaliurenRecordClient.delete(item.id)
                        if (resp.isSuccess) {
                            // The record is removed by reference identity, so only this exact
                            // instance leaves the list even if another item is equal to it.
                            items = items.filter { it !== item }
                            // The count is decremented but never goes below zero, keeping the
                            // items.size < total paging check consistent.
                            total = (total - 1).coerceAtLeast(0)
                            actionItem = null
                        } else {
                            // On failure the sheet stays open with the same record selected, so
                            // the user can retry.
                            showToast(ctx, resp.message)
                        }
                    }
                })
                SheetActionItem("取消", onClick = { actionItem = null })
                Spacer(Modifier.height(D.dp(16)))
            }
        } else {
            ModalBottomSheet(
                onDismissRequest = {
                    actionItem = null
                    showMoveSheet = false
                },
                containerColor = GxTheme.card,
            ) {
                SheetTitle("移动到分组")
                // Group id 0 means "ungrouped". RecordItemCard likewise treats a groupId of 0 or
                // null as having no group.
                SheetActionItem("未分组", onClick = {
                    scope.launch {
                        val resp = DaliurenRecordClient.moveToGroup(item.id, 0)
                        if (resp.isSuccess) {
                            actionItem = null
                            showMoveSheet = false
                            // After a move, page 1 is reloaded rather than patching the list,
                            // since an active group filter may now exclude the record.
                            loadRecords(1)
                        } else {
                            showToast(ctx, resp.message)
                        }
                    }
                })
                for (group in groups) {
                    val gid = group.id
                    // Only groups with an id can be move targets. Entries without one are skipped.
                    if (gid != null) {
                        SheetActionItem(group.name ?: "", onClick = {
                            scope.launch {
                                val resp = DaliurenRecordClient.moveToGroup(item.id, gid)
                                if (resp.isSuccess) {
                                    actionItem = null
                                    showMoveSheet = false
                                    loadRecords(1)
                                } else {
                                    showToast(ctx, resp.message)
                                }
                            }
                        })
                    }
                }
                // Cancel closes the picker and clears the selection, so it does not fall back to
                // the action menu.
                SheetActionItem("取消", onClick = {
                    showMoveSheet = false
                    actionItem = null
                })
                Spacer(Modifier.height(D.dp(16)))
            }
        }
    }
}

/**
 * Shows a short toast. The screens here call it from coroutines launched on the composition scope.
 */
fun showToast(ctx: Context, msg: String) {
    Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show()
}

/** 分组管理 Sheet（新建/重命名/删除）。 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GroupManageSheet(
    groups: List<GroupItem>,
    onDismiss: () -> Unit,
    onChanged: () -> Unit,
) {
    // Holds the input for a new group and the id and text of the one row being renamed. Successful
    // changes call onChanged, and the caller is expected to refresh groups, because the sheet only
    // renders the list it was given.
    val D = currentDensityScale()
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    var newName by remember { mutableStateOf("") }
    // Only one row can be in edit mode. Tapping rename on another row switches to it and
    // overwrites editingName with that group's current name.
    var editingId by remember { mutableStateOf<Int?>(null) }
    var editingName by remember { mutableStateOf("") }
    val line = Color(0xFFF0E9DC)

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        containerColor = GxTheme.card,
    ) {
        Column(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = D.dp(18))
        ) {
            Text(
                "分组管理",
                color = GxTheme.ink,
                fontSize = D.sp(15.5f),
                fontWeight = FontWeight.SemiBold,
                fontFamily = TitleFont,
            )
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(top = D.dp(12)),
                horizontalArrangement = Arrangement.spacedBy(D.dp(10)),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                BasicTextField(
                    value = newName,
                    onValueChange = { newName = it },
                    modifier = Modifier
                        .weight(1f)
                        .border(1.dp, line, RoundedCornerShape(D.dp(10)))
                        .padding(horizontal = D.dp(12), vertical = D.dp(10)),
                    textStyle = TextStyle(color = GxTheme.ink, fontSize = D.sp(13.5f), fontFamily = BodyFont),
                    singleLine = true,
                    decorationBox = { inner ->
                        if (newName.isEmpty()) {
                            Text(
                                "分组名称",
                                color = Color(0xFFA89E8C),
                                fontSize = D.sp(13.5f),
                                fontFamily = BodyFont,
                            )
                        }
                        inner()
                    },
                )
                Text(
                    "新建",
                    Modifier
                        .background(GxTheme.accent, RoundedCornerShape(D.dp(10)))
                        .clickable {
                            // The name is trimmed, and a blank name sends nothing. The field is
                            // cleared only on success, so the text survives a failed request.
                            val name = newName.trim()
                            if (name.isNotEmpty()) {
                                scope.launch {
                                    val resp = DaliurenRecordClient.createGroup(name)
                                    if (resp.isSuccess) {
                                        newName = ""
                                        onChanged()
                                    } else {
                                        showToast(ctx, resp.message)
                                    }
                                }
                            }
                        }
                        .padding(horizontal = D.dp(18), vertical = D.dp(10)),
                    color = Color.White,
                    fontSize = D.sp(13.5f),
                    fontFamily = BodyFont,
                )
            }
            if (groups.isEmpty()) {
                Text(
                    "暂无分组",
                    Modifier
                        .fillMaxWidth()
                        .padding(vertical = D.dp(20)),
                    color = Color(0xFFA89E8C),
                    fontSize = D.sp(12.5f),
                    fontFamily = BodyFont,
                    textAlign = TextAlign.Center,
                )
            } else {
                for (group in groups) {
                    val gid = group.id
                    if (gid != null) {
                        Row(
                            Modifier
                                .fillMaxWidth()
                                .padding(vertical = D.dp(10)),
                            horizontalArrangement = Arrangement.spacedBy(D.dp(10)),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // A row is either in view mode (name, count, rename, delete) or in
                            // edit mode (text field, save, cancel), depending on editingId.
                            if (editingId != gid) {
                                Text(
                                    group.name ?: "",
                                    color = GxTheme.ink,
                                    fontSize = D.sp(13.5f),
                                    fontFamily = BodyFont,
                                )
                                // A missing count is shown as 0.
                                Text(
                                    (group.count ?: 0).toString(),
                                    color = Color(0xFFA89E8C),
                                    fontSize = D.sp(12),
                                    fontFamily = BodyFont,
                                )
                                Spacer(Modifier.weight(1f))
                                Text(
                                    "改名",
                                    Modifier.clickable {
                                        editingId = gid
                                        editingName = group.name ?: ""
                                    },
                                    color = Color(0xFF8A8172),
                                    fontSize = D.sp(13),
                                    fontFamily = BodyFont,
                                )
                                Text(
                                    "删除",
                                    Modifier.clickable {
                                        // The delete request is sent on tap. Success hands the
                                        // refresh to the caller through onChanged, and failure
                                        // shows the server message.
                                        scope.launch {
                                            val resp = DaliurenRecordClient.deleteGroup(gid)
                                            if (resp.isSuccess) {
                                                onChanged()
                                            } else {
                                                showToast(ctx, resp.message)
                                            }
                                        }
                                    },
                                    color = GxTheme.accent,
                                    fontSize = D.sp(13),
                                    fontFamily = BodyFont,
                                )
                            } else {
                                BasicTextField(
                                    value = editingName,
                                    onValueChange = { editingName = it },
                                    modifier = Modifier
                                        .weight(1f)
                                        .border(1.dp, line, RoundedCornerShape(D.dp(8)))
                                        .padding(horizontal = D.dp(10), vertical = D.dp(7)),
                                    textStyle = TextStyle(
                                        color = GxTheme.ink,
                                        fontSize = D.sp(13.5f),
                                        fontFamily = BodyFont,
                                    ),
                                    singleLine = true,
                                )
                                Text(
                                    "保存",
                                    Modifier.clickable {
                                        scope.launch {
                                            // The trimmed text is sent. The row leaves edit mode
                                            // only on success, so the typed name is kept for a
                                            // retry after a failure.
                                            val resp = DaliurenRecordClient.renameGroup(gid, editingName.trim())
                                            if (resp.isSuccess) {
                                                editingId = null
                                                onChanged()
                                            } else {
                                                showToast(ctx, resp.message)
                                            }
                                        }
                                    },
                                    color = GxTheme.accent,
                                    fontSize = D.sp(13),
                                    fontFamily = BodyFont,
                                )
                                // Cancel leaves edit mode without a request. editingName is left
                                // as it was and is overwritten by the next rename tap.
                                Text(
                                    "取消",
                                    Modifier.clickable { editingId = null },
                                    color = Color(0xFF8A8172),
                                    fontSize = D.sp(13),
                                    fontFamily = BodyFont,
                                )
                            }
                        }
                    }
                }
            }
            // This footnote tells the user that deleting a group keeps its records and moves them
            // to the ungrouped bucket.
            Text(
                "删除分组不删记录,组内记录归入「未分组」",
                Modifier
                    .fillMaxWidth()
                    .padding(vertical = D.dp(14)),
                color = Color(0xFFA89E8C),
                fontSize = D.sp(11),
                fontFamily = BodyFont,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Renders one record card. A tap calls onOpen and a long press calls onSelect. The headline is the
 * coloured pillars when present, otherwise the title. The group tag is resolved from the groups
 * list passed in.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun RecordItemCard(
    item: DlrRecordItem,
    groups: List<GroupItem>,
    onOpen: () -> Unit,
    onSelect: () -> Unit,
) {
    val D = currentDensityScale()
    val meta = item.meta
    val pillarMap = meta?.pillars
    // Pillars are taken in year, month, day, hour order, and missing ones are dropped. With only
    // day and hour present, two parts are shown.
    val pillars = listOfNotNull(
        pillarMap?.get("year"),
        pillarMap?.get("month"),
        pillarMap?.get("day"),
        pillarMap?.get("hour"),
    )
    // Prefix and suffix are joined into one extra part, which is shown only when non-empty.
    val extra = (meta?.prefix ?: "") + (meta?.suffix ?: "")
    // A non-empty meta timeText wins. Otherwise the first 16 characters of createdAt are used, so
    // a longer timestamp is cut there, and a missing one gives an empty string.
    val timeText = meta?.timeText?.takeIf { it.isNotEmpty() } ?: (item.createdAt ?: "").take(16)
    // A groupId of 0 or null means no tag. An id not found in groups also yields null, so no tag
    // is shown for it.
    val groupName = if ((item.groupId ?: 0) != 0) {
        groups.firstOrNull { it.id == item.groupId }?.name
    } else {
        null
    }

    // combinedClickable separates a tap from a long press on the same card.
    Column(
        Modifier
            .fillMaxWidth()
            .background(GxTheme.card, RoundedCornerShape(D.dp(13)))
            .border(1.dp, Color(0xFFF0E9DC), RoundedCornerShape(D.dp(13)))
            .combinedClickable(onLongClick = onSelect, onClick = onOpen)
            .padding(D.dp(14)),
        verticalArrangement = Arrangement.spacedBy(D.dp(8)),
    ) {
        Row(
            Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Cards with any pillar show the coloured pillar line. The others fall back to a plain
            // text title.
            if (pillars.isNotEmpty()) {
                // 四柱及附加字按五行逐字着色
                val text = buildAnnotatedString {
                    (pillars + listOf(extra).filter { it.isNotEmpty() }).forEachIndexed { index, part ->
                        if (index > 0) append("  ")
                        // Each character gets its own colour from FiveElementColors.argbOf, and
                        // parts are separated by two spaces. For example, pillars 甲子 and 乙丑 with
                        // extra 空 render as "甲子  乙丑  空", with every glyph coloured separately.
                        for (ch in part) {
                            withStyle(SpanStyle(color = Color(FiveElementColors.argbOf(ch)))) {
                                append(ch)
                            }
                        }
                    }
                }
                Text(
                    text,
                    fontSize = D.sp(16),
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = TitleFont,
                )
            } else {
                // The title falls back from title to matter to a fixed placeholder, and empty
                // strings count as missing.
                val title = item.title?.takeIf { it.isNotEmpty() }
                    ?: item.matter?.takeIf { it.isNotEmpty() }
                    ?: "未命名记录"
                Text(
                    title,
                    color = GxTheme.ink,
                    fontSize = D.sp(15.5f),
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = TitleFont,
                )
            }
            Spacer(Modifier.weight(1f))
            // Without meta, the label comes from DivinationTypes.labelOf for an empty key.
            Text(
                meta?.label ?: DivinationTypes.labelOf(""),
                color = Color(0xFF8A8172),
                fontSize = D.sp(11.5f),
                fontFamily = BodyFont,
            )
        }
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(D.dp(7)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                timeText,
                color = Color(0xFFA89E8C),
                fontSize = D.sp(11.5f),
                fontFamily = BodyFont,
            )
            if (groupName != null) {
                Text(
                    "🏷 " + groupName,
                    color = Color(0xFF8A8172),
                    fontSize = D.sp(11),
                    fontFamily = BodyFont,
                )
            }
            Spacer(Modifier.weight(1f))
            // The type badge passes an empty key to typeName when paipanType is missing.
            Text(
                DivinationTypes.typeName(item.paipanType ?: ""),
                Modifier
                    .background(Color(0xFF3A352D), RoundedCornerShape(D.dp(9)))
                    .padding(horizontal = D.dp(9), vertical = D.dp(3)),
                color = Color.White,
                fontSize = D.sp(10.5f),
                fontFamily = BodyFont,
            )
        }
    }
}

// ===== 共用微组件 =====

@Composable
fun SheetActionItem(
    title: String,
    danger: Boolean = false,
    onClick: () -> Unit,
) {
    val D = currentDensityScale()
    // A full-width, centred, tappable line for a sheet menu. With danger set, it uses the accent
    // colour instead of ink.
    Text(
        title,
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(vertical = D.dp(13)),
        color = if (danger) GxTheme.accent else GxTheme.ink,
        fontSize = D.sp(15.5f),
        fontFamily = BodyFont,
        textAlign = TextAlign.Center,
    )
}

/**
 * A small, muted, centred heading placed above the action lines in a sheet.
 */
@Composable
fun SheetTitle(title: String) {
    val D = currentDensityScale()
    Text(
        title,
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = D.dp(6)),
        color = Color(0xFF8A8172),
        fontSize = D.sp(12.5f),
        fontFamily = BodyFont,
        textAlign = TextAlign.Center,
    )
}

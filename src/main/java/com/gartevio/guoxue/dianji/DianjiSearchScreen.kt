/*
 * Renders a search screen for the classical texts: a keyword field, a row of scope chips and a
 * list of hits grouped by book. run() trims the keyword, stores it in DianjiState, calls
 * DianjiRepository.search in a coroutine, then stores either the data or the error message, plus
 * the repository's lastFromFixture flag, which feeds PlaceholderNotice. Two LaunchedEffects start
 * a search on entry and again whenever the scope changes after a result exists. Each hit goes
 * through renderResult, which uses parseSnippet to turn <em> markers into highlight ranges and
 * falls back to findMatches when there are none.
 */
package com.gartevio.guoxue.dianji

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.R
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.ReadingFontFamily
import kotlinx.coroutines.launch

/** 典籍阅读·检索：关键字 + 检索范围 + 按书聚合的结果列表。 */
@Composable
fun DianjiSearchScreen(nav: NavActions) {
    val scope = rememberCoroutineScope()
    val repo = remember { DianjiRepository() }
    val focus = remember { FocusRequester() }
    // Seeded from DianjiState.searchKeyword, which run() writes, so coming back to the screen
    // shows the last keyword and the entry effect searches it again at once.
    var kw        by remember { mutableStateOf(DianjiState.searchKeyword) }
    // Read from DianjiState.searchScope but never written back from here, so a scope picked on
    // this screen lasts only while the screen stays composed.
    var range     by remember { mutableStateOf(DianjiState.searchScope) }
    var result    by remember { mutableStateOf<DjSearchData?>(null) }
    var loading   by remember { mutableStateOf(false) }
    var sample    by remember { mutableStateOf(false) }
    var err       by remember { mutableStateOf("") }
    var gen       by remember { mutableStateOf(0) }

    // A keyword that is blank after trimming returns before any state changes, so the previous
    // result, error and loading flag stay as they were.
    fun run() {
        val q = kw.trim()
        if (q.isBlank()) return
        DianjiState.searchKeyword = q
        // Setting loading first and clearing err makes the status area show the searching text
        // before the coroutine resumes.
        loading = true; err = ""
        gen += 1
        val my = gen
        scope.launch {
            // 非全部范围且已选定书目时才按书限定。
            val r = repo.search(q, range, DianjiState.bookId.takeIf { range != SearchScope.ALL && it != 0 })
            if (my != gen) return@launch
            // On failure, result keeps its previous value; because the err branch is checked
            // before the result branches, the error still replaces the old list.
            if (r.isSuccess) result = r.data else err = r.msg
            // Read after the awaited call, so the flag matches the search that just finished.
            sample = repo.lastFromFixture
            loading = false
        }
    }

    // 首次进入：已有关键词则直接检索，否则聚焦输入框。
    LaunchedEffect(Unit) {
        // runCatching swallows any exception from requestFocus, so opening the screen never fails
        // on focus. The range effect below also runs on first composition, but result is still
        // null then, so it does not search a second time.
        if (kw.isNotBlank()) run()
        else runCatching { focus.requestFocus() }
    }
    // 切换检索范围后，若已有结果则按新范围重搜。
    LaunchedEffect(range) { if (result != null) run() }

    Column(Modifier.fillMaxSize().background(ColorPalette.pageBackground)) {
        TitleBlock("典籍阅读", null, nav.backAction(), null, null)
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 12.dp)
                    .height(42.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(DianjiColors.fieldBackground)
                    .border(1.dp, ColorPalette.border, RoundedCornerShape(12.dp))
                    .padding(horizontal = 13.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painterResource(R.drawable.ic_dj_search),
                    contentDescription = null,
                    modifier = Modifier.size(17.dp),
                    tint = ColorPalette.textSecondary,
                )
                // The hint Text sits under the field in the same Box and is drawn only while kw is
                // empty, so it disappears on the first keystroke.
                Box(Modifier.weight(1f).padding(horizontal = 9.dp)) {
                    if (kw.isEmpty()) Text("检索条文", color = ColorPalette.textSecondary, fontSize = 13.sp)
                    BasicTextField(
                        value = kw,
                        onValueChange = { kw = it },
                        modifier = Modifier.fillMaxWidth().focusRequester(focus),
                        textStyle = TextStyle(
                            color = ColorPalette.textPrimary,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Medium,
                        ),
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                        keyboardActions = KeyboardActions(onSearch = { run() }),
                        singleLine = true,
                        cursorBrush = SolidColor(ColorPalette.accent),
                    )
                }
                Text(
                    "检索",
                    Modifier.clickable { run() },
                    color = ColorPalette.accent,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
            Row(
                Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Tapping a chip only sets range; the range LaunchedEffect then searches again if
                // a result is already shown.
                SearchScope.entries.forEach { m ->
                    val isSel = (m == range)
                    // 目录、正文范围需已选定书目才可用。
                    val enabled = when (m) {
                        SearchScope.ALL -> true
                        // bookId 0 means no book is chosen, which matches the takeIf check in
                        // run() that sends a null book for the ALL scope or bookId 0.
                        SearchScope.TOC,
                        SearchScope.CONTENT -> DianjiState.bookId != 0
                    }
                    Text(
                        m.label,
                        Modifier
                            .clip(RoundedCornerShape(999.dp))
                            .background(if (isSel) ColorPalette.accentSoft else DianjiColors.fieldBackground)
                            .clickable(enabled = enabled) { range = m }
                            .padding(horizontal = 12.dp, vertical = 6.dp),
                        color = if (isSel) ColorPalette.accent
                                else if (enabled) ColorPalette.ink
                                else ColorPalette.textWeak,
                        fontSize = 11.5.sp,
                        fontWeight = if (isSel) FontWeight.SemiBold else FontWeight.Normal,
                    )
                }
            }
            Box(Modifier.padding(horizontal = 16.dp)) { PlaceholderNotice(sample) }
            // The local copy lets the when branches smart-cast the delegated state to non-null.
            val r = result
            // The order decides what wins: a running search hides both errors and old results, and
            // an error hides any old result.
            when {
                loading -> showStatus("检索中…")
                err.isNotBlank() -> showStatus(err)
                r == null -> showStatus("输入关键词后开始检索")
                // Uses the current field text, so editing the keyword after a search also changes
                // this message.
                r.total == 0 -> showStatus("没有找到「${kw.trim()}」")
                else -> {
                    Text(
                        "找到 ${r.total} 条 · 分布在 ${r.bookCount} 部典籍、按书聚合",
                        Modifier.padding(start = 16.dp, top = 14.dp, end = 16.dp),
                        color = ColorPalette.textSecondary,
                        fontSize = 11.5.sp,
                        fontFamily = MetaFontFamily,
                    )
                    r.groups.forEach { g ->
                        Box(Modifier.padding(horizontal = 16.dp)) {
                            SectionHeader(g.bookTitle, "${g.hitCount} 条 · ${g.hitRange}")
                        }
                        // The tap handler passes the last searched keyword to the reader, while the
                        // highlight gets the trimmed keyword.
                        g.items.forEach { item ->
                            renderResult(g, item, kw.trim()) { nav.openDianjiReader(g, item, DianjiState.searchKeyword) }
                        }
                    }
                }
            }
            Spacer(Modifier.height(24.dp))
        }
    }
}

@Composable
private fun showStatus(text: String) {
    // Shared status line for the loading, error, idle and empty states.
    Text(
        text,
        color = ColorPalette.textWeak,
        fontSize = 12.5.sp,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
    )
}

/** 去掉 <em> 高亮标记并记录其在纯文本中的区间，同时还原常见 HTML 实体。 */
fun parseSnippet(snippet: String): Pair<String, List<IntRange>> {
    // Walks the snippet once. <em> records the current output length as the start, and a later
    // </em> closes a range only if a start is open and text was added. For example,
    // "a<em>b&amp;c</em>d" gives "ab&cd" with the range 1..3. An <em> with no closing tag adds no
    // range.
    val sb = StringBuilder()
    val ranges = ArrayList<IntRange>()
    var i = 0
    var start = -1
    while (i < snippet.length) {
        when {
            // A second <em> before a </em> moves the start forward, so only the text after the
            // last opening tag is highlighted.
            snippet.startsWith("<em>", i) -> { start = sb.length; i += 4 }
            snippet.startsWith("</em>", i) -> {
                if (start >= 0 && sb.length > start) ranges.add(start until sb.length)
                start = -1
                i += 5
            }
            // Each entity is decoded once and the index jumps past it, so "&amp;lt;" becomes the
            // literal "&lt;" and is not decoded a second time.
            snippet.startsWith("&lt;", i) -> { sb.append('<'); i += 4 }
            snippet.startsWith("&gt;", i) -> { sb.append('>'); i += 4 }
            snippet.startsWith("&quot;", i) -> { sb.append('"'); i += 6 }
            snippet.startsWith("&#39;", i) -> { sb.append('\''); i += 5 }
            snippet.startsWith("&amp;", i) -> { sb.append('&'); i += 5 }
            else -> { sb.append(snippet[i]); i++ }
        }
    }
    return Pair(sb.toString(), ranges)
}

/** 关键词在文本中每次出现的区间(不重叠,从左到右);空关键词没有区间。 */
fun findMatches(text: String, kw: String): List<IntRange> {
    if (kw.isEmpty()) return emptyList()
    val out = ArrayList<IntRange>()
    var i = text.indexOf(kw)
    while (i >= 0) {
        out.add(i until i + kw.length)
        i = text.indexOf(kw, i + kw.length)
    }
    return out
}

@Composable
private fun renderResult(
    g: SearchGroup,
    item: SearchItem,
    kw: String,
    onTap: () -> Unit,
) {
    // Title hits show pieceTitle unparsed with no ranges, so their highlighting always comes from
    // findMatches.
    val isTitle = item.bookTitleFlag == "title"
    // Cached per snippet and title flag, so recomposition does not parse the snippet again.
    val parsed = remember(item.snippet, isTitle) {
        if (!isTitle) parseSnippet(item.snippet)
        else Pair(item.pieceTitle, emptyList<IntRange>())
    }
    val snippetText = parsed.first
    // Falls back to findMatches on the keyword only when the snippet carried no <em> ranges.
    val parsedRanges = if (parsed.second.isEmpty()) findMatches(snippetText, kw) else parsed.second
    val highlighted = buildAnnotatedString {
        append(snippetText)
        for (r in parsedRanges) {
            // IntRange is inclusive, so the end is last + 1, clamped to the text length so a range
            // past the end cannot exceed the string.
            addStyle(
                SpanStyle(color = ColorPalette.textPrimary, background = DianjiColors.highlight),
                r.first,
                minOf(r.last + 1, length),
            )
        }
    }
    Column(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(bottom = 10.dp)
            .clip(RoundedCornerShape(14.dp))
            .background(ColorPalette.cardBackground)
            .clickable(onClick = onTap)
            .padding(horizontal = 14.dp, vertical = 13.dp),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(7.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                g.bookTitle,
                Modifier
                    .clip(RoundedCornerShape(5.dp))
                    .background(ColorPalette.accentSoft)
                    .padding(horizontal = 7.dp, vertical = 2.dp),
                color = ColorPalette.accent,
                fontSize = 10.5.sp,
                fontWeight = FontWeight.SemiBold,
            )
            // Title hits show the volume label, or "目录" when that label is empty; content hits
            // show the section label.
            val label = if (isTitle) item.volumeLabel.ifEmpty { "目录" } else item.sectionLabel
            Text(
                label,
                color = ColorPalette.textSecondary,
                fontSize = 10.5.sp,
                fontFamily = MetaFontFamily,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            if (item.hasImage) {
                Text("有原图", color = ColorPalette.textSecondary, fontSize = 10.5.sp, fontFamily = MetaFontFamily)
            }
        }
        Text(
            highlighted,
            Modifier.padding(top = 8.dp),
            color = ColorPalette.ink,
            fontSize = 14.sp,
            fontFamily = ReadingFontFamily,
            lineHeight = 25.9.sp,
        )
        Spacer(
            Modifier
                .fillMaxWidth()
                .padding(top = 10.dp)
                .height(1.dp)
                .background(ColorPalette.border)
        )
        Row(
            Modifier.fillMaxWidth().padding(top = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The page is shown only for hits with an image and a positive page number; %02d pads,
            // so page 7 prints as "07".
            if (item.hasImage && item.pageNo > 0) {
                Text("原图 · 页 %02d".format(item.pageNo), color = ColorPalette.textSecondary, fontSize = 11.5.sp)
            }
            Text("批注 ${item.noteCount}", color = ColorPalette.textSecondary, fontSize = 11.5.sp)
            // weight(1f) takes the remaining width and TextAlign.End pushes the link to the right
            // edge of the row.
            Text(
                "查阅 ›",
                Modifier.weight(1f),
                color = ColorPalette.link,
                fontSize = 11.5.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.End,
            )
        }
    }
}

/*
 * Builds the lesson-learning screen in Compose. LearnScreen places LearnContent (the player, its
 * overlay buttons and the lesson details) beside a trailing pane. In that pane, LearnTabs switches
 * between catalog, notes and Q&A tabs. The Q&A tab loads threads with fetchThreads and posts
 * questions through RemoteRequestHelper, then reloads the list after a successful send. LearnScreen owns the
 * screen-level flags in remembered MutableState: the selected section, the action sheet and the
 * confirm dialog. Child callbacks flip those flags. Immersive mode (fullscreen or landscape) hides
 * the pane, the sheet and the dialog.
 */
@file:JvmName("LearnScreenPadKt")

package com.gartevio.guoxue.ui.learn

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.R
import com.gartevio.guoxue.data.RemoteRequestHelper
import com.gartevio.guoxue.data.CatalogTask
import com.gartevio.guoxue.data.CourseCatalog
import com.gartevio.guoxue.data.PlanProgress
import com.gartevio.guoxue.data.TaskContent
import com.gartevio.guoxue.offline.OfflineEngine
import com.gartevio.guoxue.offline.OfflineSelectionState
import com.gartevio.guoxue.offline.rememberOfflineCacher
import com.gartevio.guoxue.ui.nav.LayoutMetrics
import com.gartevio.guoxue.data.QaThread
import com.gartevio.guoxue.ui.nav.NavScaffold
import com.gartevio.guoxue.share.ShareData
import com.gartevio.guoxue.ui.common.angledGradient
import com.gartevio.guoxue.ui.common.pressScale
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.PanePosition
import com.gartevio.guoxue.ui.player.FullscreenEffect
import com.gartevio.guoxue.ui.player.LocalFullscreenState
import com.gartevio.guoxue.ui.player.PlayerWindowState
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.LocalWindowSize
import com.gartevio.guoxue.ui.theme.SubjectStyles
import com.gartevio.guoxue.ui.theme.rememberDensityScale
import com.gartevio.guoxue.ui.theme.titleFontFamily
import com.gartevio.guoxue.ui.ucenter.formatRelativeTime
import kotlinx.coroutines.launch

/**
 * A round icon button with a label under it. iconRes goes straight to painterResource, so it
 * must be a drawable resource id. bg fills the circle, and fg tints the icon.
 */
@Composable
@JvmName("ActionChip")
fun ActionChip(scale: DensityScale, iconRes: Int, label: String, bg: Color, fg: Color, modifier: Modifier, onClick: () -> Unit) {
    // clickable is applied to the whole column, so a tap on either the circle or the label fires
    // onClick.
    Column(
        modifier = modifier.clickable(onClick = onClick),
        verticalArrangement = Arrangement.spacedBy(scale.dp(10)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Clipping comes before background, so the 60-unit fill is drawn as a circle and not a
        // square.
        Box(
            modifier = Modifier
                .size(scale.dp(60))
                .clip(CircleShape)
                .background(bg),
            contentAlignment = Alignment.Center
        ) {
            // The label doubles as the icon's content description, so screen readers announce the
            // same text that is shown below.
            Icon(
                painter = painterResource(iconRes),
                contentDescription = label,
                modifier = Modifier.size(scale.dp(22)),
                tint = fg
            )
        }
        // The label color is a fixed value, not a ColorPalette entry, so it does not follow theme
        // changes.
        Text(
            text = label,
            color = Color(0xFF3A352D),
            fontSize = scale.sp(12.5)
        )
    }
}

/**
 * A bottom sheet drawn over a dimmed full-screen scrim. It shows title, subtitle and courseName as
 * three text lines, plus one chip when visible is true. Within this body, only onClose (from the
 * scrim) and onPlay (from the chip) are ever invoked.
 */
@Composable
fun ActionSheet(
    title: String,
    subtitle: String,
    courseName: String,
    onBack: () -> Unit,
    onPlay: () -> Unit,
    onShare: () -> Unit,
    onMore: () -> Unit,
    onClose: () -> Unit,
    visible: Boolean
) {
    // Every size below goes through scale.dp or scale.sp, so the sheet grows and shrinks with the
    // density scale that rememberDensityScale returns.
    val scale = rememberDensityScale()
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        // Scrim: tapping outside the sheet closes it
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.4f))
                .clickable(onClick = onClose)
        )
        // The panel is emitted after the scrim, so it is drawn on top of it and pinned to the
        // bottom edge at full width.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .background(ColorPalette.surface)
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {}
                .padding(scale.dp(22)),
            verticalArrangement = Arrangement.spacedBy(scale.dp(6))
        ) {
            Text(text = title, color = ColorPalette.textPrimary, fontSize = scale.sp(16), fontFamily = titleFontFamily)
            Text(text = subtitle, color = ColorPalette.textSecondary, fontSize = scale.sp(12.5))
            Text(text = courseName, color = ColorPalette.textHint, fontSize = scale.sp(12))
            // LearnScreen passes share != null here, so the chip only exists when there is
            // something to share.
            if (visible) {
                // The chip reports its tap through onPlay. In LearnScreen, that callback closes
                // the sheet and opens sharing.
                ActionChip(
                    scale,
                    R.drawable.ic_more_share,
                    "\u5206\u4eab",
                    ColorPalette.background,
                    ColorPalette.textPrimary,
                    Modifier,
                    onPlay
                )
            }
        }
    }
}

/**
 * A pill-shaped text button. Its corner radius of 22 is half of its 44 height, so both ends come
 * out fully rounded.
 */
@Composable
fun SectionTitle(title: String, onClick: () -> Unit) {
    val scale = rememberDensityScale()
    // The modifier order matters here. The clip comes before background so the fill is rounded,
    // and the border reuses the same shape. clickable comes before padding, so the horizontal
    // padding is part of the tap area.
    Box(
        modifier = Modifier
            .height(scale.dp(44))
            .clip(RoundedCornerShape(scale.dp(22)))
            .background(ColorPalette.surface)
            .border(1.dp, Color(0xFFDED5C3), RoundedCornerShape(scale.dp(22)))
            .clickable(onClick = onClick)
            .padding(horizontal = scale.dp(24)),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = title,
            color = Color(0xFF3A352D),
            fontSize = scale.sp(13.5)
        )
    }
}

/**
 * Stacks the player area over the lesson details. While fullscreen is false, it also adds back and
 * share buttons on top of the player, an auto-advance banner, the title and meta lines, note and
 * exercise buttons, and a floating more-actions button. When fullscreen is true, only the player
 * is shown, on black.
 */
@Composable
fun LearnContent(
    course: CatalogTask,
    index: Int,
    count: Int,
    planId: Int,
    courseTitle: String,
    share: ShareData?,
    isFree: Boolean,
    subtitle: String?,
    position: Int,
    score: Int?,
    threads: List<CatalogTask>,
    loading: MutableState<Boolean>,
    showHint: Boolean,
    nav: NavActions,
    onSelect: () -> Unit,
    onPlay: (Int) -> Unit,
    onCancel: () -> Unit,
    onRetry: () -> Unit,
    onClose: (Long) -> Unit,
    onTakeNote: () -> Unit,
    onMore: () -> Unit,
    startPosition: Long?,
    onProgress: (Long) -> Unit
) {
    // All spacing and text sizes in this body are derived from this scale.
    val scale = rememberDensityScale()
    // windowSize can be null, and the height then defaults to 1024. Worked examples: null gives
    // 1024*544/1024 = 544dp; 512 gives 272, which is raised to 320; 2048 gives 1088.
    val windowSize = LocalWindowSize.current
    // Player height scales with the window height, never below 320
    val playerHeight = maxOf(((windowSize?.height ?: 1024) * 544.0f / 1024.0f).toInt(), 320).dp
    // fullscreen is true when either the loading state's value or showHint is true. LearnScreen
    // fills these with its fullscreen state and the landscape flag.
    val fullscreen = loading.value || showHint

    // The outer Box lets MoreActionsButton float at the bottom end above the column, not take a
    // place in its flow.
    Box(modifier = Modifier.fillMaxSize()) {
        // The black background only applies in fullscreen. Otherwise the column is transparent,
        // and the screen background shows through around the player.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(if (fullscreen) Color.Black else Color.Transparent)
        ) {
            // In fullscreen, the player box takes the whole column. Otherwise it takes the full
            // width at the computed playerHeight.
            Box(
                modifier = if (fullscreen) Modifier.fillMaxSize() else Modifier.fillMaxWidth().height(playerHeight)
            ) {
                // Restart the player whenever the task changes
                key(count) {
                    // The navigation lambdas capture count and course from this composition.
                    // Because of the surrounding key, they are rebuilt along with the player when
                    // count changes.
                    LessonPlayer(
                        course,
                        count,
                        onSelect,
                        { nav.openTask(count, course) },
                        { nav.back() },
                        { nav.openLogin() },
                        onClose,
                        onRetry,
                        startPosition,
                        onProgress,
                        nav
                    )
                }
                // The round back and share buttons are overlaid on the player only outside
                // fullscreen.
                if (!fullscreen) {
                    // The back button calls nav.exitPlayer with index. It is not tied to any
                    // player callback.
                    Box(
                        modifier = Modifier
                            .align(Alignment.TopStart)
                            .padding(start = scale.dp(16), top = scale.dp(4))
                            .size(scale.dp(34))
                            .clip(CircleShape)
                            .background(Color.White.copy(alpha = 0.18f))
                            .clickable { nav.exitPlayer(index) },
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_nav_back),
                            contentDescription = "\u8fd4\u56de",
                            modifier = Modifier.size(scale.dp(20)),
                            tint = Color.White
                        )
                    }
                    // The share button is omitted entirely when share is null.
                    if (share != null) {
                        // ifBlank treats an all-whitespace courseTitle as missing, so the share
                        // title falls back to course.title.
                        Box(
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .padding(top = scale.dp(4), end = scale.dp(16))
                                .size(scale.dp(34))
                                .clip(CircleShape)
                                .background(Color.White.copy(alpha = 0.18f))
                                .clickable { nav.openShare(share, courseTitle.ifBlank { course.title }) },
                            contentAlignment = Alignment.Center
                        ) {
                            Icon(
                                painter = painterResource(R.drawable.ic_more_share),
                                contentDescription = "\u5206\u4eab",
                                modifier = Modifier.size(scale.dp(20)),
                                tint = Color.White
                            )
                        }
                    }
                }
            }
            // Everything below the player (banner, details, buttons) exists only outside
            // fullscreen.
            if (!fullscreen) {
                // The banner is shown only when isFree is true. Its play callback always passes
                // position to onPlay.
                if (isFree) {
                    AutoAdvanceBanner(subtitle, { onPlay(position) }, score, onCancel)
                }
                // verticalScroll is applied before the background and paddings, so those belong to
                // the scrolled content and move with it.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .background(ColorPalette.background)
                        .padding(horizontal = scale.dp(30))
                        .padding(top = scale.dp(22), bottom = scale.dp(30))
                ) {
                    // A blank lesson title is replaced by a fixed label, so the heading is never
                    // empty.
                    val title = course.title
                    Text(
                        text = if (title.isBlank()) "\u8bfe\u65f6\u5b66\u4e60" else title,
                        color = ColorPalette.textPrimary,
                        fontSize = scale.sp(22),
                        fontWeight = FontWeight.Bold,
                        fontFamily = titleFontFamily
                    )
                    // Builds the meta line from courseTitle and planId. If courseTitle is
                    // non-blank and planId is 3, it gives courseTitle, the dot separator, then the
                    // lesson label around 3. If courseTitle is blank and planId is 0, it gives an
                    // empty string, and neither the spacer nor the text is emitted.
                    val builder = StringBuilder()
                    if (!courseTitle.isBlank()) {
                        builder.append(courseTitle)
                    }
                    // Values of zero or below are treated as unknown and produce no lesson-number
                    // label.
                    if (planId > 0) {
                        // The separator is only inserted when courseTitle already wrote something,
                        // so the line never starts with a dot.
                        if (builder.length > 0) {
                            builder.append(" \u00b7 ")
                        }
                        builder.append("\u7b2c " + planId + " \u8bfe")
                    }
                    val meta = builder.toString()
                    // The spacer sits inside this check, so an empty meta line leaves no gap under
                    // the title.
                    if (!meta.isBlank()) {
                        Spacer(modifier = Modifier.height(scale.dp(12)))
                        Text(
                            text = meta,
                            color = ColorPalette.textHint,
                            fontSize = scale.sp(12.5)
                        )
                    }
                    // The two pill buttons sit side by side, 14 units apart, aligned to the top.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = scale.dp(20)),
                        horizontalArrangement = Arrangement.spacedBy(scale.dp(14)),
                        verticalAlignment = Alignment.Top
                    ) {
                        // onTakeNote is wired in LearnScreen to switch the side pane to the NOTE
                        // section.
                        SectionTitle("\u8bb0\u7b14\u8bb0", onTakeNote)
                        // The exercise button appears only for a non-empty list. Its label embeds
                        // threads.size, and a tap hands the whole list to nav.openExercises.
                        if (!threads.isEmpty()) {
                            SectionTitle("\u8bfe\u540e\u7ec3\u4e60 " + threads.size + " \u9898") {
                                nav.openExercises(threads)
                            }
                        }
                    }
                }
            }
        }
        // The more button calls onMore. LearnScreen uses that call to raise the ActionSheet.
        if (!fullscreen) {
            MoreActionsButton(onClick = onMore, modifier = Modifier.align(Alignment.BottomEnd))
        }
    }
}

/**
 * Draws the tab header and the body of the selected section. The selection is hoisted: taps only
 * call onSectionChange, and the highlight follows the section passed back in.
 */
@Composable
fun LearnTabs(
    section: LessonSection,
    onSectionChange: (LessonSection) -> Unit,
    catalog: CourseCatalog?,
    taskId: Int,
    planId: Int,
    courseTitle: String,
    highlightIndex: Int,
    onSwitchTask: (Int) -> Unit,
    nav: NavActions,
    notes: NotesState?,
    offline: OfflineSelectionState? = null,
) {
    val scale = rememberDensityScale()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.surface)
    ) {
        // Vertical padding is zero, and an extra 18 units are added only on top, so the underline
        // bars sit flush above the divider.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = scale.dp(22), vertical = scale.dp(0))
                .padding(top = scale.dp(18)),
            horizontalArrangement = Arrangement.spacedBy(scale.dp(24)),
            verticalAlignment = Alignment.Top
        ) {
            // Tab order follows LessonSection.entries.
            LessonSection.entries.forEach { tab ->
                val selected = tab == section
                // Each tab's column is its own click target, covering both the label and the
                // underline.
                Column(
                    modifier = Modifier.clickable { onSectionChange(tab) },
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The selected tab is drawn in the primary color at SemiBold, and the others
                    // in the secondary color at Normal weight.
                    Text(
                        text = tab.label,
                        modifier = Modifier.padding(bottom = scale.dp(12)),
                        color = if (selected) ColorPalette.primary else ColorPalette.textSecondary,
                        fontSize = scale.sp(14.5),
                        fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal
                    )
                    // Unselected tabs still draw a transparent 24×2.5 bar, so every tab keeps the
                    // same height and labels do not shift when the selection moves.
                    Box(
                        modifier = Modifier
                            .width(scale.dp(24))
                            .height(scale.dp(2.5f))
                            .background(if (selected) ColorPalette.primary else Color.Transparent)
                    )
                }
            }
        }
        // A 6-unit gap, then a 1dp divider, separate the header from the tab body.
        Spacer(modifier = Modifier.height(scale.dp(6)))
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(ColorPalette.divider)
        )
        // Each branch gets weight(1f), so the body fills whatever height is left under the header.
        // The when is exhaustive over LessonSection.
        when (section) {
            // The tag string is built as "plan_" plus planId, for example planId 12 gives
            // "plan_12". The selection callback ignores the current taskId, so tapping the lesson
            // already playing does not trigger a switch.
            LessonSection.CATALOG -> CatalogTab(
                catalog,
                taskId,
                Modifier.weight(1f).fillMaxWidth(),
                highlightIndex,
                "plan_" + planId,
                courseTitle,
                offline
            ) { id ->
                if (id != taskId) onSwitchTask(id)
            }
            LessonSection.NOTE -> NotesTab(
                planId,
                taskId,
                Modifier.weight(1f).fillMaxWidth(),
                notes
            )
            // The Q&A tab reports the chosen thread id, and this forwards it to nav.openQaThread.
            LessonSection.QA -> PlayerQaTab(
                planId,
                catalog,
                Modifier.weight(1f).fillMaxWidth()
            ) { threadId ->
                nav.openQaThread(threadId)
            }
        }
    }
}

/**
 * Shows the question threads for planId above a question input row. The thread list and loading
 * flag are remembered with planId as key, so a new plan starts again with an empty list and a
 * spinner. The question text and submitting flag carry no key, so they survive plan changes.
 */
@Composable
fun PlayerQaTab(planId: Int, catalog: CourseCatalog?, modifier: Modifier, onSelect: (Int) -> Unit) {
    val scale = rememberDensityScale()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val threadsState = remember(planId) { mutableStateOf<List<QaThread>>(emptyList()) }
    var loading by remember(planId) { mutableStateOf(true) }
    var question by remember { mutableStateOf("") }
    var submitting by remember { mutableStateOf(false) }

    // The effect restarts whenever planId changes, and the previous fetch is cancelled with it.
    // loading is cleared only once fetchThreads returns.
    LaunchedEffect(planId) {
        loading = true
        fetchThreads(planId, threadsState)
        loading = false
    }

    Column(modifier = modifier) {
        // weight(1f) lets the list area take all height above the input row.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // There are three states: a spinner while loading, a fixed prompt when the loaded list
            // is empty, and otherwise the thread list.
            if (loading) {
                CircularProgressIndicator(color = ColorPalette.primary)
            } else if (threadsState.value.isEmpty()) {
                Text(
                    text = "\u8fd9\u95e8\u8bfe\u8fd8\u6ca1\u6709\u4eba\u63d0\u95ee,\u6765\u63d0\u7b2c\u4e00\u4e2a\u95ee\u9898\u5427",
                    color = ColorPalette.textSecondary,
                    fontSize = scale.sp(13)
                )
            } else {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(scale.dp(14)),
                    verticalArrangement = Arrangement.spacedBy(scale.dp(10))
                ) {
                    // Each item searches the flattened catalog for the task whose id matches
                    // thread.lessonId. With no match, or a null catalog, the title is the empty
                    // string, and ThreadItem drops it from its meta line.
                    items(threadsState.value) { thread ->
                        val lessonTitle = flatTasks(catalog).firstOrNull { it.id == thread.lessonId }?.title.orEmpty()
                        ThreadItem(scale, thread, lessonTitle) { onSelect(thread.id) }
                    }
                }
            }
        }
        // The input row sits below the list, on the surface color.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(ColorPalette.surface)
                .padding(scale.dp(14)),
            horizontalArrangement = Arrangement.spacedBy(scale.dp(10)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f, true) makes the text box take all row width left over after the 44-unit
            // send button.
            Box(
                modifier = Modifier
                    .weight(1f, true)
                    .height(scale.dp(44))
                    .clip(RoundedCornerShape(scale.dp(22)))
                    .background(ColorPalette.background)
                    .border(1.dp, ColorPalette.divider, RoundedCornerShape(scale.dp(22)))
                    .padding(horizontal = scale.dp(16)),
                contentAlignment = Alignment.CenterStart
            ) {
                // The placeholder is drawn under the text field in the same Box and only while the
                // text is empty. A question of spaces only hides it, but sending stays disabled.
                if (question.length == 0) {
                    Text(
                        text = "\u5c31\u672c\u8bb2\u63d0\u95ee\u2026",
                        color = ColorPalette.textHint,
                        fontSize = scale.sp(13)
                    )
                }
                // The field holds its text in question. Each edit replaces that value, and the
                // field recomposes from it.
                BasicTextField(
                    value = question,
                    onValueChange = { question = it },
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = TextStyle(color = ColorPalette.textPrimary, fontSize = scale.sp(13)),
                    cursorBrush = SolidColor(ColorPalette.primary)
                )
            }
            // Sending is disabled for blank text, such as "   ", and while a send is in flight.
            // This stops a double submit.
            val disabled = question.isBlank() || submitting
            // The gradient button is the click target itself. Its enabled flag follows disabled,
            // so taps are ignored while it is dimmed.
            Box(
                modifier = Modifier
                    .size(scale.dp(44))
                    .clip(CircleShape)
                    .angledGradient(168.0f, 0.0f to Color(0xFFC0402F), 1.0f to Color(0xFFA5291F))
                    .clickable(enabled = !disabled) {
                        // The send runs in the composable's remembered scope. If the composable
                        // leaves, the request is cancelled with it.
                        scope.launch {
                            submitting = true
                            // The trimmed text is sent, so leading and trailing spaces never reach
                            // the server.
                            val sent = RemoteRequestHelper.queryList(planId, title = question.trim()).isSuccess
                            // submitting is reset whether or not the send succeeded, so the button
                            // becomes usable again after a failure.
                            submitting = false
                            // Only a successful send clears the field and reloads the list. On
                            // failure, the typed question stays for another attempt.
                            if (sent) {
                                question = ""
                                fetchThreads(planId, threadsState)
                            }
                        }
                    },
                contentAlignment = Alignment.Center
            ) {
                // The arrow glyph drops to half opacity while sending is disabled.
                Text(
                    text = "\u27a4",
                    color = Color.White.copy(alpha = if (disabled) 0.5f else 1.0f),
                    fontSize = scale.sp(15)
                )
            }
        }
    }
}

/**
 * The top-level lesson screen. It joins the shared fullscreen state with the landscape flag into
 * an immersive mode. From the catalog, it derives the lesson number and the exercise list. It maps
 * keys 1, 2 and 3 to pane sections. It lays out LearnContent and LearnTabs in a NavScaffold,
 * then overlays the action sheet and the leave-course dialog.
 */
@Composable
fun LearnScreen(
    course: CatalogTask,
    index: Int,
    count: Int,
    catalog: CourseCatalog?,
    progress: PlanProgress?,
    courseTitle: String,
    position: Int,
    share: ShareData?,
    nextTitle: String?,
    nextTaskId: Int,
    autoAdvance: Boolean,
    countdown: Int?,
    nav: NavActions,
    onCompleted: () -> Unit,
    onSwitchTask: (Int) -> Unit,
    onCancelAutoAdvance: () -> Unit,
    onReplay: () -> Unit,
    startPosition: Long?,
    onDuration: (Long) -> Unit,
    onProgress: (Long) -> Unit,
    notes: NotesState?
) {
    val context = LocalContext.current
    // The fullscreen state comes from a composition local, so it is shared with whichever ancestor
    // provides it. This screen only reads and writes it.
    val fullscreenState = LocalFullscreenState.current
    FullscreenEffect(fullscreenState)
    // Back is intercepted only while fullscreen is on. The first press leaves fullscreen, not the
    // screen.
    BackHandler(enabled = fullscreenState.value) {
        fullscreenState.value = false
    }
    val landscapeState = PlayerWindowState.landscape
    // immersive collapses the side pane, paints the screen black, and suppresses the sheet and the
    // dialog.
    val immersive = fullscreenState.value || landscapeState.value

    // The section is remembered without a key, so the chosen tab survives switching to another
    // task.
    val sectionState = remember { mutableStateOf(LessonSection.CATALOG) }
    val showActions = remember { mutableStateOf(false) }
    val showConfirm = remember { mutableStateOf(false) }
    // highlight is keyed on index, so it resets to -1 every time the current task changes.
    val highlight = remember(index) { mutableIntStateOf(-1) }

    // lessonNumber is the 1-based position of the task whose id equals index. For task ids [5, 9,
    // 12] and index 9, it is 2. It stays 0 when no task matches.
    val tasks = flatTasks(catalog)
    var lessonNumber = 0
    for ((i, task) in tasks.withIndex()) {
        if (task.id == index) {
            lessonNumber = i + 1
            break
        }
    }
    // Only tasks typed testpaper, homework or exercise count as exercises, in catalog order.
    val exercises = tasks.filter {
        it.type == "testpaper" || it.type == "homework" || it.type == "exercise"
    }

    val windowSize = LocalWindowSize.current
    // A null window size falls back to a width of 1366 for sizing the pane.
    val paneWidth = LayoutMetrics.forWidth(windowSize?.width ?: 1366).list

    // Focus is requested once, on first composition, so the number-key shortcuts work without
    // tapping the screen first.
    val focusRequester = remember { FocusRequester() }
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }

    // focusRequester is attached before focusable, which lets requestFocus reach this Box and lets
    // it receive key events.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(if (immersive) Color.Black else ColorPalette.background)
            .focusRequester(focusRequester)
            .focusable()
            .onKeyEvent { event ->
                if (event.type != KeyEventType.KeyUp) return@onKeyEvent false
                // Only key-up events are handled, so a held key switches the tab once on release
                // and does not repeat.
                val target = when (event.key) {
                    Key.One -> LessonSection.CATALOG
                    Key.Two -> LessonSection.NOTE
                    Key.Three -> LessonSection.QA
                    else -> null
                }
                // Returning true consumes the 1/2/3 keys. Any other key returns false and keeps
                // propagating.
                if (target != null) {
                    sectionState.value = target
                    true
                } else {
                    false
                }
            }
    ) {
        // In immersive mode, the pane gets width 0 and its content is skipped. LearnContent's
        // arguments bind by position. For example, nextTaskId arrives as its position, countdown
        // as score, and fullscreenState as loading, so its fullscreen layout follows this screen's
        // fullscreen or landscape state.
        // 缓存本课时：清晰度选择与流量确认的对话框随本页显示，按课程分组。
        val cacher = rememberOfflineCacher(OfflineEngine.OfflineMeta(groupKey = position.toString(), groupTitle = courseTitle))
        NavScaffold(
            listWidth = (if (immersive) 0 else paneWidth).dp,
            panePosition = PanePosition.TRAILING,
            list = {
                if (!immersive) {
                    // index is passed as taskId and count as planId, so the tabs track the current
                    // task.
                    LearnTabs(
                        sectionState.value,
                        { sectionState.value = it },
                        catalog,
                        index,
                        count,
                        courseTitle,
                        highlight.intValue,
                        onSwitchTask,
                        nav,
                        notes,
                        cacher
                    )
                }
            },
            detail = {
                LearnContent(
                    course,
                    position,
                    index,
                    lessonNumber,
                    courseTitle,
                    share,
                    autoAdvance,
                    nextTitle,
                    nextTaskId,
                    countdown,
                    exercises,
                    fullscreenState,
                    landscapeState.value,
                    nav,
                    onCompleted,
                    onSwitchTask,
                    onCancelAutoAdvance,
                    onReplay,
                    onDuration,
                    { sectionState.value = LessonSection.NOTE },
                    { showActions.value = true },
                    startPosition,
                    onProgress
                )
            }
        )
        // Entering immersive mode only hides the sheet. showActions stays true, so the sheet
        // reappears on leaving immersive unless it was closed.
        if (showActions.value && !immersive) {
            val title = if (courseTitle.isBlank()) course.title else courseTitle
            // The tagline is looked up with the same title fallback as the sheet title, so both
            // use the same subject.
            val tagline = SubjectStyles.of(if (courseTitle.isBlank()) course.title else courseTitle).tagline
            // Builds a progress line from learnedCount and totalCount. Progress 3 of 10 yields a
            // text embedding "3/10". With null progress, the sheet gets an empty string.
            val progressText = if (progress != null) {
                "\u5df2\u5b66\u5230 " + progress.learnedCount + "/" + progress.totalCount + " \u8bfe\u65f6"
            } else {
                null
            }
            // Every callback first sets showActions to false, so the sheet always closes before
            // its action runs.
            LearnMenuContent(
                onDismiss = { showActions.value = false },
                density = rememberDensityScale(),
                navBottom = 0f,
                dialogOverflow = 0f,
                glyph = SubjectStyles.of(title).badge,
                courseTitle = title,
                progressText = progressText ?: "",
                onIntro = {
                    showActions.value = false
                    nav.openCourseDetail(context, position)
                },
                showShare = share != null,
                onShare = {
                    showActions.value = false
                    if (share != null) {
                        // The share title falls back to course.title when courseTitle is blank,
                        // matching the sheet title.
                        nav.openShare(share, if (courseTitle.isBlank()) course.title else courseTitle)
                    }
                },
                onDiscuss = {
                    showActions.value = false
                    nav.openExams()
                },
                onCache = DeferredAction(cacher, index, TaskContent(type = course.type, title = course.title), showActions),
                onQuit = {
                    showActions.value = false
                    showConfirm.value = true
                },
            )
        }
        // The dialog opens from the sheet's onMore callback and is likewise hidden in immersive
        // mode.
        if (showConfirm.value && !immersive) {
            // Confirming closes the dialog and then calls nav.leaveCourse with the plan id (count).
            // Dismissing only closes it.
            CourseActionDialog(
                title = if (courseTitle.isBlank()) course.title else courseTitle,
                onConfirm = {
                    showConfirm.value = false
                    nav.leaveCourse(context, count)
                },
                onDismiss = { showConfirm.value = false }
            )
        }
    }
}

/**
 * Writes value into the state, so any composable that reads flag.value recomposes.
 */
fun setFlag(flag: MutableState<Boolean>, value: Boolean) {
    flag.value = value
}

/**
 * A card for one question thread. A thread counts as answered when postNum is above zero. That
 * choice sets the card background, the badge colors and text, and the footer line.
 */
@Composable
fun ThreadItem(scale: DensityScale, thread: QaThread, title: String, onClick: () -> Unit) {
    val answered = thread.postNum > 0
    // pressScale comes before clickable, and padding comes last, so the press effect and the tap
    // area cover the whole padded card.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(scale.dp(12)))
            .background(if (answered) Color(0xFFF4EFE4) else ColorPalette.surface)
            .pressScale(true)
            .clickable(onClick = onClick)
            .padding(scale.dp(14))
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(scale.dp(8)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The badge uses a light fill and a darker text color picked by the same answered
            // flag.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(scale.dp(5)))
                    .background(Color(if (answered) 0xFFF3F8F4 else 0xFFFDF3E4))
                    .padding(horizontal = scale.dp(8), vertical = scale.dp(3))
            ) {
                Text(
                    text = if (answered) "\u5df2\u56de\u590d" else "\u5f85\u56de\u590d",
                    color = if (answered) ColorPalette.success else Color(0xFF8A5A2E),
                    fontSize = scale.sp(10.5),
                    fontWeight = FontWeight.SemiBold
                )
            }
            // Blank parts are filtered out before joining. A blank lesson title leaves just the
            // relative time, with no stray separator. If both are blank, the meta text is skipped.
            val meta = listOf(title, formatRelativeTime(thread.createdAt))
                .filter { !it.isBlank() }
                .joinToString(" \u00b7 ")
            if (!meta.isBlank()) {
                Text(
                    text = meta,
                    color = ColorPalette.textHint,
                    fontSize = scale.sp(11)
                )
            }
        }
        // Long thread titles are cut to two lines with an ellipsis.
        Text(
            text = thread.title,
            modifier = Modifier.padding(top = scale.dp(10)),
            color = ColorPalette.textPrimary,
            fontSize = scale.sp(14),
            fontWeight = FontWeight.Medium,
            fontFamily = titleFontFamily,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
        // The answered footer embeds postNum, so 3 replies produce a text containing 3. The
        // pending footer is fixed text.
        Text(
            text = if (answered) {
                "\u5df2\u6709 " + thread.postNum + " \u6761\u56de\u590d,\u70b9\u5f00\u67e5\u770b \u203a"
            } else {
                "\u5f85\u8001\u5e08\u56de\u590d \u00b7 \u901a\u5e38 24 \u5c0f\u65f6\u5185"
            },
            modifier = Modifier.padding(top = scale.dp(10)),
            color = if (answered) ColorPalette.success else Color(0xFF8A5A2E),
            fontSize = scale.sp(11.5)
        )
    }
}

/**
 * Loads the threads for one plan and replaces the whole list in the given state. It is a suspend
 * function, called from PlayerQaTab's LaunchedEffect and after a successful question post.
 */
suspend fun fetchThreads(planId: Int, threads: MutableState<List<QaThread>>) {
    // Only planId is sent; the page parameter is left out.
    val result = RemoteRequestHelper.requestSafely { RemoteRequestHelper.api.listPlanQa(planId) }
    // Failed requests leave the list empty
    val page = (if (result.isSuccess) result else null)?.data
    val list = page?.list
    // The list is overwritten, never merged, so a reload drops any threads shown before it.
    threads.value = list ?: emptyList()
}

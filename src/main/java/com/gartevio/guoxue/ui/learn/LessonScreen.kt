/*
 * The stateful lesson page behind NavDestination.Learn(taskId, planId). LessonScreen loads the
 * plan's catalog, the plan progress and the course it belongs to, keeps the current task and the
 * auto-advance countdown, and drives the stateless LearnScreen. LessonPlayer loads one task and,
 * for video and audio, its play URL; it plays it in media3 with a quality choice and an audio-only
 * mode, reports progress every 15 seconds and at the end, pauses at the trial limit of a trial
 * task, and shows locked, text and exam tasks in place of the video. The catalog and notes tabs of
 * the side pane (CatalogTab, NotesTab) and the small pieces LearnContent places over the player
 * (AutoAdvanceBanner, MoreActionsButton, CourseActionDialog) live here too.
 */
package com.gartevio.guoxue.ui.learn

import android.graphics.Bitmap
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.gartevio.guoxue.data.CatalogRepo
import com.gartevio.guoxue.data.CatalogTask
import com.gartevio.guoxue.data.CourseCatalog
import com.gartevio.guoxue.data.CourseRepo
import com.gartevio.guoxue.data.NoteItem
import com.gartevio.guoxue.data.NoteRepo
import com.gartevio.guoxue.data.PlanProgress
import com.gartevio.guoxue.data.PlayUrl
import com.gartevio.guoxue.data.PlayerQualityPrefs
import com.gartevio.guoxue.data.StudyRepo
import com.gartevio.guoxue.data.TaskContent
import com.gartevio.guoxue.data.studyTask
import com.gartevio.guoxue.net.AuthStore
import com.gartevio.guoxue.share.ShareData
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.player.AudioModeCover
import com.gartevio.guoxue.ui.player.AudioModeToggle
import com.gartevio.guoxue.ui.player.PlaybackStopwatch
import com.gartevio.guoxue.ui.player.QualitySelector
import com.gartevio.guoxue.ui.player.createPlayer
import com.gartevio.guoxue.offline.OfflineSelectionState
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.rememberDensityScale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** 试看结束、课时未解锁时的购买入口（打开本学习计划的购买页）。 */
private val LocalLessonBuy = staticCompositionLocalOf<() -> Unit> { {} }

/** 课时学习页：加载目录、计划进度与所属课程，管理当前课时与自动连播。 */
@Composable
fun LessonScreen(taskId: Int, planId: Int, nav: NavActions) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The current task resets only when the route's taskId changes. Catalog, progress, title, set
    // id and notes are keyed on planId, so they survive lesson switches inside the plan. switchTo
    // clears the hint and countdown itself, because internal switches do not change taskId.
    val currentTaskId = remember(taskId) { mutableIntStateOf(taskId) }
    val catalog = remember(planId) { mutableStateOf(CourseCatalog()) }
    val progress = remember(planId) { mutableStateOf(PlanProgress()) }
    val courseTitle = remember(planId) { mutableStateOf("") }
    val courseSetId = remember(planId) { mutableIntStateOf(0) }
    val showNextHint = remember(taskId) { mutableStateOf(false) }
    val autoAdvanceSeconds = remember(taskId) { mutableStateOf<Int?>(null) }
    val notes = remember(planId) { NotesState(planId) }

    // A plan id of 0 or below loads nothing and leaves an empty catalog. Progress and the course's
    // title and set id are fetched only when logged in. If no course of the user matches the plan,
    // the title stays "" and the set id 0, which later hides sharing.
    LaunchedEffect(planId) {
        if (planId <= 0) return@LaunchedEffect
        CourseRepo.catalog(planId).data?.let { catalog.value = it }
        if (AuthStore.isLoggedIn()) {
            StudyRepo.learnPlanProgress(planId).data?.let { progress.value = it }
            StudyRepo.mycourses().data?.firstOrNull { it.plan.id == planId }?.let {
                courseTitle.value = it.set.title
                courseSetId.intValue = it.set.id
            }
        }
    }

    // If the id is not in the catalog (for example while it is still loading), a placeholder task
    // with an empty status is used, so LearnScreen always gets a task.
    val id = currentTaskId.intValue
    val tasks = flatTasks(catalog.value)
    val course = tasks.firstOrNull { it.id == id } ?: CatalogTask(id = id, my_status = "")
    // nextId is 0 for the last lesson or for an id missing from the catalog.
    val nextId = nextTaskId(catalog.value, id)

    // 切课时：考试类课时去作答页，未解锁的不切，其余在本页换课时。
    fun switchTo(target: Int) {
        // Exam-type tasks (testpaper, homework, exercise) open the answer page and leave the
        // current lesson unchanged. Locked tasks only show a toast. Everything else switches in
        // place, including ids not found in the catalog, and clears the hint and countdown.
        val task = tasks.firstOrNull { it.id == target }
        when {
            task != null && (task.type == "testpaper" || task.type == "homework" || task.type == "exercise") -> nav.openTask(task.id, task)
            task != null && task.isLocked() -> Toast.makeText(context, "该课时尚未解锁", Toast.LENGTH_SHORT).show()
            else -> {
                showNextHint.value = false
                autoAdvanceSeconds.value = null
                currentTaskId.intValue = target
            }
        }
    }

    // 自动连播倒计时：每秒减一，到 0 时切到下一课时。
    LaunchedEffect(autoAdvanceSeconds.value, id) {
        val left = autoAdvanceSeconds.value ?: return@LaunchedEffect
        if (left > 0) {
            delay(1000)
            autoAdvanceSeconds.value = left - 1
        } else if (nextId > 0) {
            switchTo(nextId)
        }
    }

    // The buy action for this plan is provided through a composition local, so LessonPlayer can
    // open the buy page without the callback passing through LearnScreen. Outside this provider
    // the default is a no-op.
    CompositionLocalProvider(LocalLessonBuy provides { nav.push(NavDestination.Buy(planId)) }) {
        // LearnScreen receives the task id as index, the plan id as count and the course set id as
        // position. Sharing is offered only when the set id is positive.
        LearnScreen(
            course = course,
            index = id,
            count = planId,
            catalog = catalog.value,
            progress = progress.value,
            courseTitle = courseTitle.value,
            position = courseSetId.intValue,
            share = courseSetId.intValue.takeIf { it > 0 }?.let { ShareData.CourseTarget(it) },
            nextTitle = tasks.firstOrNull { it.id == nextId }?.title,
            nextTaskId = nextId,
            autoAdvance = showNextHint.value && nextId > 0,
            countdown = autoAdvanceSeconds.value,
            nav = nav,
            onCompleted = {
                scope.launch {
                    // The completion refresh gets this screen's catalog, progress, hint,
                    // current-id and countdown holders, so it can update them after a lesson ends.
                    completionRefreshCoroutine(true, catalog, progress, showNextHint, currentTaskId, autoAdvanceSeconds, planId)
                }
            },
            onSwitchTask = { switchTo(it) },
            onCancelAutoAdvance = { autoAdvanceSeconds.value = null },
            onReplay = {
                showNextHint.value = false
                autoAdvanceSeconds.value = null
            },
            startPosition = null,
            onDuration = {},
            onProgress = { notes.positionSec.intValue = it.toInt() },
            notes = notes,
        )
    }
}

/**
 * 一个课时的播放区：拉取课时与播放地址，media3 播放（清晰度、纯音频），每 15 秒上报进度、播完上报，
 * 试看到时暂停；未解锁、图文、考试类课时显示对应提示。
 */
@Composable
fun LessonPlayer(
    course: CatalogTask,
    taskId: Int,
    onCompleted: () -> Unit,
    onOpenTask: () -> Unit,
    onBack: () -> Unit,
    onLogin: () -> Unit,
    onDuration: (Long) -> Unit,
    onReplay: () -> Unit,
    startPosition: Long?,
    onProgress: (Long) -> Unit,
    nav: NavActions? = null,
) {
    val context = LocalContext.current
    val onBuy = LocalLessonBuy.current
    // State keyed on taskId starts fresh for each lesson. Quality and speed are remembered without
    // a key, so they carry across lessons; quality starts from the saved preference.
    val task = remember(taskId) { mutableStateOf<TaskContent?>(null) }
    val error = remember(taskId) { mutableStateOf("") }
    val playUrl = remember(taskId) { mutableStateOf<PlayUrl?>(null) }
    val quality = remember { mutableStateOf(PlayerQualityPrefs.getQuality()) }
    val audioMode = remember(taskId) { mutableStateOf(false) }
    val url = remember(taskId) { mutableStateOf<String?>(null) }
    val urlType = remember(taskId) { mutableStateOf("") }
    // An explicit startPosition wins. Otherwise playback starts at 0 until the task loads and
    // supplies its saved position.
    val lastPosition = remember(taskId) { mutableLongStateOf(startPosition ?: 0L) }
    val pendingAutoPlay = remember(taskId) { mutableStateOf(true) }
    val trialEnded = remember(taskId) { mutableStateOf(false) }
    val speed = remember { mutableStateOf(1f) }
    val isPlaying = remember(taskId) { mutableStateOf(false) }
    val ended = remember(taskId) { mutableStateOf(false) }
    val lastFlushedSec = remember(taskId) { mutableLongStateOf(0L) }
    val playedMeter = remember(taskId) { PlaybackStopwatch() }
    // A new player is created for each taskId, and the DisposableEffect keyed on it releases the
    // old one when the lesson changes.
    val exo = remember(taskId) { createPlayer(context, null) }
    val scope = rememberCoroutineScope()
    val latestOnCompleted by rememberUpdatedState(onCompleted)

    // An unauthorized result sends the user to login without setting an error. Other failures show
    // the server message or a fallback text, which replaces the player with a notice.
    LaunchedEffect(taskId) {
        val r = StudyRepo.safeCall { studyTask(taskId) }
        val t = r.data
        when {
            r.isUnauthorized -> onLogin()
            r.isSuccess && t != null -> {
                task.value = t
                // last_position is turned into milliseconds; for example, 90 becomes 90,000.
                if (startPosition == null) lastPosition.longValue = t.last_position * 1000L
            }
            else -> error.value = r.msg.ifBlank { "该课时暂不可用" }
        }
    }
    val t = task.value
    // Only video and audio fetch a play URL. Other types are shown as notices or text below.
    val playable = t != null && (t.type == "video" || t.type == "audio")

    // 取播放地址；换清晰度时重取。
    LaunchedEffect(taskId, playable, quality.value) {
        if (!playable) return@LaunchedEffect
        val r = CatalogRepo.playUrl(taskId, quality.value)
        val p = r.data
        if (r.isSuccess && p != null) playUrl.value = p else error.value = r.msg.ifBlank { "播放地址获取失败" }
    }
    // 地址或音频模式变化时装载到播放器，保留当前位置。
    LaunchedEffect(playUrl.value, audioMode.value) {
        // If media is already loaded, the current position and the play/pause state are saved
        // first. A quality or audio-mode switch then resumes at the same point and in the same
        // state.
        val p = playUrl.value ?: return@LaunchedEffect
        if (exo.mediaItemCount > 0) {
            lastPosition.longValue = exo.currentPosition
            pendingAutoPlay.value = exo.playWhenReady
        }
        // Audio mode plays audio_url only when it is non-blank. url_type is always the main URL's
        // type, even when the audio URL is chosen.
        url.value = if (audioMode.value && p.audio_url.isNotBlank()) p.audio_url else p.url
        urlType.value = p.url_type
        // The URL, type, start position, auto-play flag, trial flag and speed are handed to
        // ExoPlayerSetup, and the result is invoked at once.
        ExoPlayerSetup(exo, url, urlType, lastPosition, pendingAutoPlay, trialEnded, speed)()
    }
    // 播放中每 15 秒上报进度。
    LaunchedEffect(exo, t) {
        // The heartbeat runs in this effect's scope, so it is cancelled when the player or the
        // loaded task changes. It only runs for playable tasks.
        if (t != null && playable) PlaybackHeartbeatLoop(exo, playedMeter, t, taskId, { onProgress(it) }, isPlaying, lastFlushedSec)(this)
    }
    // 试看课时：到试看时长自动暂停。
    LaunchedEffect(exo, t) {
        // The trial limit is converted to milliseconds (300 becomes 300,000), and the trialEnded
        // holder is handed over with it.
        if (t != null && t.isTrial && t.trial_seconds > 0) TrialLimitCoroutine(exo, t.trial_seconds * 1000L, trialEnded)(this)
    }
    DisposableEffect(exo) {
        val listener = object : Player.Listener {
            // The play-time meter runs only while playing, so paused time is not counted. Starting
            // again after the end counts as a replay: the ended flag is cleared and onReplay is
            // called.
            override fun onIsPlayingChanged(playing: Boolean) {
                isPlaying.value = playing
                playedMeter.setRunning(playing)
                if (playing && ended.value) {
                    ended.value = false
                    onReplay()
                }
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                // The duration is reported every time the player becomes ready, not only the first
                // time.
                if (playbackState == Player.STATE_READY) onDuration(exo.duration)
                // The ended flag makes the end report launch once per end; the flag clears only
                // when playback starts again.
                if (playbackState == Player.STATE_ENDED && !ended.value) {
                    ended.value = true
                    // 试看课时不上报完播。
                    if (task.value?.isTrial == false) scope.launch(block = EndedReportCoroutine(taskId, exo) { latestOnCompleted() })
                }
            }
        }
        exo.addListener(listener)
        // The listener is removed before the player is released, whether the screen leaves or
        // taskId changes.
        onDispose {
            exo.removeListener(listener)
            exo.release()
        }
    }

    Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
        // Order matters. The catalog's lock state is checked first, even before the task loads.
        // Then come the error, the spinner, exam types and live lessons (only when nav is given).
        // Other non-playable tasks show as text, and everything else gets the player.
        when {
            course.isLocked() -> LessonPlayerNotice("该课时尚未解锁", "购买课程", onBuy)
            error.value.isNotBlank() -> LessonPlayerNotice(error.value, "返回", onBack)
            t == null -> CircularProgressIndicator(modifier = Modifier.align(Alignment.Center), color = ColorPalette.primary)
            t.type == "testpaper" || t.type == "homework" || t.type == "exercise" ->
                LessonPlayerNotice(t.paper_title.ifBlank { t.title }, "去作答", onOpenTask)
            t.type == "live" && nav != null -> com.gartevio.guoxue.ui.live.LivePlaybackScreen(taskId, t, nav, onBuy)
            // Non-media lessons show their title and content as scrollable text on the surface
            // colour.
            !playable -> Column(modifier = Modifier.fillMaxSize().background(ColorPalette.surface).verticalScroll(rememberScrollState()).padding(20.dp)) {
                Text(t.title, color = ColorPalette.ink, fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
                Text(t.content, modifier = Modifier.padding(top = 12.dp), color = ColorPalette.textSecondary, fontSize = 14.sp)
            }
            else -> {
                // The factory runs when the view is created and attaches this lesson's player to
                // it.
                AndroidView(factory = { PlayerView(it).apply { player = exo } }, modifier = Modifier.fillMaxSize())
                if (audioMode.value) AudioModeCover(Modifier.fillMaxSize())
                Row(
                    modifier = Modifier.align(Alignment.TopEnd).padding(top = 8.dp, end = 64.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    val p = playUrl.value
                    // The quality selector is hidden in audio mode or when there are no qualities.
                    // A pick is saved as the preference and updates quality, which triggers the
                    // URL fetch again.
                    if (p != null && p.qualities.isNotEmpty() && !audioMode.value) {
                        QualitySelector(quality.value, p.qualities) { q ->
                            quality.value = q.quality
                            PlayerQualityPrefs.setQuality(q.quality)
                        }
                    }
                    // The audio toggle appears only when an audio URL exists. Flipping it reloads
                    // the source through the effect keyed on audio mode.
                    if (p != null && p.audio_url.isNotBlank()) AudioModeToggle(audioMode.value) { audioMode.value = !audioMode.value }
                }
                // Trial lessons with a limit show a buy banner until the limit is reached, then
                // the preview-end view. Replay there clears the flag, seeks to 0 and plays. The
                // banner shows whole minutes, so 150 seconds shows as 2.
                if (t.isTrial && t.trial_seconds > 0) {
                    if (trialEnded.value) {
                        showPreviewEnd(course.title, onBuy) {
                            trialEnded.value = false
                            exo.seekTo(0L)
                            exo.play()
                        }
                    } else {
                        Box(modifier = Modifier.align(Alignment.BottomCenter)) { showBuyBanner(t.trial_seconds / 60, onBuy) }
                    }
                }
            }
        }
    }
}

/**
 * A centered message with one pill-shaped action, drawn inside the player's black box.
 */
@Composable
private fun LessonPlayerNotice(message: String, action: String, onAction: () -> Unit) {
    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(message, color = Color.White, fontSize = 15.sp)
        Text(
            action,
            modifier = Modifier.padding(top = 14.dp).clip(RoundedCornerShape(18.dp)).background(ColorPalette.primary)
                .clickable(onClick = onAction).padding(horizontal = 22.dp, vertical = 8.dp),
            color = Color.White,
            fontSize = 14.sp,
        )
    }
}

/** 目录：按目录顺序列出课时，当前课时高亮，未解锁的标「待解锁」。 */
@Composable
fun CatalogTab(
    catalog: CourseCatalog?,
    taskId: Int,
    modifier: Modifier,
    highlightIndex: Int,
    tag: String,
    courseTitle: String,
    offline: OfflineSelectionState? = null,
    onSelect: (Int) -> Unit,
) {
    val tasks = flatTasks(catalog)
    // A null catalog shows the loading text. A loaded catalog with no lessons shows the empty
    // text.
    if (catalog == null || tasks.isEmpty()) {
        Box(modifier, contentAlignment = Alignment.Center) {
            Text(if (catalog == null) "目录加载中…" else "暂无课时", color = ColorPalette.textSecondary, fontSize = 13.sp)
        }
        return
    }
    // 批量缓存项、顶层课时、各章段头与课时（LearnListContent）；highlightIndex 指向的课时优先高亮。
    val selected = tasks.getOrNull(highlightIndex)?.id ?: taskId
    val content = LearnListContent(offline, catalog, catalog.sections(), rememberDensityScale(), selected, true, -1, onSelect) { onSelect(it.id) }
    LazyColumn(modifier = modifier, contentPadding = PaddingValues(vertical = 8.dp), content = content)
}

/** 课时笔记的状态：本计划的笔记、输入中的文字、保存中标记、当前播放秒数与手写笔记底图。 */
class NotesState(val planId: Int) {
    val notes = mutableStateOf<List<NoteItem>>(emptyList())
    val draft = mutableStateOf("")
    val saving = mutableStateOf(false)
    val positionSec = mutableIntStateOf(0)
    val penBase = mutableStateOf<Bitmap?>(null)
}

/** 重新拉取本计划的笔记。 */
suspend fun reloadNotes(planId: Int, notes: MutableState<List<NoteItem>>) {
    // A failed call leaves the list as it was. A success with no data or no list empties it.
    val r = NoteRepo.safeCall { NoteRepo.api.listNotes(planId) }
    if (r.isSuccess) notes.value = r.data?.list.orEmpty()
}

/** 笔记：本计划的笔记列表，文字笔记输入与手写笔记（存为 PNG 图片）。 */
@Composable
fun NotesTab(planId: Int, taskId: Int, modifier: Modifier, notes: NotesState?) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The caller's shared state is used when given; otherwise the tab keeps its own, per plan.
    val state = notes ?: remember(planId) { NotesState(planId) }
    // Notes are loaded only for a logged-in user.
    LaunchedEffect(planId) { if (AuthStore.isLoggedIn()) reloadNotes(planId, state.notes) }
    Column(modifier = modifier) {
        LazyColumn(modifier = Modifier.weight(1f).fillMaxWidth(), contentPadding = PaddingValues(14.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            // Rows are keyed by note id so they keep their identity when the list reloads.
            items(state.notes.value, key = { it.id }) { note ->
                Column(modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(10.dp)).background(ColorPalette.background).padding(12.dp)) {
                    Text("${note.taskTitle} · ${formatTime(note.at_sec)}", color = ColorPalette.textHint, fontSize = 11.sp)
                    if (note.image.isNotBlank()) Text("[手写笔记]", color = ColorPalette.textSecondary, fontSize = 12.sp)
                    Text(note.content, color = ColorPalette.ink, fontSize = 13.sp)
                }
            }
        }
        Row(modifier = Modifier.fillMaxWidth().padding(12.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedTextField(value = state.draft.value, onValueChange = { state.draft.value = it }, modifier = Modifier.weight(1f), placeholder = { Text("记笔记…") })
            Text(
                "手写",
                modifier = Modifier.clip(RoundedCornerShape(16.dp)).border(1.dp, ColorPalette.primary, RoundedCornerShape(16.dp))
                    .clickable {
                        // Opening handwriting creates a fresh 1280×720 ARGB bitmap filled with one
                        // solid colour. Setting penBase opens the composer sheet below.
                        state.penBase.value = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFFF4EFE4.toInt()) }
                    }.padding(horizontal = 12.dp, vertical = 6.dp),
                color = ColorPalette.primary,
                fontSize = 13.sp,
            )
            Text(
                "保存",
                modifier = Modifier.clip(RoundedCornerShape(16.dp)).background(if (state.saving.value) ColorPalette.border else ColorPalette.primary)
                    .clickable(enabled = !state.saving.value && state.draft.value.isNotBlank()) {
                        state.saving.value = true
                        scope.launch {
                            // The trimmed draft is stamped with the current playback second. The
                            // draft is cleared and the list reloaded only on success; on failure
                            // the text stays so the user can retry.
                            val r = NoteRepo.createCoroutine(null, taskId, planId, state.draft.value.trim(), state.positionSec.intValue)
                            state.saving.value = false
                            if (r.isSuccess) {
                                state.draft.value = ""
                                reloadNotes(planId, state.notes)
                            } else {
                                Toast.makeText(context, r.msg.ifBlank { "保存失败" }, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }.padding(horizontal = 12.dp, vertical = 6.dp),
                color = Color.White,
                fontSize = 13.sp,
            )
        }
    }
    // The sheet shows while penBase is set. Cancel clears it. Save clears it first, which closes
    // the sheet, sets saving, and hands saving and the list holder to saveHandwrittenNote.
    val base = state.penBase.value
    if (base != null) {
        noteComposerSheet(base, state.positionSec.intValue, onCancel = { state.penBase.value = null }) { bitmap, caption ->
            state.penBase.value = null
            state.saving.value = true
            scope.launch {
                saveHandwrittenNote(context, planId, taskId, caption, state.positionSec.intValue, bitmap, state.saving, state.notes)
            }
        }
    }
}

/** 播完后的下一课提示：倒计时中显示秒数，可立即播放或取消。 */
@Composable
fun AutoAdvanceBanner(nextTitle: String?, onPlay: () -> Unit, countdown: Int?, onCancel: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().background(Color(0xFFF4EFE4)).padding(horizontal = 20.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Without a countdown the label is just "下一课" and there is no cancel button.
        val head = if (countdown != null) "${countdown} 秒后播放下一课" else "下一课"
        Text("$head：${nextTitle.orEmpty()}", modifier = Modifier.weight(1f), color = ColorPalette.ink, fontSize = 13.sp, maxLines = 1)
        Text("立即播放", modifier = Modifier.clickable(onClick = onPlay), color = ColorPalette.primary, fontSize = 13.sp)
        if (countdown != null) Text("取消", modifier = Modifier.clickable(onClick = onCancel), color = ColorPalette.textSecondary, fontSize = 13.sp)
    }
}

/** 右下角的「更多」浮钮。 */
@Composable
fun MoreActionsButton(onClick: () -> Unit, modifier: Modifier) {
    // Padding comes before size, so it acts as an outer margin around the 48 dp circle.
    Box(
        modifier = modifier.padding(20.dp).size(48.dp).clip(CircleShape).background(ColorPalette.primary).clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Text("···", color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold)
    }
}

/** 退出课程确认。 */
@Composable
fun CourseActionDialog(title: String, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    // Confirming calls onConfirm, and dismissing the dialog or pressing the second button calls
    // onDismiss.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onConfirm) { Text("退出课程", color = ColorPalette.primary) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("再想想") } },
        title = { Text("退出「$title」？") },
        text = { Text("退出后该课程将不再显示在我的课程中。") },
    )
}

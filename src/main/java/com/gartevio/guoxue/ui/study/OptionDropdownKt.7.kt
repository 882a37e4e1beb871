/*
 * Keeps all study-tab state in remembered Compose state, loads courses, classrooms, lives and
 * enrolling classrooms once through runWithLoadingFlag when logged in, and derives the visible
 * lists from them. The derived lists and setter lambdas go to either the wide or the phone
 * StudyContent, so both layouts share one source of state. QuitCoursesStore.revision and
 * EnrollAdDismissStore.revision are read during composition, so changes in those stores recompute
 * the filtered lists. The withdrawn-courses dialog and the consult dialog are composed after the
 * layout, driven by confirmOpen and selectedEnrolling.
 */
package com.gartevio.guoxue.ui.study

import android.app.Activity
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat
import com.gartevio.guoxue.data.MyCourseItem
import com.gartevio.guoxue.data.ClassroomItem
import com.gartevio.guoxue.data.EnrollingClassroom
import com.gartevio.guoxue.data.EnrollAdDismissStore
import com.gartevio.guoxue.data.LiveScheduleItem
import com.gartevio.guoxue.data.QuitCoursesStore
import com.gartevio.guoxue.data.StudySortPrefs
import com.gartevio.guoxue.net.AuthStore
import com.gartevio.guoxue.ui.classroom.ConsultDialog
import com.gartevio.guoxue.ui.nav.LayoutMetrics
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.nav.LocalLayoutMode
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.ColorPalette
import kotlinx.coroutines.launch

// Screen body of the study tab: keeps the tab's state and picks the phone or the wider layout.


@Composable
internal fun renderStudyTab(nav: NavActions, metrics: LayoutMetrics = LayoutMetrics.forWidth(0)) {
    val view = LocalView.current
    // Keyed on Unit, so the effect runs once each time this composable enters composition and asks
    // for dark status-bar icons; onDispose does nothing, so the setting is not restored on
    // leaving.
    DisposableEffect(Unit) {
        // The safe cast yields null when the context is not an Activity, and the status bar is
        // then left as it is.
        val window = (view.context as? Activity)?.window
        if (window != null) {
            WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = true
        }
        onDispose { }
    }
    val scope = rememberCoroutineScope()
    val context = LocalContext.current

    // These holders are passed whole to runWithLoadingFlag, unlike the delegated vars below, which
    // are only read and set in this function.
    val courses = remember { mutableStateOf<List<MyCourseItem>>(emptyList()) }
    val coursesLoaded = remember { mutableStateOf(false) }
    val classrooms = remember { mutableStateOf<List<ClassroomItem>>(emptyList()) }
    val lives = remember { mutableStateOf<List<LiveScheduleItem>>(emptyList()) }
    val enrolling = remember { mutableStateOf<List<EnrollingClassroom>>(emptyList()) }
    var selectedEnrolling by remember { mutableStateOf<EnrollingClassroom?>(null) }
    // Starts true, so showEmpty stays false until loading is reported finished.
    val loading = remember { mutableStateOf(true) }
    var showLoading by remember { mutableStateOf(false) }
    var selectedTab by remember { mutableIntStateOf(INITIAL_TAB) }
    var showOptions by remember { mutableStateOf(false) }

    // Sort state: independent for in-progress and completed lists, restored from the saved choice.
    var doingSort by remember { mutableStateOf(StudySortPrefs.loadSort(context, "doing", doingSorts.first())) }
    var doneSort by remember { mutableStateOf(StudySortPrefs.loadSort(context, "done", doneSorts.first())) }
    var showMenu by remember { mutableStateOf(false) }
    var confirmOpen by remember { mutableStateOf(false) }

    // Load once on first composition when already logged in.
    LaunchedEffect(Unit) {
        // The effect key is Unit, so logging in later does not reload here; the wide layout gets a
        // separate reload lambda instead.
        if (AuthStore.isLoggedIn()) {
            runWithLoadingFlag(loading, courses, coursesLoaded, classrooms, lives, enrolling)
        }
    }

    // Withdrawn (quit) courses are hidden from the list (filtered by id).
    val quitVersion = QuitCoursesStore.revision.value
    // Reading version.value in composition subscribes to it, so a change in the quit store
    // rebuilds the set; stored ids are strings, and any that do not parse as Int are dropped.
    val quitIds = remember(quitVersion, courses.value) {
        QuitCoursesStore.getQuitCourses().mapNotNull { it.toIntOrNull() }.toSet()
    }
    // Example: courses with ids 1, 2, 3 and stored quit ids "2" and "x" give quitIds {2}, merged
    // [1, 3] and quitCourses [2].
    val merged = remember(courses.value, quitIds) { courses.value.filter { it.courseId !in quitIds } }
    // Only withdrawn courses.
    val quitCourses = remember(courses.value, quitIds) { courses.value.filter { it.courseId in quitIds } }
    // Quit ids whose course is not among the loaded courses (empty until the courses are loaded).
    val missingQuitIds = remember(coursesLoaded.value, courses.value, quitIds) {
        // Before the first load courses is empty, so without this guard every quit id would count
        // as missing.
        if (!coursesLoaded.value) {
            emptySet()
        } else {
            // Example: quitIds {2, 7} and loaded ids {1, 2, 3} give {7}.
            quitIds - courses.value.map { it.courseId }.toSet()
        }
    }
    // Together with the next line this splits merged by percent: 99 stays in doing, while 100 or
    // more goes to done.
    val doingCourses = remember(merged) { merged.filter { it.progress.percent < 100 } }
    val doneCourses = remember(merged) { merged.filter { it.progress.percent >= 100 } }
    // Empty placeholder only when nothing exists; hidden while still loading.
    val showEmpty = !loading.value && merged.isEmpty() && quitCourses.isEmpty()
    // First enrolling classroom whose ad has not been dismissed.
    val dismissVersion = EnrollAdDismissStore.revision.value
    // Returns null when the list is empty or every classroom's id has been dismissed; a change of
    // dismissVersion reloads the dismissed ids.
    val enrollingNow = remember(enrolling.value, dismissVersion) {
        val dismissedIds = EnrollAdDismissStore.loadDismissedIds().mapNotNull { it.toIntOrNull() }.toSet()
        enrolling.value.firstOrNull { it.id !in dismissedIds }
    }

    val layoutMode = LocalLayoutMode.current
    // Every mode other than PHONE uses the wide layout.
    if (layoutMode != LayoutMode.PHONE) {
        StudyContent(
            nav,
            layoutMode,
            metrics,
            AuthStore.isLoggedIn(),
            loading.value,
            classrooms.value,
            lives.value,
            merged,
            doingCourses,
            doneCourses,
            quitCourses,
            missingQuitIds,
            showEmpty,
            enrollingNow,
            selectedTab,
            { selectedTab = it },
            showOptions,
            { showOptions = it },
            doingSort,
            doneSort,
            {
                doingSort = it
                StudySortPrefs.saveSort(context, "doing", it)
            },
            {
                doneSort = it
                StudySortPrefs.saveSort(context, "done", it)
            },
            showMenu,
            { showMenu = it },
            { confirmOpen = true },
            { course: MyCourseItem ->
                scope.launch {
                    // The flag is cleared in finally, so it is reset even if openCourse throws or
                    // the launched coroutine is cancelled.
                    showLoading = true
                    try {
                        nav.openCourse(context, course)
                    } finally {
                        showLoading = false
                    }
                }
            },
            { message: String -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show() },
            {},
            { selectedEnrolling = it },
            { nav.openLogin() },
            { runWithLoadingFlag(loading, courses, coursesLoaded, classrooms, lives, enrolling) },
        )
    } else {
        Column(modifier = Modifier.fillMaxSize().background(ColorPalette.page)) {
            StudyScreen(nav)
            // isLoggedIn is read on each recomposition; when logged out the phone layout shows
            // only the login prompt.
            if (!AuthStore.isLoggedIn()) {
                LoginPromptContent(nav)
            } else {
                StudyContent(
                    nav,
                    loading.value,
                    classrooms.value,
                    lives.value,
                    merged,
                    doingCourses,
                    doneCourses,
                    quitCourses,
                    missingQuitIds,
                    showEmpty,
                    enrollingNow,
                    selectedTab,
                    { selectedTab = it },
                    showOptions,
                    { showOptions = it },
                    doingSort,
                    doneSort,
                    {
                        // The phone layout saves each sort change under the same key it is loaded
                        // from, as the wide layout's setters do.
                        doingSort = it
                        StudySortPrefs.saveSort(context, "doing", it)
                    },
                    {
                        doneSort = it
                        StudySortPrefs.saveSort(context, "done", it)
                    },
                    showMenu,
                    { showMenu = it },
                    { confirmOpen = true },
                    { course: MyCourseItem ->
                        scope.launch {
                            showLoading = true
                            try {
                                nav.openCourse(context, course)
                            } finally {
                                showLoading = false
                            }
                        }
                    },
                    { selectedEnrolling = it },
                    {},
                )
            }
        }
    }

    if (confirmOpen) {
        // The last lambda closes the dialog by clearing confirmOpen.
        ShowWithdrawnCourses(quitCourses, missingQuitIds, { id ->
            // Restoring (or removing a stale id) takes it out of the quit store; the revision bump
            // recomputes the lists.
            QuitCoursesStore.saveQuitCourses(QuitCoursesStore.getQuitCourses() - id.toString())
        }, { confirmOpen = false })
    }
    selectedEnrolling?.let { classroom ->
        ConsultDialog(
            classroom,
            { selectedEnrolling = null },
            {
                // Clearing selectedEnrolling closes the dialog; recording the dismissal lets
                // enrollingNow pick the next undismissed classroom once the store's version
                // changes.
                selectedEnrolling = null
                EnrollAdDismissStore.markDismissed(classroom.id)
            },
        )
    }
}

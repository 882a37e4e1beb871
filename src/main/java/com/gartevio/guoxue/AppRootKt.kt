/*
 * Gates the app behind privacy consent, then chooses one of two trees from the login and
 * startup-data flags. initAppData resets a set of singletons. After consent, effects run
 * LoginChangeEffect whenever loggedIn changes, and run ClassroomScreenPadKt once with setters for
 * three state values. While loggedIn and hasStartupData are both false, AppRootContent is shown.
 * Otherwise GxNav runs with lifecycle-bound login, resume and picture-in-picture effects.
 */
@file:JvmName("AppRootKt")

package com.gartevio.guoxue

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.gartevio.guoxue.data.MineCache
import com.gartevio.guoxue.data.NotifyCenter
import com.gartevio.guoxue.data.PrivacyAgreement
import com.gartevio.guoxue.data.ProgressRepository
import com.gartevio.guoxue.expiry.DebugSettings
import com.gartevio.guoxue.expiry.expiryRemindGate
import com.gartevio.guoxue.net.AuthStore
import com.gartevio.guoxue.ui.compliance.ConsentBackdrop
import com.gartevio.guoxue.ui.compliance.PrivacyConsentDialog
import com.gartevio.guoxue.ui.exam.ExamFlags
import com.gartevio.guoxue.ui.learn.ReadingProgressState
import com.gartevio.guoxue.ui.learn.StoredSecond
import com.gartevio.guoxue.ui.nav.GxNavHost
import com.gartevio.guoxue.ui.paipan.TabSelection
import com.gartevio.guoxue.ui.player.PipState
import com.gartevio.guoxue.ui.theme.LocalDesignWidthDp
import com.gartevio.guoxue.update.UpdateDialog

/**
 * Resets state held in singleton objects, including clearing the DebugSettings selection with null
 * and the picture-in-picture registration.
 */
fun initAppData() {
    NotifyCenter.reset()
    StoredSecond.clearStored()
    ReadingProgressState.reset()
    ExamFlags.reset()
    ProgressRepository.clear()
    TabSelection.resetTab()
    MineCache.clear()
    DebugSettings.checkedFor = null
    PipState.clearRegistration()
}

@Composable
fun AppRoot() {
    val context = LocalContext.current
    // Read from storage only on first composition; after that, the only change is the onAgree
    // callback setting it to true.
    val agreedState = remember {
        mutableStateOf(PrivacyAgreement.hasAgreedPrivacy(context))
    }
    val agreed by agreedState
    val configuration = LocalConfiguration.current
    // Large screens design against the real screen width, in the consent dialog and the login
    // pages alike.
    val designWidthDp = if (configuration.smallestScreenWidthDp >= 600) {
        // For example, a smallestScreenWidthDp of 720 with a screenWidthDp of 1280 provides
        // 1280, while a phone at 411 provides null.
        configuration.screenWidthDp
    } else {
        null
    }

    if (!agreed) {
        val activity = context as? Activity
        ConsentBackdrop()
        @Suppress("UNCHECKED_CAST")
        val onAgree = remember(context) { AppInitAction(0, agreedState as MutableState<Any?>, context) }
        CompositionLocalProvider(LocalDesignWidthDp provides designWidthDp) {
            PrivacyConsentDialog(
                onAgree = { onAgree() },
                onDecline = remember(activity) { DeclineAction(activity) },
            )
        }
        // Returning here keeps everything below, including every effect, from starting until
        // consent is given.
        return
    }

    // Kept as a State object as well as a delegated var so that AppRootLoginEffect can receive the
    // state itself.
    val loggedInState = remember { mutableStateOf(AuthStore.isLoggedIn()) }
    var loggedIn by loggedInState
    val hasStartupDataState = remember { mutableStateOf(true) }
    var hasStartupData by hasStartupDataState
    val startupLoginState = remember { mutableStateOf<LoginState>(LoginState.NoBindState) }
    val appContext = context.applicationContext
    // Keyed on loggedIn, so it restarts whenever the login flag flips.
    LaunchedEffect(loggedIn) { AppContextWarmup(appContext) }

    // A logout event (HTTP 401) resets the data and returns to the login screen.
    LaunchedEffect(Unit) {
        LoginSessionCoroutine.run(loggedInState, hasStartupDataState, startupLoginState)
    }

    // This branch shows AppRootContent only while both flags are false. Its callbacks and the back
    // handler can set either flag to leave it.
    if (!loggedIn && !hasStartupData) {
        BackHandler {
            // From the login page back returns to browsing; from the other pages back to login.
            if (startupLoginState.value is LoginState.NoBindState) {
                hasStartupData = true
            } else {
                startupLoginState.value = LoginState.NoBindState
            }
        }
        MainNavTrackingEffect(startupLoginState)
        CompositionLocalProvider(LocalDesignWidthDp provides designWidthDp) {
            AppRootContent(startupLoginState, loggedInState, hasStartupDataState)
        }
        return
    }
    val activity = context as? Activity
    val lifecycleOwner = LocalLifecycleOwner.current
    // Restarts when loggedIn changes, because AppRootLoginEffect returns at once when the user is
    // logged out.
    LaunchedEffect(lifecycleOwner, loggedIn) {
        AppRootLoginEffect.run(lifecycleOwner, loggedInState, context)
    }
    LaunchedEffect(lifecycleOwner) {
        ResumedStartupEffect.run(lifecycleOwner, context)
    }

    val pipAutoEnterEligible = PipState.autoEnterEligibleState
    // Keyed on the eligibility value, so the params are pushed again each time it changes.
    LaunchedEffect(pipAutoEnterEligible.value) {
        PipAutoEnterEffect.run(activity, pipAutoEnterEligible)
    }

    GxNavHost.GxNav(
        onExitApp = remember(activity) { DeclineAction(activity) },
        onLogout = remember {
            {
                // The stored login data is cleared and app data re-initialised before the three
                // states are reset.
                AuthStore.clearAll()
                initAppData()
                loggedIn = false
                hasStartupData = false
                startupLoginState.value = LoginState.NoBindState
            }
        },
    )
    UpdateDialog()
    expiryRemindGate(loggedIn)
}

/** 退出应用：关闭 Activity。 */
internal class DeclineAction(private val activity: Activity?) : () -> Unit {
    override fun invoke() {
        activity?.finish()
    }
}

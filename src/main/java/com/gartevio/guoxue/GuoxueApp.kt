/*
 * Runs once at process start. First it installs CrashHandler as the default uncaught-exception
 * handler. Then it clears a leftover external crash log and initialises each store and module with
 * the application. Order matters in a few places: the three BaziPrefs migrations come after
 * BaziPrefs.init and DataRepository.init, and loadCachedVersion runs before the privacy checks.
 * Those checks gate the last two calls.
 */
package com.gartevio.guoxue

import android.app.Application

import com.gartevio.guoxue.data.BaziNotesStore
import com.gartevio.guoxue.data.BaziPrefs
import com.gartevio.guoxue.data.DataRepository
import com.gartevio.guoxue.data.EnrollAdDismissStore
import com.gartevio.guoxue.data.FontPrefs
import com.gartevio.guoxue.data.PlayerQualityPrefs
import com.gartevio.guoxue.data.PrivacyAgreement
import com.gartevio.guoxue.data.QuitCoursesStore
import com.gartevio.guoxue.data.ReplayResume
import com.gartevio.guoxue.data.SearchHistory
import com.gartevio.guoxue.data.VisitorIdManager
import com.gartevio.guoxue.dianji.DianjiOfflineCache
import com.gartevio.guoxue.dianji.DianjiPrefs
import com.gartevio.guoxue.dianji.DianjiStore
import com.gartevio.guoxue.dianji.PendingDianjiStore
import com.gartevio.guoxue.net.AuthStore
import com.gartevio.guoxue.net.CrashHandler
import com.gartevio.guoxue.net.CrashReporter
import com.gartevio.guoxue.offline.OfflineEngine
import com.gartevio.guoxue.shop.ShopSearchHistoryStore
import com.gartevio.guoxue.track.Track
import com.gartevio.guoxue.wechat.WeChatManager

/**
 * [Application]：先装上 [CrashHandler] 作为默认未捕获异常处理器，再依次初始化各个存储与模块。
 */
class GuoxueApp : Application() {

    override fun onCreate() {
        super.onCreate()
        // The current default handler is read first and passed in, so CrashHandler receives the
        // handler it replaces. Because it is installed before the init calls, an uncaught
        // exception from any of them on this thread reaches it.
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler(
            Thread.getDefaultUncaughtExceptionHandler(),
            applicationContext
        ))
        // 内部日志文件不存在时，删掉残留的外部日志文件；出错则忽略
        runCatching {
            // Inside runCatching, any exception is swallowed, including one from getting either
            // file. If the internal file is missing and the external one exists, the external one
            // is deleted. If the internal file exists, both are kept.
            val internal = CrashReporter.internalLogFile(this)
            val external = CrashReporter.externalLogFile(this)
            if (!internal.exists() && external != null && external.exists()) {
                external.delete()
            }
        }
        AuthStore.init(this)
        QuitCoursesStore.init(this)
        PlayerQualityPrefs.init(this)
        ReplayResume.init(this)
        OfflineEngine.init(this)
        EnrollAdDismissStore.init(this)
        VisitorIdManager.initialize(this)
        SearchHistory.init(this)
        ShopSearchHistoryStore.setAppContext(this)
        BaziPrefs.init(this)
        DataRepository.init(this)
        // These migrations run only after both BaziPrefs.init and DataRepository.init have
        // returned.
        BaziPrefs.migrateLegacyLocal()
        BaziPrefs.migrateShenshaMode()
        BaziPrefs.migrateSwitchesOff()
        BaziNotesStore.setAppContext(this)
        FontPrefs.init(this)
        DianjiPrefs.initialize(this)
        DianjiStore.init(this)
        PendingDianjiStore.initialize(this)
        DianjiOfflineCache.initialize(this)
        PrivacyAgreement.loadCachedVersion(this)
        // 只有已同意隐私协议时才注册微信、启动统计
        if (PrivacyAgreement.hasAgreedPrivacy(this)) {
            WeChatManager.register(this)
        }
        // Each call checks hasAgreedPrivacy on its own, after loadCachedVersion has run.
        if (PrivacyAgreement.hasAgreedPrivacy(this)) {
            // The second argument to Track.init is always false here.
            Track.init(this, false)
        }
    }
}

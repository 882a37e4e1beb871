/*
 * The offline engine behind lesson and replay caching: a Media3 DownloadManager over one SimpleCache
 * (the directory offlineDir), the download index in a StandaloneDatabaseProvider, the Wi-Fi-only
 * requirement, the network state, and the licence steps around each cached item (grant before the
 * download, verify and regrant when online, release on delete). The list of cached items is
 * OfflineStore; each item's download request id is its key ("task123").
 * The cached media stay as the cache writes them: this build keeps no media key (keyInfo holds none).
 */
package com.gartevio.guoxue.offline

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.StatFs
import androidx.media3.common.MediaItem
import androidx.media3.database.DatabaseProvider
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.scheduler.Requirements
import com.gartevio.guoxue.data.WatermarkConfig
import com.gartevio.guoxue.net.AuthStore
import com.google.gson.Gson
import java.io.File
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Lets other code name OfflineMeta without the OfflineEngine prefix.
 */
typealias OfflineMeta = OfflineEngine.OfflineMeta

/**
 * A process-wide singleton; init must run before any lazy member is touched, because database,
 * cache and downloadManager all read appContext or offlineDir, and those lateinit fields throw
 * UninitializedPropertyAccessException until init sets them.
 */
object OfflineEngine {
    /** 发起缓存的课程信息：分组（课程）与水印；标题按课时替换。 */
    data class OfflineMeta(
        val title: String = "",
        val groupKey: String = "",
        val groupTitle: String = "",
        val watermark: WatermarkConfig? = null,
    )

    /** 媒体密钥信息：data 为密钥字节，b 为本次新建（旧缓存已不可读）。 */
    class KeyInfo(@JvmField val data: ByteArray?, @JvmField val b: Boolean)

    /** 暂停/继续：按停止原因设置下载任务。 */
    object Tasks {
        /**
         * In Media3 a non-zero stop reason stops the download and STOP_REASON_NONE lets it run
         * again, so one call covers both pause and resume.
         */
        fun setState(stopReason: Int, key: String) = downloadManager.setStopReason(key, stopReason)
    }

    private lateinit var appContext: Context
    /**
     * The SupervisorJob keeps one failed launch (a publish or a licence call) from cancelling the
     * rest of the scope; the work starts on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Held in memory only, so a new process starts unconfirmed and the Wi-Fi-only rule applies
     * again.
     */
    private var cellularConfirmed = false

    val gson = Gson()
    /**
     * Set only by init, under the app's private files directory; the cache and the cache-clearing
     * step both rely on it.
     */
    lateinit var offlineDir: File
        private set

    /**
     * Loaded once on first use; loadWrappedKey returns b = false, so the cache below never clears
     * the directory.
     */
    @JvmStatic val keyInfo: KeyInfo by lazy { loadWrappedKey() }
    val database: DatabaseProvider by lazy { createDatabaseProvider() }
    /**
     * SimpleCache allows one instance per directory, so the lazy singleton is the only one;
     * NoOpCacheEvictor never evicts, so cached media stay until a download is removed.
     */
    val cache: SimpleCache by lazy {
        // A newly made key leaves the old cache unreadable, so it is cleared first.
        if (keyInfo.b && offlineDir.exists()) offlineDir.deleteRecursively()
        SimpleCache(offlineDir, NoOpCacheEvictor(), database)
    }
    val tasks = Tasks

    /**
     * Starts at 0 (no network) and stays there when init finds no ConnectivityManager.
     */
    private val _networkState = MutableStateFlow(0)
    /** 0 无网络，1 计费网络（流量），2 不计费网络（Wi-Fi）。 */
    val networkState: StateFlow<Int> = _networkState
    /**
     * With no replay, a snapshot emitted while nobody collects is dropped; the spare buffer slot
     * lets a burst of changes emit without waiting on a slow collector.
     */
    private val _snapshotUpdates = MutableSharedFlow<Map<String, DlSnapshot>>(extraBufferCapacity = 1)
    val snapshotUpdates: SharedFlow<Map<String, DlSnapshot>> = _snapshotUpdates

    @JvmStatic
    val downloadManager: DownloadManager by lazy {
        // Building the manager forces the lazy database and cache first; downloads run on a pool
        // of two threads.
        DownloadManager(appContext, database, cache, DefaultHttpDataSource.Factory(), Executors.newFixedThreadPool(2)).apply {
            // The network requirement is taken from the Wi-Fi-only setting at build time; later
            // changes need requirements to be set again, as confirmCellularAccess does.
            requirements = buildRequirements()
            addListener(object : DownloadManager.Listener {
                // Every state change or removal pushes a fresh snapshot map to snapshotUpdates.
                override fun onDownloadChanged(manager: DownloadManager, download: Download, finalException: Exception?) = publish()
                override fun onDownloadRemoved(manager: DownloadManager, download: Download) = publish()
            })
        }
    }

    /**
     * The order matters: appContext and offlineDir are set before the stores are initialised and
     * before any lazy member can be reached.
     */
    @JvmStatic
    fun init(context: Context) {
        appContext = context.applicationContext
        offlineDir = File(appContext.filesDir, "offline_media")
        OfflineStore.init(appContext)
        OfflinePrefs.init(appContext)
        // Without a ConnectivityManager init returns here, leaving networkState at 0 and
        // registering no callback.
        val cm = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return
        _networkState.value = currentNetwork(cm)
        // runCatching keeps a failed registration from breaking init; the state then stays at the
        // value read just above.
        runCatching {
            cm.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) { _networkState.value = currentNetwork(cm) }
                override fun onLost(network: Network) { _networkState.value = currentNetwork(cm) }
                override fun onCapabilitiesChanged(network: Network, caps: NetworkCapabilities) {
                    _networkState.value = currentNetwork(cm)
                }
            })
        }
    }

    /**
     * Maps the active network to the 0/1/2 scale: not connected gives 0, a metered link such as
     * mobile data gives 1, otherwise 2.
     */
    private fun currentNetwork(cm: ConnectivityManager): Int {
        if (cm.activeNetworkInfo?.isConnected != true) return 0
        return if (cm.isActiveNetworkMetered) 1 else 2
    }

    /**
     * Runs the snapshot read in its own coroutine, so the manager's listener callback returns at
     * once.
     */
    private fun publish() {
        scope.launch { _snapshotUpdates.emit(snapshots()) }
    }

    /** 媒体密钥：本构建不生成、不保存密钥，缓存按原样存放。 */
    @JvmStatic
    fun loadWrappedKey(): KeyInfo = KeyInfo(null, false)

    /**
     * Needs appContext, so it only works after init.
     */
    @JvmStatic
    fun createDatabaseProvider(): DatabaseProvider = StandaloneDatabaseProvider(appContext)

    fun downloadStatus(): DownloadManager = downloadManager

    /** 仅 Wi-Fi 时要求不计费网络（本次已确认用流量的除外）。 */
    fun buildRequirements(): Requirements =
        Requirements(if (OfflinePrefs.wifiOnly && !cellularConfirmed) Requirements.NETWORK_UNMETERED else Requirements.NETWORK)

    /**
     * Only state 2 counts; no network (0) is not unmetered.
     */
    fun isUnmetered(): Boolean = _networkState.value == 2

    fun isCellularConfirmed(): Boolean = cellularConfirmed

    /**
     * Sets the flag first because buildRequirements reads it: with Wi-Fi-only on, the requirement
     * goes from NETWORK_UNMETERED to NETWORK.
     */
    @JvmStatic
    fun confirmCellularAccess() {
        cellularConfirmed = true
        downloadManager.requirements = buildRequirements()
    }

    /** 播放用数据源：先读缓存，未缓存的部分走网络。 */
    fun dataSourceFactory(context: Context): DataSource.Factory =
        CacheDataSource.Factory()
            .setCache(cache)
            .setUpstreamDataSourceFactory(DefaultDataSource.Factory(context, DefaultHttpDataSource.Factory()))
            .setCacheWriteDataSinkFactory(null)

    /** 条目对应的媒体：HLS 用地址本身，其他文件以去掉参数的地址为缓存键。 */
    fun mediaItem(e: OfflineEntry): MediaItem =
        MediaItem.Builder()
            .setUri(e.url)
            .setMimeType(if (e.urlType == "hls") "application/x-mpegURL" else null)
            .setCustomCacheKey(if (e.urlType == "hls") null else e.url.substringBefore('?'))
            .build()

    /** 开始下载并恢复暂停中的任务，再联网校验许可。 */
    fun start() {
        // Resuming lifts the global pause; tasks with their own stop reason stay stopped.
        downloadManager.resumeDownloads()
        // The licence check runs in the background after downloads resume, so start returns at
        // once.
        scope.launch { refreshLicenses() }
    }

    /**
     * Free space on the volume holding filesDir; any failure reports 0 bytes.
     */
    fun freeBytes(): Long = runCatching { StatFs(appContext.filesDir.path).availableBytes }.getOrDefault(0L)

    suspend fun loadSnapshots(): Map<String, DlSnapshot> = snapshots()

    /** 继续：失败的任务重新加入，暂停的任务清除停止原因。 */
    fun resume(key: String, snap: DlSnapshot?) {
        // A key with no stored entry is ignored.
        val e = OfflineStore.findEntry(key) ?: return
        // A download with no snapshot or one that failed gets its full request added again;
        // anything else only has its stop reason cleared.
        if (snap == null || snap.state == Download.STATE_FAILED) {
            downloadManager.addDownload(request(e))
        } else {
            downloadManager.setStopReason(key, Download.STOP_REASON_NONE)
        }
    }

    /** 已缓存完成且有效的条目。 */
    fun findTask(key: String): OfflineEntry? {
        // Revoked entries count as unavailable even when their media are fully cached.
        val e = OfflineStore.findEntry(key) ?: return null
        if (e.revoked) return null
        // A failed index read gives null, so the entry is treated as not ready.
        val d = runCatching { downloadManager.downloadIndex.getDownload(key) }.getOrNull()
        return if (d?.state == Download.STATE_COMPLETED) e else null
    }

    /** 删除缓存：移除下载与条目，并释放该设备的离线许可。 */
    fun delete(key: String) {
        // Read before the entry is removed, so the licence release below still has its kind and
        // id.
        val e = OfflineStore.findEntry(key)
        runCatching { downloadManager.removeDownload(key) }
        OfflineStore.remove(key)
        // The release runs in the background and only when an entry existed.
        if (e != null) scope.launch { OfflineRepo.release(e.kind, e.id) }
    }

    /** 删除某账号的全部缓存（登出时）。 */
    suspend fun removeAll(uid: String) {
        // filter makes a copy, so removing entries inside the loop is fine; each release is
        // awaited before the next entry.
        for (e in OfflineStore.entries.value.filter { it.uid == uid }) {
            runCatching { downloadManager.removeDownload(e.key) }
            OfflineStore.remove(e.key)
            OfflineRepo.release(e.kind, e.id)
        }
    }

    suspend fun enqueue(context: Context, meta: OfflineMeta, target: CacheTarget, quality: String) =
        StartOneCoroutine(target, quality, meta, context)

    /**
     * 申请离线许可并加入下载；成功返回 null，否则返回提示文字。
     */
    suspend fun startDownload(kind: String, id: Int, quality: String, meta: OfflineMeta): String? {
        // Without a login nothing is requested and the user gets a prompt.
        if (!AuthStore.isLoggedIn()) return "请先登录"
        val r = OfflineRepo.safeCall { OfflineRepo.api().grantOffline(kind, id, quality, OfflinePrefs.deviceId) }
        val g = r.data
        // A failed call, a missing grant or a blank URL all stop here; the server's message is
        // used when it has one.
        if (!r.isSuccess || g == null || g.url.isBlank()) return r.msg.ifBlank { "缓存授权失败" }
        // The download id joins kind and id, e.g. "task" and 123 give "task123".
        val key = kind + id
        // Caching the same item again keeps the old entry's regrant count and creation time.
        val old = OfflineStore.findEntry(key)
        val e = OfflineEntry(
            key = key, kind = kind, id = id, uid = AuthStore.getUid(),
            title = meta.title.ifBlank { g.title }, groupKey = meta.groupKey, groupTitle = meta.groupTitle,
            quality = g.quality.ifBlank { quality },
            qualityLabel = g.options?.firstOrNull { it.key == g.quality }?.label.orEmpty(),
            sizeEst = g.size_est, license = g.license, expireAt = g.expire_at,
            url = g.url, urlType = g.url_type, audioOnly = g.audio_only == 1, chat = g.chat == 1,
            watermark = meta.watermark, regrants = old?.regrants ?: 0,
            createdAt = old?.createdAt ?: (System.currentTimeMillis() / 1000),
        )
        // The entry is stored before the download is queued, so findEntry can already resolve the
        // key when the manager reports the new download.
        OfflineStore.upsert(e)
        downloadManager.addDownload(request(e))
        return null
    }

    /**
     * Built from mediaItem, so the download writes under the same URI, MIME type and custom cache
     * key that playback reads with.
     */
    private fun request(e: OfflineEntry): DownloadRequest {
        val item = mediaItem(e)
        // localConfiguration is present because mediaItem always sets a URI.
        return DownloadRequest.Builder(e.key, item.localConfiguration!!.uri)
            .setMimeType(item.localConfiguration!!.mimeType)
            .setCustomCacheKey(item.localConfiguration!!.customCacheKey)
            .build()
    }

    /**
     * 联网校验当前账号的缓存许可：服务端撤销的置为失效；过期的重新申请，每条最多 [OfflineConfig.MAX_REGRANT] 次。
     */
    suspend fun refreshLicenses() {
        // Covers only the signed-in account's entries that are not already revoked.
        val uid = AuthStore.getUid()
        val mine = OfflineStore.entries.value.filter { it.uid == uid && !it.revoked }
        if (mine.isEmpty()) return
        val r = OfflineRepo.verify(mine.map { it.license })
        // When the verify call fails, nothing is revoked and no regrant is tried.
        if (!r.isSuccess) return
        for (item in r.data?.items.orEmpty()) {
            // Results are matched back by licence string; unknown licences are skipped.
            val e = mine.firstOrNull { it.license == item.license } ?: continue
            if (item.revoked == 1) {
                OfflineStore.update(e.key) { it.copy(revoked = true, revokeReason = item.reason) }
            }
        }
        val now = System.currentTimeMillis() / 1000
        for (e in mine) {
            // An entry is regranted only once it has expired (expireAt 1000 with now 1000 counts
            // as expired) and its regrant count is still under the limit.
            if (e.expireAt > now || !canRegrant(e)) continue
            val g = OfflineRepo.safeCall { OfflineRepo.api().grantOffline(e.kind, e.id, e.quality, OfflinePrefs.deviceId) }.data
            // A failed call or a blank licence leaves the entry unchanged and does not count as a
            // regrant.
            if (g != null && g.license.isNotBlank()) {
                OfflineStore.update(e.key) { it.copy(license = g.license, expireAt = g.expire_at, regrants = it.regrants + 1) }
            }
        }
    }

    /**
     * regrants counts the successful regrants; the entry can be regranted again only while it is
     * below OfflineConfig.MAX_REGRANT.
     */
    fun canRegrant(e: OfflineEntry): Boolean = e.regrants < OfflineConfig.MAX_REGRANT
}

/*
 * Queues a download for each picked target, using meta retitled with that item's title. It counts
 * the successes and then shows one long toast summing up the outcome.
 */
package com.gartevio.guoxue.offline

import android.content.Context
import android.widget.Toast
import kotlinx.coroutines.CoroutineScope

/**
 * 逐个为选中项加入下载，完成后提示成功节数，失败时附带最后一个错误。
 */
class CacheSelectedEpisodes(
    private val picked: List<CacheTarget>,
    private val context: Context,
    private val meta: OfflineMeta
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        var ok = 0
        var lastErr: String? = null
        for (item in picked) {
            val entry = meta.copy(title = item.title)
            val err = OfflineEngine.startDownload(item.kind, item.id, "sd", entry)
            // A null return means success. Any other value is error text, and each later error
            // overwrites the previous one.
            if (err == null) ok++ else lastErr = err
        }
        val msg = if (lastErr == null) "已加入 $ok 节缓存"
        else "已加入 $ok 节;${picked.size - ok} 节失败:$lastErr"
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
    }
}

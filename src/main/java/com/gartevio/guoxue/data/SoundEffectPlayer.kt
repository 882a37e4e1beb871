/*
 * Preloads two short notification sounds into one shared SoundPool and plays either one on
 * request. playSound first calls loadSounds, which builds the pool only once. A ready flag turns
 * on only when the load callback reports success for the matching sample id. The pool, ids and
 * flags are shared and read or written under the object's lock. While a sample is still loading,
 * or when notify_sound in gx_settings is false, playSound does nothing.
 */
package com.gartevio.guoxue.data

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool

/**
 * SoundPool 短音预加载
 */
object SoundEffectPlayer {
    private var pool: SoundPool? = null
    private var csId: Int = 0
    private var noticeId: Int = 0
    private var csReady: Boolean = false
    private var noticeReady: Boolean = false

    @Synchronized
    fun loadSounds(ctx: Context) {
        // Later calls return here, so each sample is loaded only once.
        if (pool != null) return
        val attrs = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build()
        val p = SoundPool.Builder()
            .setMaxStreams(2)
            .setAudioAttributes(attrs)
            .build()
        p.setOnLoadCompleteListener(SoundLoadCompleteListener())
        csId = p.load(ctx.applicationContext, com.gartevio.guoxue.R.raw.cs_ding, 1)
        noticeId = p.load(ctx.applicationContext, com.gartevio.guoxue.R.raw.notice_soft, 1)
        pool = p
    }

    /** SoundLoadCompleteListener's callback for each finished load. */
    @JvmStatic
    fun onSoundLoaded(sampleId: Int, status: Int) {
        if (status == 0) {
            // Taking the same lock as the @Synchronized loadSounds makes the callback wait
            // until csId and noticeId are assigned before comparing.
            synchronized(this) {
                if (sampleId != 0 && sampleId == csId) csReady = true
                if (sampleId != 0 && sampleId == noticeId) noticeReady = true
            }
        }
    }

    fun playSound(ctx: Context, type: NotifyKind) {
        loadSounds(ctx)
        val enabled = ctx.getSharedPreferences("gx_settings", Context.MODE_PRIVATE)
            .getBoolean("notify_sound", true)
        if (!enabled) return
        val id: Int
        val ready: Boolean
        val p: SoundPool?
        synchronized(this) {
            p = pool
            when (type) {
                NotifyKind.CS -> {
                    id = csId
                    ready = csReady
                }
                NotifyKind.NOTICE -> {
                    id = noticeId
                    ready = noticeReady
                }
            }
        }
        // A sample that has not finished loading is skipped rather than queued, so an early call
        // stays silent.
        if (ready && id != 0) {
            p?.play(id, 1f, 1f, 1, 0, 1f)
        }
    }
}

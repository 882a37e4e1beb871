/*
 * Runs one of eleven small callbacks chosen by variant, reading the captured first and second
 * values and the argument p1 as fixed types for that variant. The casts are unchecked, so a
 * variant paired with wrongly typed values throws ClassCastException when invoked. Most bodies
 * return Unit, while variants 1, 6 and 8 return a value they build.
 */
package com.gartevio.guoxue.data

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.SurfaceView
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.unit.IntOffset
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.aliyun.im.AliVCIMGroupInterface
import com.aliyun.im.AliVCIMInterface
import com.aliyun.im.interaction.ImLeaveGroupReq
import com.gartevio.guoxue.dianji.MappingFunction
import com.gartevio.guoxue.dianji.StopSpeechOnDispose
import com.gartevio.guoxue.dianji.TtsReader
import com.gartevio.guoxue.offline.ContentTypeMapper
import com.gartevio.guoxue.offline.ItemKeyMapper
import com.gartevio.guoxue.offline.ItemListContent
import com.gartevio.guoxue.offline.NullResultFunction
import com.gartevio.guoxue.ui.learn.PixelCopyCallback
import com.gartevio.guoxue.ui.live.LiveContentTypeMapper
import com.gartevio.guoxue.ui.live.LiveItemContent
import com.gartevio.guoxue.ui.live.LiveItemKeyMapper
import com.gartevio.guoxue.ui.live.NullKeyFunction2
import com.gartevio.guoxue.ui.live.ReleasePlayerOnDispose
import com.gartevio.guoxue.ui.study.NullContentType
import com.gartevio.guoxue.ui.study.StudyContentTypeMapper
import com.gartevio.guoxue.ui.study.StudyItemContent
import com.gartevio.guoxue.ui.study.StudyItemKeyMapper

/** Several small lambdas merged into one class; [variant] selects which body runs. */
class MultiLambda(val first: Any?, val variant: Int, val second: Any?) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Any variant outside 0 to 9, negatives included, falls through to the study list body in
        // the else branch.
        when (variant) {
            0 -> {
                val onDone = p1 as () -> Unit
                val groupManager: AliVCIMGroupInterface = (first as AliVCIMInterface).groupManager
                // The group id comes from second, and onDone is passed on inside
                // LiveChatDoneCallbackA rather than called here.
                groupManager.leaveGroup(ImLeaveGroupReq(second as String), LiveChatDoneCallbackA(onDone))
                return Unit
            }
            1 -> {
                return StopSpeechOnDispose(first as TtsReader, second as Context)
            }
            2 -> {
                // Keys, content types and item content all index this same list, and each item's
                // content also gets the state map held in second.
                val list = first as List<*>
                (p1 as LazyListScope).items(
                    list.size,
                    ItemKeyMapper(MappingFunction(3), list),
                    ContentTypeMapper(NullResultFunction, list),
                    composableLambdaInstance(-632812321, true, ItemListContent(list, second as SnapshotStateMap<Any?, Any?>))
                )
                return Unit
            }
            3 -> {
                (first as SnapshotStateMap<Any?, Any?>).put((second as ExamQuestion).question.id, p1)
                return Unit
            }
            4 -> {
                val value = p1 as Long
                (second as MutableIntState).intValue = value.toInt()
                (first as (Long) -> Unit).invoke(value)
                return Unit
            }
            5 -> {
                val onResult = p1 as (Bitmap?) -> Unit
                val playerView = (second as MutableState<*>).value as PlayerView?
                val surfaceView = playerView?.videoSurfaceView as? SurfaceView
                // The audio check comes before the surface check, so audio always yields a white
                // image, even when no player view exists.
                if ((first as PlaybackHolder).audioItem() != null) {
                    // No video frame to copy: hand back a blank white image instead
                    val createBitmap = Bitmap.createBitmap(
                        surfaceView?.width?.takeIf { it > 0 } ?: 720,
                        surfaceView?.height?.takeIf { it > 0 } ?: 1280,
                        Bitmap.Config.ARGB_8888
                    )
                    Canvas(createBitmap).drawColor(android.graphics.Color.WHITE)
                    onResult.invoke(createBitmap)
                } else if (surfaceView != null && surfaceView.width > 0 && surfaceView.height > 0) {
                    try {
                        val bitmap = Bitmap.createBitmap(surfaceView.width, surfaceView.height, Bitmap.Config.ARGB_8888)
                        // The copy is asynchronous, so onResult is not called here. It is handed
                        // to PixelCopyCallback along with the target bitmap, and that callback
                        // runs on the main looper.
                        PixelCopy.request(surfaceView, bitmap, PixelCopyCallback(onResult, bitmap), Handler(Looper.getMainLooper()))
                    } catch (e: Exception) {
                        onResult.invoke(null)
                    }
                } else {
                    // With no player view, no SurfaceView or no positive size, there is nothing to
                    // copy, so null is returned at once.
                    onResult.invoke(null)
                }
                return Unit
            }
            6 -> {
                return IntOffset((first as MutableIntState).intValue, (second as MutableIntState).intValue)
            }
            7 -> {
                val list = first as List<*>
                val kVar = second as MutableState<*>
                (p1 as LazyGridScope).items(
                    list.size,
                    LiveItemKeyMapper(ParamMapLambda(6), list),
                    null,
                    LiveContentTypeMapper(NullKeyFunction2, list),
                    composableLambdaInstance(699646206, true, LiveItemContent(list, kVar))
                )
                return Unit
            }
            8 -> {
                val playerState = second as MutableState<*>
                return ReleasePlayerOnDispose(first as ExoPlayer, playerState)
            }
            9 -> {
                val isChecked = p1 as Boolean
                (second as MutableState<Boolean>).value = isChecked
                (first as Context).getSharedPreferences("gx_wx_remind", 0).edit()
                    .putBoolean("dont_ask_after_subscribe", isChecked).apply()
                return Unit
            }
            else -> {
                // Follows the same pattern as variant 2, but each item's content gets the callback
                // in second instead of a state map.
                val list = first as List<*>
                (p1 as LazyListScope).items(
                    list.size,
                    StudyItemKeyMapper(KeySelector(19), list),
                    StudyContentTypeMapper(NullContentType, list),
                    composableLambdaInstance(-632812321, true, StudyItemContent(list, second as Function1<Any?, Any?>))
                )
                return Unit
            }
        }
    }
}

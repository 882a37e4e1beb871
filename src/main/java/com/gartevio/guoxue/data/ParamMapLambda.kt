/*
 * Turns one untyped input into a result chosen by the kind code given at construction, so one
 * Function1 class serves many callers: encoding query parameters, drawing a stroked chevron,
 * reading ids from data items and removing an id from the quit-course store.
 */
package com.gartevio.guoxue.data

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import com.gartevio.guoxue.ui.learn.LearnSessionCallback
import com.gartevio.guoxue.ui.paipan.LiuyaoClassicScreens
import com.gartevio.guoxue.ui.theme.ColorPalette
import java.net.URLEncoder

/**
 * Every branch casts its input, so a value of the wrong type for the kind throws
 * ClassCastException; any kind above 12 falls to the NoteItem branch.
 */
internal class ParamMapLambda(private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                val (k, v) = value as Map.Entry<*, *>
                // Only the value is URL-encoded, with UTF-8 form encoding; an entry q to "a b"
                // passes q, "=" and "a+b" to joinKeyValue.
                joinKeyValue(k as String, "=", URLEncoder.encode(v as String, "UTF-8"))
            }
            1 -> {
                val (k, v) = value as Pair<*, *>
                joinKeyValue(k as String, "=", URLEncoder.encode(v as String, "UTF-8"))
            }
            2 -> {
                val scope = value as DrawScope
                // Coordinates sit on a 24-unit grid scaled to the shorter side: on a 48 px canvas
                // s is 2, the stroke is 4.8 px and the chevron runs through (18,10), (32,24) and
                // (18,38).
                val s = scope.size.minDimension / 24f
                val stroke = s * 2.4f
                val tri = Path().apply {
                    moveTo(9f * s, 5f * s)
                    lineTo(16f * s, 12f * s)
                    lineTo(9f * s, 19f * s)
                }
                scope.drawPath(
                    path = tri,
                    color = ColorPalette.primary,
                    style = Stroke(
                        width = stroke,
                        cap = StrokeCap.Round,
                        join = StrokeJoin.Round
                    )
                )
            }
            3 -> (value as CatalogTask).id.prefixKey("top_")
            4 -> (value as ClassroomCatalogItem).id.toString()
            5 -> {
                value as DisposableEffectScope
                LearnSessionCallback()
            }
            6 -> (value as GiftItem).id
            7 -> {
                val (a, b) = value as Pair<*, *>
                (a as String).concatStrings(b as String)
            }
            8 -> (value as BaziColumn).zizuo ?: ""
            9 -> LiuyaoClassicScreens.drawTriangleMark(value as DrawScope)
            10 -> (value as MyCourseItem).courseId
            11 -> {
                val headerName = value as Int
                val next = QuitCoursesStore.quitCourses
                // The id is removed as its decimal string, then the set is saved.
                next.remove(headerName.toString())
                QuitCoursesStore.saveQuitCourses(next)
                Unit
            }
            12 -> (value as AppRecommendItem).id
            else -> (value as NoteItem).id
        }
    }
}

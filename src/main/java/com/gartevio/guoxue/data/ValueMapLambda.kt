/*
 * A kind-dispatched Function1 over untyped input. Each kind casts the value and then reads an id
 * or field, draws a small stroked icon, wraps a float as Dp, or updates the paipan sibling-display
 * flag.
 */
package com.gartevio.guoxue.data

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import com.gartevio.guoxue.shop.ShopInvoice
import com.gartevio.guoxue.shop.ShopInvoiceOrder
import com.gartevio.guoxue.ui.paipan.PaipanFlagCache
import com.gartevio.guoxue.ui.theme.ColorPalette

internal class ValueMapLambda(private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> CourseUtils.formatCourse(value as x3.n_2)
            1 -> {
                val scope = value as DrawScope
                // Works on a 26-unit grid with three nested L-shaped strokes. The outer one runs
                // from (1,25) up to (1,1) and across to (25,1), the inner one spans 6 to 20, and a
                // small one meets at (13,13).
                val s = scope.size.minDimension / 26f
                val stroke = s * 1.6f
                val path = Path().apply {
                    moveTo(1f * s, 25f * s)
                    lineTo(1f * s, 1f * s)
                    lineTo(25f * s, 1f * s)
                    moveTo(6f * s, 20f * s)
                    lineTo(6f * s, 6f * s)
                    lineTo(20f * s, 6f * s)
                    moveTo(6f * s, 13f * s)
                    lineTo(13f * s, 13f * s)
                    lineTo(13f * s, 6f * s)
                }
                scope.drawPath(path, ColorPalette.primaryDeep, style = Stroke(width = stroke))
            }
            2 -> (value as ShopInvoice).id
            3 -> (value as ShopInvoiceOrder).orderId
            4 -> {
                val scope = value as DrawScope
                // Works on a 24-unit grid: a rounded body from y 10.5 to 21, topped by an arc.
                // With s of 2 the body is 32 by 21 px.
                val s = scope.size.minDimension / 24f
                val stroke = s * 1.7f
                scope.drawRoundRect(
                    color = ColorPalette.brown,
                    topLeft = Offset(4f * s, 10.5f * s),
                    size = Size(16f * s, 10.5f * s),
                    cornerRadius = CornerRadius(2.5f * s),
                    style = Stroke(width = stroke)
                )
                // The 8-unit box centres the arc at (12,7.5) with radius 4. Sweeping clockwise
                // from 180 degrees draws its upper half, which ends at x 8 and x 16, where the two
                // lines drop to the top of the body.
                scope.drawArc(
                    color = ColorPalette.brown,
                    startAngle = 180F,
                    sweepAngle = 180F,
                    useCenter = false,
                    topLeft = Offset(8f * s, 3.5f * s),
                    size = Size(8f * s, 8f * s),
                    style = Stroke(width = stroke, cap = StrokeCap.Round)
                )
                scope.drawLine(ColorPalette.brown, Offset(8f * s, 7.5f * s), Offset(8f * s, 10.5f * s), stroke)
                scope.drawLine(ColorPalette.brown, Offset(16f * s, 7.5f * s), Offset(16f * s, 10.5f * s), stroke)
            }
            5 -> prefixMessageId("cs-msg-", (value as CsMessage).id)
            // Wraps the number directly, with no density conversion: 12f becomes 12.dp.
            6 -> Dp(value as Float)
            7 -> (value as CouponItem).couponId
            8 -> (value as BaziColumn).kongwang ?: ""
            9 -> {
                // Runs only for its side effect and returns Unit.
                PaipanFlagCache.setSiblingDisplay(value as Boolean)
                Unit
            }
            10 -> (value as WrongbookItem).questionId
            else -> value as? k4.v_2
        }
    }
}

/*
 * Decides when to show a membership-expiry reminder and draws it as a full-screen overlay.
 * expiryRemindGate holds the shared state, showing and showingUid, which two LaunchedEffects set.
 * One builds a sample reminder from a preset day count in ExpiryRemindCheck. The other waits for
 * the splash screen to settle, fetches the member record, filters it by level, expiry window,
 * per-day history and muted dates, and then records today. While showing is non-null,
 * expiryReminderDialog wraps expiryReminderCard, which builds on vipBadge, drawStatusBadge and
 * labeledText, and every dismiss path sets showing back to null.
 */
package com.gartevio.guoxue.expiry

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.MemberMine
import com.gartevio.guoxue.data.MineCache
import com.gartevio.guoxue.net.AuthStore
import com.gartevio.guoxue.notice.NoticeSplashGate
import com.gartevio.guoxue.share.ShareSheetState
import com.gartevio.guoxue.ui.components.CsEntryState
import com.gartevio.guoxue.ui.theme.AppTypography
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.update.UpdateState
import kotlinx.coroutines.flow.first
import java.time.temporal.ChronoUnit

/** 卡片角花；flipX / flipY 用于镜像到其余三个角。 */
@Composable
fun drawStatusBadge(modifier: Modifier, flipX: Boolean, flipY: Boolean) {
    // Each call draws one L-shaped corner ornament: a horizontal and a vertical line from the
    // canvas origin. The caller places four of them, one in each corner of the card.
    Canvas(
        modifier = modifier
            .padding(4.dp)
            .size(26.dp)
            .graphicsLayer {
                // Scaling by -1 mirrors the drawing about the layer's centre, which is the default
                // transform origin. This turns the top-left L to face the top-right, bottom-left
                // or bottom-right corner without moving its 26dp box.
                scaleX = if (flipX) -1f else 1f
                scaleY = if (flipY) -1f else 1f
            }
    ) {
        // The stroke is converted from dp inside the draw scope so the line stays 1dp thick on any
        // screen density.
        val stroke = 1.dp.toPx()
        drawLine(ColorPalette.expiryFrame, Offset.Zero, Offset(size.width, 0f), stroke)
        drawLine(ColorPalette.expiryFrame, Offset.Zero, Offset(0f, size.height), stroke)
    }
}

/** 到期提醒弹层卡片：三段渐变底 + 四角角花 + 会员徽章 + 到期日 + 续费/不再提醒。 */
@Composable
fun expiryReminderCard(
    text: ExpiryReminder.ExpiryText,
    onRenew: () -> Unit,
    onMute: () -> Unit
) {
    // The same 6dp shape is used for the shadow and the clip, so the shadow outline matches the
    // clipped gradient edge.
    val cardShape = RoundedCornerShape(6.dp)
    Box(
        modifier = Modifier
            .width(300.dp)
            .shadow(
                22.dp,
                cardShape,
                ambientColor = ColorPalette.expiryShadow,
                spotColor = ColorPalette.expiryShadow
            )
            .clip(cardShape)
            .background(
                Brush.verticalGradient(
                    0f to ColorPalette.expiryCardTop,
                    0.55f to ColorPalette.expiryCardMid,
                    1f to ColorPalette.expiryCardBottom
                )
            )
            // 吞掉卡片上的点击，不穿透到蒙层
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {}
    ) {
        // This inner frame is drawn 8dp inside the card edge. It shares the expiryFrame colour
        // with the corner ornaments.
        Box(
            modifier = Modifier
                .matchParentSize()
                .padding(8.dp)
                .border(1.dp, ColorPalette.expiryFrame, RoundedCornerShape(3.dp))
        )
        // These four calls use flags that cover every combination of flipX and flipY, so all four
        // corners get a mirrored copy of the same ornament.
        drawStatusBadge(Modifier.align(Alignment.TopStart), flipX = false, flipY = false)
        drawStatusBadge(Modifier.align(Alignment.TopEnd), flipX = true, flipY = false)
        drawStatusBadge(Modifier.align(Alignment.BottomStart), flipX = false, flipY = true)
        drawStatusBadge(Modifier.align(Alignment.BottomEnd), flipX = true, flipY = true)
        // 内容
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 26.dp, top = 30.dp, end = 26.dp, bottom = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The Column's 26dp side padding and the card's fixed 300dp width leave about 248dp
            // for text. Only the date line is forced to a single line.
            labeledText(
                text = "— 温馨提示 —",
                fontSize = 13.sp,
                color = ColorPalette.expiryEyebrow,
                letterSpacing = 6.sp
            )
            Spacer(Modifier.height(18.dp))
            vipBadge()
            Spacer(Modifier.height(20.dp))
            labeledText(
                text = text.title(),
                fontSize = 16.sp,
                color = ColorPalette.expiryInk2,
                fontWeight = FontWeight.Medium,
                lineHeight = 24.sp,
                align = TextAlign.Center
            )
            Spacer(Modifier.height(8.dp))
            // alignByBaseline on both texts puts the 22sp date and the 14sp "到期" on a shared
            // baseline instead of aligning their tops.
            Row {
                labeledText(
                    text = text.dateLine(),
                    fontSize = 22.sp,
                    color = ColorPalette.expiryInk,
                    modifier = Modifier.alignByBaseline(),
                    fontWeight = FontWeight.Bold,
                    lineHeight = 34.sp,
                    singleLine = true
                )
                Spacer(Modifier.width(4.dp))
                labeledText(
                    text = "到期",
                    fontSize = 14.sp,
                    color = ColorPalette.expiryInk2,
                    modifier = Modifier.alignByBaseline(),
                    fontWeight = FontWeight.Medium,
                    singleLine = true
                )
            }
            Spacer(Modifier.height(10.dp))
            // Two 28dp by 1dp red rules frame the remaining-days text on either side.
            // CenterVertically keeps them at its mid-height.
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(
                    modifier = Modifier
                        .size(28.dp, 1.dp)
                        .background(ColorPalette.expiryRed)
                )
                Spacer(Modifier.width(10.dp))
                labeledText(
                    text = text.remaining(),
                    fontSize = 14.sp,
                    color = ColorPalette.primary,
                    letterSpacing = 3.sp
                )
                Spacer(Modifier.width(10.dp))
                Box(
                    modifier = Modifier
                        .size(28.dp, 1.dp)
                        .background(ColorPalette.expiryRed)
                )
            }
            Spacer(Modifier.height(24.dp))
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                val buttonShape = RoundedCornerShape(8.dp)
                // The renew button is 2dp taller than the mute button (46dp vs 44dp), and only the
                // renew button has a shadow and a gradient fill.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(46.dp)
                        .shadow(
                            6.dp,
                            buttonShape,
                            ambientColor = ColorPalette.expiryButtonShadow,
                            spotColor = ColorPalette.expiryButtonShadow
                        )
                        .clip(buttonShape)
                        .background(DiagonalGradientBrush(ColorPalette.expiryRed, ColorPalette.expiryRedDeep))
                        .clickable { onRenew() },
                    contentAlignment = Alignment.Center
                ) {
                    labeledText(
                        text = "立即续费",
                        fontSize = 17.sp,
                        color = ColorPalette.expiryOnRed,
                        fontWeight = FontWeight.Bold,
                        letterSpacing = 6.sp
                    )
                }
                // The mute button uses Text directly with the serif family, unlike the other
                // texts, which go through labeledText and therefore use the sans family.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(44.dp)
                        .clip(buttonShape)
                        .border(1.dp, ColorPalette.expiryGhostBorder, buttonShape)
                        .clickable { onMute() },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "不再提醒",
                        color = ColorPalette.expiryGhostText,
                        fontSize = 15.sp,
                        fontFamily = AppTypography.serifFamily,
                        letterSpacing = 3.sp
                    )
                }
            }
        }
    }
}

/**
 * 全屏到期提醒弹层 —— 半透明 scrim + 居中卡片 + 底部关闭按钮；返回键等同关闭。
 */
@Composable
fun expiryReminderDialog(
    text: ExpiryReminder.ExpiryText,
    onRenew: () -> Unit,
    onMute: () -> Unit,
    onClose: () -> Unit
) {
    // Pressing system back calls the same onClose as the round close button, so neither path mutes
    // the date.
    BackHandler { onClose() }
    // 固定字体缩放为 1，避免系统大字号撑破卡片
    val density = LocalDensity.current.density
    // Only the font scale is replaced. Pixel density is kept, so with fontScale 1 the sp sizes on
    // the card render at the same size as dp.
    CompositionLocalProvider(LocalDensity provides Density(density, fontScale = 1f)) {
        // The scrim's no-ripple clickable absorbs taps. Tapping outside the card therefore does
        // nothing, and the overlay closes only through its buttons or back.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(ColorPalette.expiryScrim)
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {},
            contentAlignment = Alignment.Center
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                expiryReminderCard(text = text, onRenew = onRenew, onMute = onMute)
                Spacer(Modifier.height(26.dp))
                Box(
                    modifier = Modifier
                        .size(44.dp)
                        .clip(CircleShape)
                        .border(1.5.dp, ColorPalette.expiryCloseBorder, CircleShape)
                        .clickable { onClose() },
                    contentAlignment = Alignment.Center
                ) {
                    // The close icon is two 1.5dp diagonals across a 16dp square, corner to
                    // corner, forming an X.
                    Canvas(Modifier.size(16.dp)) {
                        val stroke = 1.5.dp.toPx()
                        drawLine(ColorPalette.expiryCloseBorder, Offset.Zero, Offset(size.width, size.height), stroke)
                        drawLine(ColorPalette.expiryCloseBorder, Offset(size.width, 0f), Offset(0f, size.height), stroke)
                    }
                }
            }
        }
    }
}

/**
 * 到期提醒门禁 —— 登录后拉取会员信息；若 SVIP 会员将在 0~7 天内到期、今天尚未对该 uid
 * 提醒过且该到期日未被静音，并且更新/分享/客服层都未展示，则弹出到期提醒弹层。
 */
@Composable
fun expiryRemindGate(loggedIn: Boolean) {
    val context = LocalContext.current
    val store = remember { ExpiryPrefs(context) }
    var showingUid by remember { mutableStateOf("") }
    var showing by remember { mutableStateOf<ExpiryReminder.Decision?>(null) }

    // 预设剩余天数在 0..7 时，直接弹一张 SVIP 示例提醒
    LaunchedEffect(DebugSettings.debugDays) {
        // The preset index is read again inside the effect because the effect only restarts when
        // the key changes. Any value from 0 to 7 produces a reminder; any other value does
        // nothing.
        val idx = DebugSettings.debugDays
        if (idx in 0..7) {
            // The coroutine suspends until NoticeSplashGate.settled becomes true, so the reminder
            // never appears over the splash screen.
            snapshotFlow { NoticeSplashGate.settled }.first { it }
            DebugSettings.resetDebugDays()
            // A preset reminder is not tied to a signed-in user, so showingUid is reset before the
            // decision is stored.
            showingUid = ""
            val today = ExpiryReminder.currentDate()
            showing = if (idx in 0..7) {
                // Example: with index 3, the date is today plus 3 days. The Decision carries days
                // = 3 and that date's ISO string as its key.
                val date1 = today.plusDays(idx.toLong())
                val text1 = ExpiryReminder.buildExpiryText("SVIP 会员", date1, idx)
                ExpiryReminder.Decision(idx, date1.toString(), text1)
            } else {
                null
            }
        }
    }

    LaunchedEffect(loggedIn) {
        // When logged out, or when AuthStore has no uid, nothing is checked. The effect runs again
        // only when loggedIn changes.
        if (!loggedIn) return@LaunchedEffect
        val uid = AuthStore.getUid()
        if (uid.isBlank()) return@LaunchedEffect
        // The check is skipped if this uid is already the last checked one, or if a reminder (for
        // example a preset one) is already on screen when the effect starts.
        if (DebugSettings.checkedFor == uid || showing != null) return@LaunchedEffect
        // 等闪屏结束后再决策
        snapshotFlow { NoticeSplashGate.settled }.first { it }
        // If fetchMine returns null, the effect ends before muteFor, so no check is recorded for
        // this uid.
        val mine: MemberMine? = MineCache.fetchMine(false)
        mine ?: return@LaunchedEffect
        kotlinx.coroutines.delay(600)
        // This call comes after the member fetch and the 600ms pause but before the overlay check.
        // It therefore runs even when the reminder is then skipped because an update, share or
        // support overlay is visible.
        DebugSettings.checkedFor = uid
        // 其他弹层在展示时不叠加
        if (UpdateState.visible || ShareSheetState.visible || CsEntryState.visible) return@LaunchedEffect
        val today = ExpiryReminder.currentDate()
        val level = mine.level
        val svipSource = mine.svip_source
        // Only the exact level "svip" gets a label. The sancai source gets its own name, and every
        // other level yields null, which shows no reminder.
        val levelName: String? = when {
            level != "svip" -> null
            svipSource == "sancai" -> "三才会员"
            else -> "国学 SVIP 会员"
        }
        // resolveExpiryDate can return null, and the null check below treats that the same as a
        // non-SVIP level.
        val expiryDate = ExpiryReminder.epochSecondsToDate(mine.valid_until, mine.is_permanent)
        val lastShownDate = store.loadLastKey(uid)
        val mutedKeys = store.getMutedKeys(uid)
        var deco: ExpiryReminder.Decision? = null
        if (levelName != null && levelName.isNotBlank() && expiryDate != null) {
            // DAYS.between counts whole days from today to the expiry date. An expiry 3 days ahead
            // gives 3 and qualifies. Tomorrow gives 1, and today gives 0. An already-past date
            // gives a negative number, and 8 or more days out also fails the 0..7 test.
            val between = ChronoUnit.DAYS.between(today, expiryDate)
            // lastShownDate limits the reminder to once per calendar day per uid. mutedKeys is
            // matched on the expiry-date string, so muting one date does not silence a reminder
            // for a different, renewed expiry date.
            if (between in 0L..7L &&
                lastShownDate != today.toString() &&
                !mutedKeys.contains(expiryDate.toString())
            ) {
                val days = between.toInt()
                val text1 = ExpiryReminder.buildExpiryText(levelName, expiryDate, days)
                deco = ExpiryReminder.Decision(days, expiryDate.toString(), text1)
            }
        }
        val decision: ExpiryReminder.Decision = deco ?: return@LaunchedEffect
        // 记下今天已对该 uid 提醒过
        store.saveLastKey(uid, today.toString())
        showingUid = uid
        showing = decision
    }

    // While showing is null, the gate composes nothing. Setting it from either effect triggers
    // recomposition, which shows the dialog.
    val d = showing ?: return
    expiryReminderDialog(
        text = d.text,
        onRenew = { showing = null },
        onMute = {
            store.muteExpiry(showingUid, d.key)
            showing = null
        },
        onClose = { showing = null }
    )
}

/** 「會員」印章徽章：带阴影的方章 + 内描边 + 竖排两字。 */
@Composable
fun vipBadge() {
    val shape = RoundedCornerShape(6.dp)
    // Because the rotation comes before shadow and clip, the whole stamp, including its shadow and
    // gold frame, is tilted by 6 degrees.
    Box(
        modifier = Modifier
            .size(74.dp)
            .graphicsLayer { rotationZ = -6f }
            .shadow(
                5.dp,
                shape,
                ambientColor = ColorPalette.expiryBadgeShadow,
                spotColor = ColorPalette.expiryBadgeShadow
            )
            .clip(shape)
            .background(ColorPalette.primary)
            .padding(5.dp)
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .border(1.5.dp, ColorPalette.expiryGold, RoundedCornerShape(3.dp)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The two characters stack vertically in the Column. With a 26sp line height on 24sp
            // text, they sit close together inside the 64dp inner area.
            labeledText(
                text = "會",
                fontSize = 24.sp,
                color = ColorPalette.expiryGoldInk,
                fontWeight = FontWeight.Black,
                lineHeight = 26.sp
            )
            labeledText(
                text = "員",
                fontSize = 24.sp,
                color = ColorPalette.expiryGoldInk,
                fontWeight = FontWeight.Black,
                lineHeight = 26.sp
            )
        }
    }
}

/**
 * Wraps Text with the sans family. singleLine turns off soft wrap and caps maxLines at 1,
 * otherwise lines are unlimited. A null align leaves Text's default alignment in place, and
 * Unspecified spacing and line height fall back to the ambient style.
 */
@Composable
@JvmName("labeledText")
fun labeledText(
    text: String,
    fontSize: androidx.compose.ui.unit.TextUnit,
    color: androidx.compose.ui.graphics.Color,
    modifier: Modifier = Modifier,
    fontWeight: FontWeight = FontWeight.Normal,
    lineHeight: androidx.compose.ui.unit.TextUnit = androidx.compose.ui.unit.TextUnit.Unspecified,
    letterSpacing: androidx.compose.ui.unit.TextUnit = androidx.compose.ui.unit.TextUnit.Unspecified,
    align: androidx.compose.ui.text.style.TextAlign? = null,
    singleLine: Boolean = false
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontWeight = fontWeight,
        fontFamily = AppTypography.sansFamily,
        letterSpacing = letterSpacing,
        textAlign = align,
        lineHeight = lineHeight,
        softWrap = !singleLine,
        maxLines = if (singleLine) 1 else Int.MAX_VALUE
    )
}

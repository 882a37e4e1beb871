/*
 * Builds the membership profile page. ProfileScreen puts ProfileHeader above a scrolling column
 * that holds MembershipContent. MembershipContent shows three tier cards (svip, vip, none), then
 * VipSection, then a note. Each card looks up its plan from config by level string and falls back
 * to built-in text for any missing field. The member's level from mine picks the button labels and
 * the header status line. CheckoutState supplies the meal list, the checkout action, the paid flag
 * and the records click, and TierCard hands its button to TierBadge according to TierStyle.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.MemberMine
import com.gartevio.guoxue.data.MemberPlan
import com.gartevio.guoxue.data.MembershipConfig
import com.gartevio.guoxue.ui.common.drawGradientBackground
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.AppTypography
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.DensityScale
import dates.ValidityFormatter

/**
 * 会员主页内容：三档会员卡 + VIP 说明 + 注释。
 */
@Composable
fun MembershipContent(
    config: MembershipConfig?,
    mine: MemberMine?,
    onHint: () -> Unit,
    checkout: CheckoutState,
) {
    // A null config gives an empty plan list, so every card uses its fallback text; a null mine
    // counts as level "none".
    val plans = config?.plans.orEmpty()
    val level = mine?.level ?: "none"
    Row(horizontalArrangement = Arrangement.spacedBy(18.dp)) {
        run {
            // If no plan has level "svip", title, subtitle and perks all fall back to the defaults
            // below.
            val plan = findTier("svip", plans)
            val title = plan?.name ?: "SVIP"
            val subtitle = plan?.condition ?: ""
            val serverBenefits = plan?.benefits.orEmpty()
            // Non-empty server benefits replace the default list entirely; the two lists are never
            // merged.
            val list =
                serverBenefits.ifEmpty { listOf("排盘规则设置全部解锁", "典籍智能匹配(穷通宝鉴 / 滴天髓)") }
            val accent = ColorPalette.primary
            // The order of checks matters: an empty meal list shows "暂未开放" even for a current svip
            // member; otherwise an svip member sees "续费" and everyone else sees "立即开通".
            val svipAction = if (checkout.meals.isEmpty()) "暂未开放" else if (mine?.level == "svip") "续费" else "立即开通"
            // Keyed on checkout and onHint, so the same lambda instance is reused across
            // recompositions until either one changes; the lambda passes onHint on to
            // openCheckout.
            val ckClick = remember(checkout, onHint) { { checkout.openCheckout(onHint) } }
            TierCard(
                modifier = Modifier.weight(1f),
                title = title, eyebrow = "SUPER VIP", subtitle = subtitle, perks = list,
                highlighted = true, accent = accent,
                titleColor = Color(0xFFF2C879), mutedColor = Color(0xCCF4EADA), captionColor = Color(0xFFF2C879),
                actionText = svipAction, badgeStyle = TierStyle.RED, onActionClick = ckClick
            )
        }
        // This card's button always calls onHint, and it reads "当前等级" only when the level is
        // exactly "vip".
        run { 
            val plan = findTier("vip", plans)
            val title = plan?.name ?: "VIP"
            val subtitle = plan?.condition ?: ""
            val serverBenefits = plan?.benefits.orEmpty()
            val list = serverBenefits.ifEmpty { listOf("专属会员身份标识") }
            TierCard(
                modifier = Modifier.weight(1f), title = title, eyebrow = "VIP MEMBER", subtitle = subtitle, perks = list,
                highlighted = true, accent = Color(0xFFB08842),
                titleColor = Color(0xFFE2C489), mutedColor = Color(0xCCF4EADA), captionColor = Color(0xFFE2C489),
                actionText = if (level == "vip") "当前等级" else "如何达成", badgeStyle = TierStyle.GOLD, onActionClick = onHint
            )
        }
        run {
            val plan = findTier("none", plans)
            val title = plan?.name ?: "注册用户"
            // Unlike the other two cards, a missing plan condition falls back to "免费" rather than
            // an empty subtitle.
            val subtitle = plan?.condition ?: "免费"
            val serverBenefits = plan?.benefits.orEmpty()
            val list = serverBenefits.ifEmpty { listOf("公开课与免费课全部可看") }
            TierCard(
                modifier = Modifier.weight(1f), title = title, eyebrow = "REGISTERED", subtitle = subtitle, perks = list,
                highlighted = false, accent = ColorPalette.gold, 
                titleColor = ColorPalette.ink, mutedColor = ColorPalette.inkSoft, captionColor = ColorPalette.textSecondary,
                actionText = if (level == "none") "当前等级" else "基础身份", badgeStyle = TierStyle.OUTLINE, onActionClick = onHint
            )
        }
    }
    // Remembered, so VipSection gets the same DensityScale(1f) instance on every recomposition.
    val scale = remember { DensityScale(1f) }
    VipSection(scale, checkout, mine)

    // takeIf with isNotBlank means a whitespace-only note from the server also falls back to the
    // default disclaimer.
    val noteText =
        config?.notice?.takeIf { it.isNotBlank() } ?: "会员等级仅代表学习身份与排盘工具的功能权限,不承诺任何命理、测算、占卜类结果。"
    Text(
        text = noteText, modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 6.dp),
        color = ColorPalette.textWeak, fontSize = 10.5.sp,
        textAlign = TextAlign.Center, lineHeight = 17.sp
    )
}

/**
 * Matches level exactly and case-sensitively. With duplicate levels the first plan wins, and with
 * no match the result is null.
 */
fun findTier(lv: String, plans: List<MemberPlan>): MemberPlan? = plans.firstOrNull { it.level == lv }

/**
 * Dark header with a back arrow, the title, optional records and hint links, an avatar letter, the
 * display name and a validity line worked out from mine.
 */
@Composable
fun ProfileHeader(
    nav: NavActions,
    config: MembershipConfig?,
    mine: MemberMine?,
    onHint: () -> Unit,
    checkout: CheckoutState,
) {
    // drawGradientBackground takes the modifier and returns it with a 150-degree gradient added;
    // padding comes after it, so the gradient also fills the padded area.
    val headerBgBrush = Modifier.fillMaxWidth().run {
        this.drawGradientBackground(150f, *arrayOf(0f to Color(0xFF2A241E), 1f to Color(0xFF161210)))
    }
    val headerMod = headerBgBrush.padding(start = 32.dp, top = 14.dp, end = 32.dp, bottom = 30.dp) 
    Column(modifier = headerMod) {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            val backClick = remember(nav) { { nav.back() } }
            Text(text = "‹", modifier = Modifier.clickable(onClick = backClick), color = Color.White, fontSize = 22.sp)
            Spacer(modifier = Modifier.width(12.dp))
            Text(
                text = "中观会员", color = Color(0xFFF2D79A), fontSize = 24.sp,
                fontWeight = FontWeight.Bold, fontFamily = AppTypography.serifFamily
            )
            // The weighted spacer pushes the links to the right end of the row.
            Spacer(modifier = Modifier.weight(1f))
            // The records link appears only once checkout reports isPaidDone.
            if (checkout.isPaidDone) {
                Text(
                    text = "开通记录", modifier = Modifier.clickable(onClick = checkout.onRecordsClick),
                    color = Color(0xB2F4EADA), fontSize = 13.sp
                )
                Spacer(modifier = Modifier.width(18.dp))
            }
            Text(text = "权益说明", modifier = Modifier.clickable(onClick = onHint), color = Color(0xB2F4EADA), fontSize = 13.sp)
        }
        Row(modifier = Modifier.padding(top = 20.dp), verticalAlignment = Alignment.CenterVertically) {
            val avatarMod = Modifier.size(64.dp).clip(RoundedCornerShape(16.dp)).run {
                this.drawGradientBackground(135f, *arrayOf(0f to Color(0xFFF2D79A), 1f to Color(0xFFDBB463)))
            }
            // Example: the display name "SVIP" starts with 'S' (0x53), which is outside the range,
            // so the avatar shows "会"; an empty name yields null and also "会".
            Box(modifier = avatarMod, contentAlignment = Alignment.Center) {
                // 取展示名的首个汉字，否则用"会"
                val nameDisplay = displayName(mine, config).firstOrNull()?.let { c -> if (c.code in 0x4E00 until 0xA000) c.toString() else "会" } ?: "会"
                Text(
                    text = nameDisplay,
                    color = Color(0xFF5A3A12), fontSize = 28.sp, fontFamily = AppTypography.calligraphyFamily
                )
            }
            Spacer(modifier = Modifier.width(20.dp))
            Column(verticalArrangement = Arrangement.spacedBy(7.dp)) {
                Text(
                    text = displayName(mine, config), color = Color.White, fontSize = 20.sp,
                    fontWeight = FontWeight.Medium, fontFamily = AppTypography.serifFamily
                )
                Text(
                    text = run {
                        // A null mine or level "none" shows the free-access line. Any other level
                        // shows either a dated validity or "长期有效", and "三端通用" is appended when
                        // MembershipUtils marks the member as a sancai bundle.
                        if (mine != null && mine.level != "none") {
                            val sancaiSuffix = if (MembershipUtils.isSancaiBundle(mine)) " · 三端通用(国学 / 罗盘 / 择日)" else ""
                            // The date is shown only when the member is not permanent and
                            // validUntil is positive; a non-permanent member with validUntil 0
                            // still reads "长期有效".
                            if (mine.isPermanent != 1 && mine.validUntil > 0) {
                                val d = ValidityFormatter.format(mine.validUntil)
                                val srcLabel = MembershipUtils.sourceLabel(mine.svipSource)

                                val base = "有效期至 $d"
                                // The source label is appended only for svip members with a
                                // non-empty label, e.g. "有效期至 <date> · <label>", followed by the
                                // sancai suffix when it applies.
                                val withSource = if (mine.level == "svip" && srcLabel.isNotEmpty()) "$base · $srcLabel" else base
                                val withSancai = withSource + sancaiSuffix
                                withSancai
                            } else "长期有效$sancaiSuffix"
                        } else "公开课与免费课全部可看"
                    },
                    color = Color(0xA8F4EADA), fontSize = 12.5.sp
                )
            }
        }
    }
}

/**
 * Full-height page: the header stays fixed and only the content below it scrolls.
 */
@Composable
fun ProfileScreen(nav: NavActions, config: MembershipConfig?, mine: MemberMine?, onHint: () -> Unit, checkout: CheckoutState) {
    val profileMod = Modifier.fillMaxSize().background(ColorPalette.page) 
    Column(modifier = profileMod) {
        ProfileHeader(nav = nav, config = config, mine = mine, onHint = onHint, checkout = checkout)
        // weight(1f) gives this Box the height left under the header, which bounds the inner
        // verticalScroll column.
        Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
            Column(
                modifier = Modifier.align(Alignment.TopCenter).widthIn(max = 1000.dp).fillMaxSize()
                    .verticalScroll(rememberScrollState()).padding(32.dp),
                verticalArrangement = Arrangement.spacedBy(22.dp)
            ) {
                // MembershipContent emits its Row, VipSection and note straight into this Column,
                // so they are spaced by its 22dp arrangement.
                MembershipContent(config = config, mine = mine, onHint = onHint, checkout = checkout)
            }
        }
    }
}

// ── 会员说明三档 ──

@Composable
fun TierBadge(text: String, style: TierStyle, titleColor: Color, onActionClick: () -> Unit) {
    // OUTLINE draws a transparent pill with a primary border and text; GOLD and RED draw
    // 135-degree gradient pills with dark text. Each clips before clickable, so the click area
    // follows the rounded shape.
    when (style) {
        TierStyle.OUTLINE -> {
            val bgMod = Modifier.clip(RoundedCornerShape(15.dp)).border(1.dp, ColorPalette.primary, RoundedCornerShape(15.dp)) 
            Box(modifier = bgMod.clickable(onClick = onActionClick).padding(horizontal = 16.dp, vertical = 6.dp)) {
                Text(text = text, color = ColorPalette.primary, fontSize = 12.sp)
            }
        }
        TierStyle.GOLD -> {
            val bgMod = Modifier.clip(RoundedCornerShape(15.dp)).drawGradientBackground(
                135f,
                *arrayOf(0f to Color(0xFFE6BD6E), 1f to Color(0xFFB0863F))
            )
            Box(modifier = bgMod.clickable(onClick = onActionClick).padding(horizontal = 16.dp, vertical = 7.dp)) {
                Text(text = text, color = Color(0xFF3A2A15), fontSize = 12.sp, fontWeight = FontWeight.Medium)
            }
        }
        TierStyle.RED -> {
            val bgMod = Modifier.clip(RoundedCornerShape(15.dp)).drawGradientBackground(
                135f,
                *arrayOf(0f to Color(0xFFF2D79A), 1f to Color(0xFFDBB463))
            )
            Box(modifier = bgMod.clickable(onClick = onActionClick).padding(horizontal = 16.dp, vertical = 7.dp)) {
                Text(text = text, color = Color(0xFF4A3410), fontSize = 12.sp, fontWeight = FontWeight.Medium)
            }
        }
    }
}

/**
 * Draws one tier card: title with eyebrow, subtitle, a dotted perk list and an action badge, with
 * the background chosen from highlighted and accent.
 */
@Composable
fun TierCard(
    modifier: Modifier, title: String, eyebrow: String, subtitle: String, perks: List<String>,
    highlighted: Boolean, accent: Color, titleColor: Color, mutedColor: Color, captionColor: Color,
    actionText: String, badgeStyle: TierStyle, onActionClick: () -> Unit
) {
    val cardShape = RoundedCornerShape(16.dp)
    // Clipping comes first so that the background and gradient follow the 16dp corners. A
    // highlighted card whose accent equals ColorPalette.primary (the SVIP card) gets the dark red
    // gradient; other highlighted cards get the brown-gray one; plain cards use ColorPalette.card.
    val cardMod = modifier.clip(cardShape).then(
        if (highlighted) {
            if (accent == ColorPalette.primary) {
                Modifier.drawGradientBackground(150f, *arrayOf(0f to Color(0xFF2E1512), 1f to Color(0xFF1C0F0D)))
            } else {
                Modifier.drawGradientBackground(150f, *arrayOf(0f to Color(0xFF3A352D), 1f to Color(0xFF23201C)))
            }
        } else Modifier.background(ColorPalette.card)
    ).border(1.dp, if (highlighted) accent.copy(alpha = 0.55f) else ColorPalette.border, cardShape)
        .heightIn(min = 224.dp).padding(16.dp)

    Column(modifier = cardMod, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Row(verticalAlignment = Alignment.Bottom) {
            Text(text = title, color = titleColor, fontSize = 19.sp, fontWeight = FontWeight.Bold, fontFamily = AppTypography.serifFamily)
            Spacer(modifier = Modifier.width(8.dp))
            Text(text = eyebrow, modifier = Modifier.padding(bottom = 3.dp), color = mutedColor.copy(alpha = 0.7f), fontSize = 9.sp, letterSpacing = 1.8.sp)
        }
        Spacer(modifier = Modifier.height(6.dp))
        Text(text = subtitle, color = captionColor, fontSize = 12.5.sp, fontWeight = FontWeight.Medium, fontFamily = AppTypography.serifFamily, lineHeight = 18.sp)
        Spacer(modifier = Modifier.height(10.dp))
        perks.forEach { perk ->
            Row(modifier = Modifier.padding(vertical = 3.dp), verticalAlignment = Alignment.Top) {
                // The 7dp top padding moves the 4dp dot down to roughly the middle of the perk's
                // first 19sp text line.
                Box(modifier = Modifier.padding(top = 7.dp).size(4.dp).clip(CircleShape).background(captionColor))
                Spacer(modifier = Modifier.width(8.dp))
                Text(text = perk, color = mutedColor, fontSize = 12.sp, lineHeight = 19.sp)
            }
        }
        Spacer(modifier = Modifier.height(13.dp))
        // The card's captionColor is passed as the badge's titleColor.
        TierBadge(text = actionText, style = badgeStyle, titleColor = captionColor, onActionClick = onActionClick) 
    }
}

/** 计算 level 对应 plan 的展示标题;无 plan 时给兜底文案。 */
fun displayName(mine: MemberMine?, config: MembershipConfig?): String {
    // Example: level "vip" with no matching plan name gives the base "VIP", which then goes
    // through resolveBundleTitle; any non-svip level without a plan name also gets "VIP".
    val cur = mine?.takeIf { it.level != "none" }
    if (cur != null) {
        // The plan name is looked up by the member's own level, not by findTier, and a missing or
        // null name becomes an empty string.
        val plan = config?.plans.orEmpty().firstOrNull { it.level == cur.level }?.name.orEmpty()
        val withBundle = plan.ifEmpty { if (cur.level == "svip") "SVIP" else "VIP" }
        return MembershipUtils.resolveBundleTitle(cur, withBundle)
    }
    // Reached for a null mine or level "none".
    return "注册用户"
}

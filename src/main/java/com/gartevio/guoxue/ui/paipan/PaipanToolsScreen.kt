/*
 * Builds the paipan tools screen: a top bar with a title and a records link, and below it a grid
 * of eight tappable tool cards. Each card draws the first two strings of one triple from items. A
 * tap hands the whole triple, the name-to-DivinationMode map and the current Context to
 * AppNavigator.openPaipanTool. All sizes except the 1.dp borders and the 560.dp width cap pass
 * through the design scale, so the whole layout grows or shrinks with it.
 */
package com.gartevio.guoxue.ui.paipan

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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.R
import com.gartevio.guoxue.data.DivinationMode
import com.gartevio.guoxue.ui.nav.AppNavigator
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.BodyFont
import com.gartevio.guoxue.ui.theme.HeadingFont
import com.gartevio.guoxue.ui.theme.SymbolFont
import com.gartevio.guoxue.ui.theme.rememberDesignScale

/**
 * Holds no state of its own apart from the remembered scale; the order of items fixes each card's
 * place in the grid.
 */
@Composable
fun PaipanToolsScreen(nav: AppNavigator) {
    // Every s.dp and s.sp call below reads this one scale, so spacing, corner radii and font sizes
    // change together.
    val s = rememberDesignScale()
    // Read here in composable scope because the click lambda runs outside composition and cannot
    // read LocalContext itself.
    val ctx = LocalContext.current
    // Base style without font padding, line height trimmed on both sides
    val baseStyle = TextStyle(
        platformStyle = PlatformTextStyle(includeFontPadding = false),
        lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.Both),
    )
    // Each triple is (badge glyph, tool name, short description); the grid indexes entries 0
    // through 7, so exactly eight are needed.
    val items = listOf(
        Triple("命", "八字排盘", "四柱十神"),
        Triple("遁", "奇门排盘", "值符值使"),
        Triple("爻", "六爻排盘", "摇卦装卦"),
        Triple("壬", "大六壬", "四课三传"),
        Triple("金", "金口诀", "四位人元"),
        Triple("梅", "梅花易数", "时间起卦"),
        Triple("紫", "紫微斗数", "十二宫星曜"),
        Triple("玄", "玄空风水", "九宫飞星"),
    )
    // Tool names mapped to their divination mode
    val toolTypes = mapOf(
        "六爻排盘" to DivinationMode.LIUYAO,
        "金口诀" to DivinationMode.JINKOU,
        "紫微斗数" to DivinationMode.ZIWEI,
        "玄空风水" to DivinationMode.XUANKONG,
        "奇门排盘" to DivinationMode.QIMEN,
        "梅花易数" to DivinationMode.MEIHUA,
    )

    // The top bar keeps its natural height, and the grid, with weight(1f), fills all the height
    // that remains.
    Column(modifier = Modifier.fillMaxSize().background(Color(0xFFF4EFE4))) {
        // top bar
        Column(modifier = Modifier.fillMaxWidth().background(AppColors.card).statusBarsPadding()) {
            Row(modifier = Modifier.fillMaxWidth().height(s.dp(52)).padding(horizontal = s.dp(18)),
                verticalAlignment = Alignment.CenterVertically) {
                Text("排盘工具", color = AppColors.ink, fontSize = s.sp(18), fontWeight = FontWeight.Bold,
                    fontFamily = HeadingFont)
                // The weighted spacer takes the free width, pushing the records link to the right
                // edge.
                Spacer(modifier = Modifier.weight(1f))
                Row(
                    modifier = Modifier.clickable { nav.openRecords() },
                    horizontalArrangement = Arrangement.spacedBy(s.dp(6)),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The icon has no content description; the label beside it carries the
                    // meaning.
                    Icon(painterResource(R.drawable.ic_paipan_bookmark),
                        contentDescription = null, modifier = Modifier.size(s.dp(17)), tint = Color(0xFF6C6455))
                    Text("记录", color = Color(0xFF6C6455), fontSize = s.sp(12.5f), fontFamily = BodyFont)
                }
            }
            // The divider is 1.dp and not scaled, so it stays a hairline at any design scale.
            Box(modifier = Modifier.fillMaxWidth().height(1.dp).background(AppColors.line))
        }
        // 2x4 grid of 排盘方式
        Column(
            modifier = Modifier
                .weight(1f)
                .widthIn(max = 560.dp)
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally)
                .padding(start = s.dp(18), top = s.dp(20), end = s.dp(18), bottom = s.dp(20)),
            verticalArrangement = Arrangement.spacedBy(s.dp(14)),
        ) {
            // Each of the four rows has weight(1f), so the rows split the grid height evenly and
            // the cards stretch to fill it.
            for (row in 0..3) {
                Row(
                    modifier = Modifier.fillMaxWidth().weight(1f),
                    horizontalArrangement = Arrangement.spacedBy(s.dp(14)),
                ) {
                    for (col in 0..1) {
                        // Cells are filled row by row: row 2, col 1 gives 2*2+1 = 5, the sixth
                        // triple (梅花易数), and row 3, col 1 gives 7, so a shorter items list would
                        // throw here.
                        val idx = row * 2 + col
                        val item = items[idx]
                        // weight(1f) gives both cells in a row equal width, and fillMaxSize then
                        // lets the card take the row's full height.
                        Column(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxSize()
                                .background(AppColors.card, RoundedCornerShape(s.dp(18)))
                                .border(width = 1.dp, color = AppColors.line, shape = RoundedCornerShape(s.dp(18)))
                                .clickable {
                                    // toolTypes has only six keys; 八字排盘 and 大六壬 are absent, so a
                                    // lookup by their names gives null.
                                    nav.openPaipanTool(item, toolTypes, ctx)
                                },
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            Box(
                                modifier = Modifier
                                    .size(s.dp(60))
                                    .background(Color(0xFFFBF1EA), RoundedCornerShape(s.dp(20)))
                                    .border(width = 1.dp, color = Color(0xFFF2DDD3),
                                        shape = RoundedCornerShape(s.dp(20))),
                                contentAlignment = Alignment.Center,
                            ) {
                                // Setting the line height equal to the 32sp font size, with
                                // baseStyle's trimming, keeps the glyph centred in the 60dp badge.
                                Text(item.first, color = AppColors.primary, fontSize = s.sp(32),
                                    fontFamily = SymbolFont, textAlign = TextAlign.Center,
                                    style = baseStyle.copy(lineHeight = s.sp(32)))
                            }
                            Spacer(modifier = Modifier.height(s.dp(12)))
                            Text(item.second, color = AppColors.ink, fontSize = s.sp(15.5f),
                                fontWeight = FontWeight.Bold, fontFamily = HeadingFont, textAlign = TextAlign.Center,
                                style = baseStyle.copy(lineHeight = s.sp(18)))
                        }
                    }
                }
            }
        }
    }
}

/*
 * Shows a scrollable list of teachers fetched once from SearchRepo, where each card opens that
 * teacher's detail screen. Two remembered states drive it: loading starts true and is cleared once
 * the fetch returns, and teachers holds the latest successful list. The body shows one of three
 * views in order: a spinner while loading, an empty-state message when loading ended with no
 * teachers (which also covers an unsuccessful result), or the card list. All spacing and font
 * sizes go through the scale from rememberDesignScale, so the layout comes from one source.
 */
package com.gartevio.guoxue.ui.discover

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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.gartevio.guoxue.data.SearchRepo
import com.gartevio.guoxue.data.TeacherItem
import com.gartevio.guoxue.data.TeachersLambda
import com.gartevio.guoxue.net.ApiUrls
import com.gartevio.guoxue.ui.common.gradientBackground
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.GxSerifFamily as SerifSemibold
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import com.gartevio.guoxue.ui.ucenter.topBar

@Composable
fun TeacherListScreen(nav: NavActions) {
    val s = rememberDesignScale()
    var teachers by remember { mutableStateOf<List<TeacherItem>>(emptyList()) }
    var loading by remember { mutableStateOf(true) }

    // Keyed on Unit, so the fetch runs once when the screen enters composition and is not repeated
    // on recomposition. Leaving and re-entering the screen starts over with fresh state and a new
    // fetch.
    LaunchedEffect(Unit) {
        val result = SearchRepo.safeCall { TeachersLambda(null).fetch() }
        // Only a successful response replaces the list; a failure keeps the current one
        result.takeIf { it.isSuccess }?.data?.let { teachers = it.list }
        // Reached after both a successful and an unsuccessful result, so an unsuccessful result
        // ends on the empty-state message instead of an endless spinner.
        loading = false
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.page)
    ) {
        topBar(title = "老师专栏", onBack = { nav.back() })

        // Loading is checked first because teachers starts empty, so the empty message cannot
        // flash before the first fetch returns.
        if (loading) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = ColorPalette.accent)
            }
        } else if (teachers.isEmpty()) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(text = "暂无老师信息", color = ColorPalette.textSecondary, fontSize = 13.sp)
            }
        } else {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = androidx.compose.foundation.layout.PaddingValues(
                    start = s.toPxFloat(18),
                    top = s.toPxFloat(13),
                    end = s.toPxFloat(18),
                    bottom = s.toPxFloat(22)
                ),
                verticalArrangement = Arrangement.spacedBy(s.toPxFloat(11))
            ) {
                // Keys each card by teacher id so item state follows the teacher when the list
                // changes; ids must be unique within the list, because Compose rejects duplicate
                // keys. In the card modifier, clip comes before background so the fill follows the
                // rounded corners, and clickable comes before padding so the padded area is
                // tappable too.
                items(teachers, key = { it.id }) { t ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(s.toPxFloat(14)))
                            .background(ColorPalette.card)
                            .border(
                                1.dp,
                                ColorPalette.line,
                                RoundedCornerShape(s.toPxFloat(14))
                            )
                            .clickable { nav.push(NavDestination.TeacherDetail(t.id)) }
                            .padding(s.toPxFloat(13)),
                        horizontalArrangement = Arrangement.spacedBy(s.toPxFloat(12)),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Avatar
                        Box(
                            modifier = Modifier
                                .size(s.toPxFloat(48))
                                .clip(CircleShape)
                                .gradientBackground(
                                    140f,
                                    0f to Color(0xFFC9B48C),
                                    1f to Color(0xFFB08842)
                                )
                        ) {
                            // resolveMediaUrl can return null, and then no image is drawn and the
                            // circular gradient stays as a placeholder. The gradient also remains
                            // visible behind the image until it loads.
                            val avatarUrl = ApiUrls.resolveMediaUrl(t.avatar)
                            if (avatarUrl != null) {
                                AsyncImage(
                                    model = avatarUrl,
                                    contentDescription = t.name,
                                    modifier = Modifier.fillMaxSize()
                                )
                            }
                        }
                        // Name + title
                        Column(modifier = Modifier.weight(1f)) {
                            // Appends the word for teacher after the name, separated by a space.
                            Text(
                                text = "${t.name} 老师",
                                fontSize = s.toPxPacked(14.5),
                                fontWeight = FontWeight.SemiBold,
                                fontFamily = SerifSemibold,
                                color = ColorPalette.ink
                            )
                            // A blank title is skipped together with its spacer, so a card with
                            // only a name has no gap under the name.
                            if (t.title.isNotBlank()) {
                                Spacer(modifier = Modifier.height(s.toPxFloat(3)))
                                Text(
                                    text = t.title,
                                    fontSize = s.toPxPacked(11),
                                    color = ColorPalette.textSecondary,
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis
                                )
                            }
                        }
                        // Follow count
                        if (t.followCount > 0) {
                            // Shown only for a positive count, so a teacher with zero followers
                            // gets no count. The weighted text column pushes this text and the
                            // chevron to the row's end.
                            Text(
                                text = "${t.followCount} 关注",
                                fontSize = s.toPxPacked(11),
                                color = ColorPalette.textWeak
                            )
                        }
                        // A right-pointing angle mark used as a chevron to hint that the card
                        // opens a detail screen.
                        Text(text = "\u203a", fontSize = s.toPxPacked(16), color = Color(0xFFCDC2AE))
                    }
                }
            }
        }
    }
}

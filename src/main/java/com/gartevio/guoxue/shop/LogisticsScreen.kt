/*
 * Shows the tracking for one order. A local load function queries ShopRepository inside a
 * coroutine and writes three remembered states (loading, error and tracking), which pick a
 * spinner, an error with retry, or the timeline. Each timeline node goes through
 * ShowLogisticsItem, whose left column draws connector segments and a dot so that rows join into
 * one vertical track. Tapping the carrier line copies the tracking number.
 */
package com.gartevio.guoxue.shop

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.ui.nav.NavActions
import kotlinx.coroutines.launch

@Composable
fun ShowLogisticsScreen(orderId: Int, nav: NavActions) {
    val context = LocalContext.current
    // remember keeps the repository and the three states across recompositions; without it every
    // recomposition would reset them.
    val repo = remember { ShopRepository() }
    val scope = rememberCoroutineScope()
    val clipboard = LocalClipboardManager.current
    var loading by remember { mutableStateOf(true) }
    var error by remember { mutableStateOf<String?>(null) }
    var tracking by remember { mutableStateOf<MallTracking?>(null) }

    // Used for the first load and by the retry button.
    fun load() {
        // Error is cleared before the query so a retry drops the old message. On failure tracking
        // keeps its previous value, and a null exception message becomes an empty string, which
        // still counts as an error.
        scope.launch {
            loading = true
            error = null
            repo.queryTracking(orderId)
                .onSuccess { tracking = it }
                .onFailure { error = it.message.orEmpty() }
            // Reset after either outcome, so the spinner goes away whether the query succeeded or
            // failed.
            loading = false
        }
    }

    // Keyed on orderId, so the first composition loads once and a changed orderId loads again.
    LaunchedEffect(orderId) { load() }
    Column(modifier = Modifier.fillMaxSize().background(AppColors.bg)) {
        ShopTopBar(nav = nav, title = "物流详情")
        // Loading is checked before error and error before data, so the last branch is reached
        // only after a finished query that left error null.
        if (loading) {
            CenterBox { CircularProgressIndicator(color = AppColors.gold) }
        } else if (error != null) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(text = error!!, color = AppColors.ink, fontSize = 15.sp)
                    Text(
                            text = "点击重试",
                            modifier =
                                    Modifier.padding(top = 10.dp)
                                            .clip(RoundedCornerShape(999.dp))
                                            .background(AppColors.goldLight)
                                            .clickable { load() }
                                            .padding(horizontal = 20.dp, vertical = 8.dp),
                            color = AppColors.gold,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                    )
                }
            }
        } else {
            // The non-null assertion relies on the success path having assigned tracking before
            // loading turned false.
            val data = tracking!!
            LazyColumn(
                    modifier = Modifier.weight(1f).fillMaxWidth(),
                    contentPadding = PaddingValues(16.dp),
            ) {
                item {
                    Column(modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp)) {
                        // A null status falls back to the generic heading text.
                        Text(
                                text = data.status ?: "物流信息",
                                fontSize = 15.sp,
                                fontWeight = FontWeight.Bold,
                                color = AppColors.gold
                        )
                        // A null number becomes empty, so the line then reads as the company name
                        // plus a space, and a tap copies an empty string.
                        val number = data.expressSerialNumber.orEmpty()
                        // The carrier line is shown only when a company name exists; a number
                        // alone is never displayed.
                        if (!data.deliveryCompanyName.isNullOrBlank()) {
                            Text(
                                    text = "${data.deliveryCompanyName} $number",
                                    modifier =
                                            Modifier.padding(top = 4.dp).clickable {
                                                // Only the number is copied, not the company name.
                                                clipboard.setText(AnnotatedString(number))
                                                Toast.makeText(context, "已复制", Toast.LENGTH_SHORT)
                                                        .show()
                                            },
                                    fontSize = 12.sp,
                                    color = AppColors.gray
                            )
                        }
                    }
                }
                val trackList = data.cleanTrackList
                // hasTrack decides between the timeline and the placeholder, while the rows
                // themselves come from cleanTrackList.
                if (data.hasTrack) {
                    // Index 0 is highlighted as first and the last index is flagged isLast. With
                    // three nodes, row 0 is first and row 2 is last; a single node is both.
                    // hideLine is always false here.
                    itemsIndexed(trackList) { i, node ->
                        ShowLogisticsItem(
                                node = node,
                                isFirst = i == 0,
                                isLast = i == trackList.size - 1,
                                hideLine = false
                        )
                    }
                } else {
                    item {
                        Text(
                                text = "暂无物流跟踪信息",
                                fontSize = 13.sp,
                                color = AppColors.muted,
                                modifier = Modifier.padding(20.dp)
                        )
                    }
                }
            }
        }
    }
}

/** One timeline row: line segments with a dot on the left, time, description and extras on the right. */
@Composable
fun ShowLogisticsItem(
        node: MallTrackingNode,
        isFirst: Boolean,
        isLast: Boolean,
        hideLine: Boolean
) {
    // IntrinsicSize.Min sizes the row to its taller child, the text column. This lets the left
    // column's fillMaxHeight and the weighted bottom segment reach exactly to the row's bottom and
    // meet the next row's top segment.
    Row(
            modifier =
                    Modifier.fillMaxWidth()
                            .height(IntrinsicSize.Min)
                            .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.Top,
    ) {
        Column(
                modifier = Modifier.width(18.dp).fillMaxHeight(),
                horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The fixed 18dp top segment places the dot below the row top; it is transparent on the
            // first row and divider otherwise.
            Box(
                    modifier =
                            Modifier.width(1.dp)
                                    .height(18.dp)
                                    .background(if (isFirst) Color.Transparent else AppColors.divider)
            )
            // The first node's dot is 10dp and gold; the others are 8dp and gray2.
            Box(
                    modifier =
                            Modifier.size(if (isFirst) 10.dp else 8.dp)
                                    .clip(CircleShape)
                                    .background(if (isFirst) AppColors.gold else AppColors.gray2)
            )
            // Takes whatever height remains in the row, so the line grows with long descriptions.
            Box(
                    modifier =
                            Modifier.width(1.dp)
                                    .weight(1f)
                                    .background(
                                            if (isLast) Color.Transparent
                                            else if (hideLine) AppColors.goldLight
                                            else AppColors.divider
                                    )
            )
        }
        Column(modifier = Modifier.weight(1f).padding(start = 10.dp, top = 12.dp, bottom = 12.dp)) {
            // A blank time hides the time text and drops the description's 3dp top gap to 0.
            if (!node.time.isBlank()) {
                Text(
                        text = node.time,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        color = if (isFirst) AppColors.orange else AppColors.muted
                )
            }
            Text(
                    text = node.desc,
                    modifier = Modifier.padding(top = if (!node.time.isBlank()) 3.dp else 0.dp),
                    fontSize = 13.sp,
                    lineHeight = 19.sp,
                    color = if (isFirst) AppColors.orange else AppColors.ink
            )
            // Nulls are dropped, then blanks, and the rest are joined with two spaces. Status "A"
            // with location "B" gives "A  B"; status "A" with a null location gives "A".
            val extras =
                    listOfNotNull(node.status, node.location)
                            .filter { !it.isBlank() }
                            .joinToString("  ")
            // Nothing is drawn when neither status nor location has text.
            if (!extras.isBlank()) {
                Text(
                        text = extras,
                        modifier = Modifier.padding(top = 4.dp),
                        fontSize = 11.sp,
                        color = AppColors.gray
                )
            }
        }
    }
}

/*
 * Shows the signed-in user's certificates in one of two layouts, picked by the layout mode from
 * the composition local. In SPLIT mode the state is handed to CertificateScreen, which receives
 * the list, the selected id and that certificate's fetched detail. In other modes the screen draws
 * its own column of CertCard entries, and each card pushes a detail destination. The list, loading
 * flag, error text, selected id and detail live in remembered state; load fills the list and
 * selectCert fetches one detail at a time. formatDate turns an issue time in seconds into a day
 * string.
 */
@file:JvmName("CertScreenKt")

package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.ApiCallHelper
import com.gartevio.guoxue.data.CertDetail
import com.gartevio.guoxue.data.CertItem
import com.gartevio.guoxue.data.CertMineFetch
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.nav.LocalGxLayoutMode
import com.gartevio.guoxue.ui.theme.AppTypography
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Shared by every formatDate call; the pattern yields year-month-day in the JVM default time zone.
 */
private val certDateFmt = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)

/**
 * Tapping anywhere on the card runs onClick; the gradient panel holds an emblem, the set title and
 * the certificate title, and a footer shows the issue date.
 */
@Composable
fun CertCard(theme: DensityScale, cert: CertItem, onClick: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(theme.toPxFloat(12))).background(ColorPalette.surface)
            .clickable(onClick = onClick).padding(theme.toPxFloat(13))
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(theme.toPxFloat(8)))
                .background(Brush.verticalGradient(listOf(Color(0xFFFBF5EA), Color(0xFFF3E7CF))))
                .padding(vertical = theme.toPxFloat(20)),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box(
                modifier = Modifier.size(theme.toPxFloat(46)).clip(CircleShape).background(ColorPalette.primary),
                contentAlignment = Alignment.Center,
            ) {
                Text("观", color = Color.White, fontSize = theme.toPxPacked(22), fontWeight = FontWeight.Medium, fontFamily = AppTypography.serifFamily)
            }
            Spacer(Modifier.height(theme.toPxFloat(12)))
            // A blank setTitle falls back to a fixed heading, so the panel never shows an empty
            // title line.
            val name = cert.setTitle
            Text(if (name.isBlank()) "结业证书" else name, color = ColorPalette.ink, fontSize = theme.toPxPacked(18), fontWeight = FontWeight.SemiBold, fontFamily = AppTypography.serifFamily)
            Spacer(Modifier.height(theme.toPxFloat(6)))
            // Long titles are cut to one line with an ellipsis so every card keeps the same panel
            // height.
            Text(cert.title, color = ColorPalette.textSecondary, fontSize = theme.toPxPacked(13), overflow = TextOverflow.Ellipsis, maxLines = 1)
        }
        Spacer(Modifier.height(theme.toPxFloat(14)))
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = theme.toPxFloat(6)), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) lets the date take the spare width and pushes the share label to the
            // right edge; a non-positive issue time leaves only the prefix text.
            Text("颁发于 " + formatDate(cert.issuedTime), modifier = Modifier.weight(1f), color = ColorPalette.textSecondary, fontSize = theme.toPxPacked(12))
            // This label has no click handler of its own, so a tap on it goes to the card's
            // onClick.
            Text("保存 / 分享", color = ColorPalette.primary, fontSize = theme.toPxPacked(13))
        }
    }
}

@Composable
fun CertScreen(nav: NavActions) {
    val theme = rememberDesignScale()
    val scope = rememberCoroutineScope()
    val layoutMode = LocalGxLayoutMode.current
    val certs = remember { mutableStateOf(emptyList<CertItem>()) }
    // Starts true so the first frame shows the spinner before load has run.
    val loading = remember { mutableStateOf(true) }
    val error = remember { mutableStateOf<String?>(null) }
    val selectedId = remember { mutableStateOf<Int?>(null) }
    val detail = remember { mutableStateOf<CertDetail?>(null) }

    // Calling this again with the already selected id returns early and does not fetch again.
    // Otherwise it clears the old detail, so the previous certificate is not shown while the new
    // one loads. For example, select 5 and then 7 quickly: if the reply for 5 arrives after
    // selectedId became 7, the check below drops it.
    fun selectCert(cert: CertItem) {
        if (selectedId.value == cert.id) return
        selectedId.value = cert.id
        detail.value = null
        scope.launch {
            // A failed or empty reply leaves detail null for the current selection.
            val r = ApiCallHelper.safeCall { ApiCallHelper.api.getCertDetail(cert.id) }
            // Ignore a detail that arrives after another certificate was selected
            if (r.isSuccess && r.data != null && selectedId.value == cert.id) {
                detail.value = r.data
            }
        }
    }

    // On success a null payload becomes an empty list, so the empty-state message shows instead of
    // an error; on failure the existing list is kept and error gets the server message or a fixed
    // fallback.
    suspend fun load() {
        loading.value = true
        val r = ApiCallHelper.safeCall { CertMineFetch().fetch() }
        if (r.isSuccess) { certs.value = r.data ?: emptyList(); error.value = null }
        else { error.value = r.msg.ifBlank { "加载失败" } }
        loading.value = false
    }

    // Moving between branches drops one LaunchedEffect and starts the other, so load runs again
    // each time a branch is entered.
    when (layoutMode) {
        LayoutMode.SPLIT -> {
            CertificateScreen(
                nav = nav,
                certs = certs.value,
                loading = loading.value,
                errorMsg = error.value,
                selectedId = selectedId.value,
                selectedDetail = detail.value,
                onSelect = { selectCert(it) },
            )
            // Keyed on Unit, so it runs once for as long as this branch stays composed.
            LaunchedEffect(Unit) {
                load()
                // Split layout shows the first certificate's detail when nothing is selected yet
                val first = certs.value.firstOrNull()
                // The auto-selection happens only when the user has not already picked a
                // certificate during loading and the list has at least one entry.
                if (isActive && layoutMode == LayoutMode.SPLIT && selectedId.value == null && first != null) selectCert(first)
            }
        }

        else -> {
            Column(modifier = Modifier.fillMaxSize().background(ColorPalette.background)) {
                Box(modifier = Modifier.fillMaxWidth().height(theme.toPxFloat(50)).background(ColorPalette.surface)) {
                    // The back glyph pops the navigation stack.
                    Text("‹", color = ColorPalette.ink, fontSize = theme.toPxPacked(22), modifier = Modifier.align(Alignment.CenterStart).padding(start = theme.toPxFloat(14)).clickable { nav.pop() })
                    Text("我的证书", modifier = Modifier.align(Alignment.Center), fontFamily = AppTypography.serifFamily, fontSize = theme.toPxPacked(16), fontWeight = FontWeight.Bold, color = ColorPalette.ink)
                    // The count badge appears only when at least one certificate has loaded.
                    if (certs.value.isNotEmpty()) {
                        Text("已获 ${certs.value.size} 张", modifier = Modifier.align(Alignment.CenterEnd).padding(end = theme.toPxFloat(18)), color = ColorPalette.textSecondary, fontSize = theme.toPxPacked(12))
                    }
                }
                Box(Modifier.fillMaxWidth().height(1.dp).background(ColorPalette.line))
                // The checks run in this order: loading, then error, then list, then empty. An
                // error message therefore replaces a list kept from an earlier successful load.
                if (loading.value) {
                    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator(color = ColorPalette.primary) }
                } else if (error.value != null) {
                    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        Text(error.value!!, color = ColorPalette.textSecondary, fontSize = 13.sp)
                    }
                } else if (certs.value.isNotEmpty()) {
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(horizontal = theme.toPxFloat(18), vertical = theme.toPxFloat(12)),
                        verticalArrangement = Arrangement.spacedBy(theme.toPxFloat(14)),
                    ) {
                        // Keys are certificate ids, so items keep their identity when the list is
                        // replaced; duplicate ids make LazyColumn throw. A tap pushes the
                        // CertDetail destination for that id instead of selecting it in place.
                        items(certs.value, key = { it.id }) { cert ->
                            CertCard(theme = theme, cert = cert, onClick = { nav.push(NavDestination.CertDetail(cert.id)) })
                        }
                    }
                } else {
                    Box(Modifier.fillMaxSize().padding(40.dp), contentAlignment = Alignment.Center) {
                        Text("暂无证书，完成学习即可申领", color = ColorPalette.textSecondary, fontSize = 13.sp, textAlign = TextAlign.Center)
                    }
                }
            }
            // The single-column branch only loads and never auto-selects, because selection is
            // used by the split layout alone.
            LaunchedEffect(Unit) {
                load()
            }
        }
    }
}

/**
 * Zero or negative seconds return an empty string. Otherwise seconds are scaled to milliseconds,
 * so 86400 becomes 86400000 ms and renders as 1970-01-02 when the default zone is UTC.
 */
fun formatDate(sec: Long): String {
    if (sec <= 0) return ""
    return certDateFmt.format(Date(sec * 1000))
}

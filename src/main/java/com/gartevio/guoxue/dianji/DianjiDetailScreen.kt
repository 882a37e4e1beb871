/*
 * Shows one classic book's detail page: a header, a search entry, a summary card with reading and
 * offline buttons, and a collapsible list of volumes and their pieces. DianjiDetailScreen loads
 * the book status once per bookId and merges local and server reading progress. It also publishes
 * the volumes to DianjiState and picks which volume starts expanded. It then passes plain values
 * and callbacks down to BookSummaryCard and VolumeList. Offline download, refresh and delete run
 * in a remembered coroutine scope and write offMeta, downloading and toast, which the summary
 * label, the management dialog and the toast host read back.
 */
package com.gartevio.guoxue.dianji

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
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
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.R
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.AppTypography
import com.gartevio.guoxue.ui.theme.ColorPalette
import kotlinx.coroutines.launch

/**
 * A stateless card that draws the cover, title, a metadata line and two pill buttons; the caller
 * decides what the offline pill says and what each click does.
 */
@Composable
internal fun BookSummaryCard(
    book: Book,
    progress: DjProgress?,
    label: String,
    downloaded: Boolean,
    onOfflineClick: () -> Unit,
    onContinueClick: () -> Unit,
) {
    val primary = ColorPalette.primary()
    val ink = ColorPalette.ink()
    val sec = ColorPalette.textSec()
    // The primary pill reads "继续读 <title>" only when progress exists and its title is not blank; a
    // null progress or a blank title falls back to "开始阅读".
    val cont = if (progress != null && progress.title.isNotBlank()) "继续读 ${progress.title}" else "开始阅读"
    Row(
        Modifier
            .fillMaxWidth()
            .padding(top = 12.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(ColorPalette.card())
            .padding(13.dp)
    ) {
        BookCover(book.title, Modifier.size(width = 58.dp, height = 78.dp), 12)
        Column(Modifier.padding(start = 13.dp).weight(1f)) {
            Text(
                book.title,
                color = ink,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppTypography.serifFamily(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // Metadata is collected only where it carries information and then joined with " · ".
            // For example, a blank author, 3 volumes and originals with 40 pages give "3 卷 · 含原图
            // 40 页". An empty list joins to an empty string, so the metadata Text is skipped.
            val parts = mutableListOf<String>()
            if (book.author.isNotBlank()) parts.add(book.author)
            if (book.volumeCount > 0) parts.add("${book.volumeCount} 卷")
            // The original-image count shows only when the flag is set and the page count is
            // positive.
            if (book.hasOriginal && book.originalPages > 0) parts.add("含原图 ${book.originalPages} 页")
            val meta = parts.joinToString(" · ")
            if (meta.isNotBlank()) Text(meta, Modifier.padding(start = 0.dp, top = 5.dp), color = sec, fontSize = 11.sp)
            if (book.finishedVolumes > 0) Text("已完成释文 ${book.finishedVolumes} 卷", Modifier.padding(start = 0.dp, top = 2.dp), color = sec, fontSize = 11.sp)
            Row(Modifier.padding(top = 9.dp), horizontalArrangement = Arrangement.spacedBy(7.dp)) {
                Text(cont, color = Color.White, fontSize = 11.sp, fontWeight = FontWeight.Medium,
                    modifier = Modifier
                        .clip(RoundedCornerShape(999.dp))
                        .background(primary)
                        .clickable(onClick = onContinueClick)
                        .padding(horizontal = 12.dp, vertical = 5.dp)
                )
                // The colors follow downloaded and turn gold once a copy exists, while the text
                // comes from label, so the caller can show "下载中…" over either look.
                Text(
                    label,
                    color = if (downloaded) ReaderColors.gold() else ColorPalette.inkSoft(),
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Medium,
                    modifier = Modifier
                        .clip(RoundedCornerShape(999.dp))
                        .background(if (downloaded) ReaderColors.goldSoft() else ColorPalette.chip())
                        .clickable(onClick = onOfflineClick)
                        .padding(horizontal = 12.dp, vertical = 5.dp)
                )
            }
        }
    }
}

/**
 * The repository and all UI state are remembered, so they survive recomposition. bookId is read
 * from DianjiState on every composition.
 */
@Composable
fun DianjiDetailScreen(nav: NavActions) {
    val repo = remember { DianjiRepository() }
    val bookId = DianjiState.bookId()
    
    // Starts from the brief book held in DianjiState, so the title can show before loading
    // finishes; an empty Book() is used when there is no brief.
    var book by remember { mutableStateOf(DianjiState.bookBrief() ?: Book()) }
    var progress by remember { mutableStateOf<DjProgress?>(null) }
    var volumes by remember { mutableStateOf(emptyList<Volume>()) }
    var expanded by remember { mutableStateOf(setOf<Int>()) }

    var loading by remember { mutableStateOf(true) }
    var err by remember { mutableStateOf("") }
    var offlineMode by remember { mutableStateOf(false) }
    var sample by remember { mutableStateOf(false) }
    // Read synchronously from the offline cache, so the pill shows "已离线" at once when a copy for
    // this bookId exists.
    var offMeta by remember(bookId) { mutableStateOf<OfflineMeta?>(DianjiOfflineCache.meta(bookId)) }
    var offMenu by remember { mutableStateOf(false) }
    var downloading by remember { mutableStateOf(false) }
    var toast by remember { mutableStateOf("") }
    val scope = rememberCoroutineScope()

    // Keyed on bookId, so the load reruns when the id changes. loading and err are reset first so
    // a previous error is not shown during the new load.
    LaunchedEffect(bookId) {
        loading = true; err = ""
        val r = repo.fetchBookStatus(bookId)
        if (r.isSuccess) {
            val d = r.data ?: BookDetailData()
            // The repository marks a result served from the offline copy with msg "offline"; any
            // other message hides the offline notice.
            offlineMode = r.msg == "offline"
            // A book with id 0 counts as empty, so the brief from DianjiState is kept instead of
            // blanking the title.
            if (d.book.id != 0) book = d.book
            volumes = d.volumes
            // Local and server progress are combined by DjProgressStore.merge; the rule for
            // choosing between them lives there.
            progress = DianjiStore.pickContinue(DianjiStore.localProgress().firstOrNull { it.bookId == bookId }, d.progress)
            
            // Shares the loaded volumes through DianjiState so other code that reads it sees the
            // same list.
            DianjiState.volumes = d.volumes

            // Open the volume of the last position, else the first volume that has pieces
            val target = if (DianjiState.volumeId() != 0) {
                DianjiState.volumeId()
            } else {
                // When DianjiState has no selected volume, the server progress volume is used; a
                // missing progress gives 0, meaning none.
                d.progress?.volumeId ?: 0
            }
            // Example: a target of 5 that exists gives {5}. A target of 5 that is missing, or a
            // target of 0, opens the first volume with pieces; for volumes [1 with no pieces, 2
            // with 3 pieces] that gives {2}. When no volume has pieces, nothing opens.
            expanded = when {
                target != 0 -> {
                    if (d.volumes.any { it.id == target }) {
                        setOf(target)
                    } else {
                        // Reads the state variable volumes, which was already assigned from
                        // d.volumes above, so it sees the fresh list.
                        volumes.firstOrNull { it.pieces.isNotEmpty() }?.let { setOf(it.id) } ?: emptySet()
                    }
                }
                else -> volumes.firstOrNull { it.pieces.isNotEmpty() }?.let { setOf(it.id) } ?: emptySet()
            }
        } else {
            // A 404 means the book was taken down and gets a fixed message; any other failure
            // shows the repository's message.
            err = if (r.code == 404) "该书已下架" else r.msg
        }
        // Runs after both branches, so the sample banner reflects the latest load either way.
        // loading is cleared last, so the list appears only after every other state is set.
        sample = repo.isLastFromFixture
        loading = false
    }

    Box(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxSize().background(ColorPalette.page())) {
            // The eyebrow falls back to "典籍" while the title is still blank.
            TitleBlock(
                if (book.title.isBlank()) "典籍" else book.title,
                null,
                nav.back,
                null,
                null,
            )
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 24.dp)
            ) {
                SearchBar("检索条文", SearchScope.CONTENT.label, onClick = { nav.openDianjiSearch() })
                PlaceholderNotice(sample)
                if (offlineMode) {
                    Text("网络不可用,正在阅读离线版本", Modifier.padding(top = 8.dp), color = ReaderColors.gold(), fontSize = 11.sp)
                }
                // An active download takes priority over cache state, so refreshing an existing
                // copy shows "下载中…" instead of "已离线".
                val summaryLabel = when {
                    downloading -> "下载中…"
                    offMeta != null -> "已离线"
                    else -> "下载离线"
                }
                // Continue picks the progress volume, or else the first volume with pieces. It
                // then picks the progress piece within it, or else that volume's first piece. It
                // navigates only when both a volume and a piece were found.
                BookSummaryCard(
                    book = book,
                    progress = progress,
                    label = summaryLabel,
                    downloaded = offMeta != null,
                    onOfflineClick = {
                        if (offMeta != null) {
                            // With a copy present, a tap opens the management dialog instead of
                            // downloading again.
                            offMenu = true
                        } else if (!downloading) {
                            // The downloading flag is set before launching and checked above, so
                            // repeated taps while a download runs start nothing new.
                            downloading = true
                            scope.launch {
                                val r = repo.downloadOffline(bookId, book)
                                // On success the returned meta replaces offMeta, which turns the
                                // pill into "已离线"; on failure the message goes to the toast.
                                // Either way downloading is cleared next.
                                if (r.isSuccess) offMeta = r.data else toast = r.msg
                                downloading = false
                            }
                        }
                    },
                    onContinueClick = {
                        val p = progress
                        val volume = volumes.firstOrNull { it.id == p?.volumeId }
                            ?: volumes.firstOrNull { it.pieces.isNotEmpty() }
                        val piece = volume?.pieces?.firstOrNull { it.id == p?.pieceId } ?: volume?.pieces?.firstOrNull()
                        if (volume != null && piece != null) nav.select(volume, piece)
                    },
                )

                // The order matters: loading, then error, then an empty catalog. A failed load
                // therefore shows its error and never "本书暂无目录", even though volumes stays empty.
                // The highlighted piece is DianjiState's piece when it is non-zero, else the
                // progress piece, else 0.
                when {
                    loading -> Text("加载中…", Modifier.padding(top = 20.dp), color = ColorPalette.textWeak(), fontSize = 12.5.sp)
                    err.isNotBlank() -> Text(err, Modifier.padding(top = 20.dp), color = ColorPalette.textWeak(), fontSize = 12.5.sp)
                    volumes.isEmpty() -> Text("本书暂无目录", Modifier.padding(top = 20.dp), color = ColorPalette.textWeak(), fontSize = 12.5.sp)
                    else -> VolumeList(
                        volumes = volumes,
                        expanded = expanded,
                        selectedPieceId = DianjiState.pieceId().takeIf { it != 0 } ?: progress?.pieceId ?: 0,
                        onToggle = { id -> expanded = if (expanded.contains(id)) expanded - id else expanded + id },
                        onPieceClick = { v, p -> nav.select(v, p) }
                    )
                }
            }
        }

        // The dialog shows only while offMenu is true, which the offline pill sets only when a
        // copy exists.
        if (offMenu) {
            AlertDialog(
                onDismissRequest = { offMenu = false },
                confirmButton = {
                    CheckUpdateAction(onClick = {
                        offMenu = false
                        if (!downloading) {
                            downloading = true
                            scope.launch {
                                // Refresh reuses the same download call as the first download and
                                // handles the result the same way as the pill path.
                                val r = repo.downloadOffline(bookId, book)
                                if (r.isSuccess) offMeta = r.data else toast = r.msg
                                downloading = false
                            }
                        }
                    })
                },
                dismissButton = {
                    Text(
                        "删除离线",
                        Modifier
                            .clickable {
                                offMenu = false
                                scope.launch {
                                    // A successful delete clears offMeta, so the pill returns to
                                    // "下载离线"; a failure keeps the cache state and shows the
                                    // message. The downloading flag is not touched here.
                                    val r = repo.deleteOffline(bookId)
                                    if (r.isSuccess) offMeta = null else toast = r.msg
                                }
                            }
                            .padding(8.dp),
                        color = ColorPalette.danger(),
                        fontSize = 14.sp
                    )
                },
                title = {
                    Text("离线《${book.title}》", color = ColorPalette.ink(), fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
                },
                text = {
                    val info = offMeta?.let { "已下载 ${OfflineCatalogUtils.formatSize(it.sizeBytes)},无网时也能阅读正文。" }
                    Text(info ?: "", color = ColorPalette.inkSoft(), fontSize = 13.sp, lineHeight = 19.sp)
                },
                containerColor = ColorPalette.card(),
            )
        }

        // ToastHost gets the current message and a callback that resets toast to an empty string
        // when it is dismissed.
        DjToast(toast) { toast = "" }
    }
}

/**
 * Stateless: each volume is drawn as a header row, followed by its pieces when its id is in
 * expanded. Toggling and piece selection go back to the caller through the callbacks.
 */
@Composable
internal fun VolumeList(
    volumes: List<Volume>,
    expanded: Set<Int>,
    selectedPieceId: Int,
    onToggle: (Int) -> Unit,
    onPieceClick: (Volume, DjPiece) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(ColorPalette.card())
    ) {
        volumes.forEachIndexed { index, volume ->
            val open = expanded.contains(volume.id)
            // A divider goes before every volume except the first, so no line sits at the card's
            // top edge.
            if (index > 0) {
                Box(modifier = Modifier.fillMaxWidth().height(1.dp).background(ColorPalette.line()))
            }
            // Volume Row
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(ColorPalette.cardSoft())
                    .clickable { onToggle(volume.id) }
                    .padding(horizontal = 14.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    volume.displayLabel,
                    modifier = Modifier.weight(1f),
                    color = ColorPalette.ink(),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = AppTypography.serifFamily(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // An open volume shows "已展开" in place of its piece count.
                Text(
                    if (open) "已展开" else "${volume.pieceCount} 篇",
                    modifier = Modifier.padding(end = 9.dp),
                    color = ColorPalette.textWeak(),
                    fontSize = 10.sp,
                    fontFamily = monoFamily()
                )
                // The chevron turns 90 degrees to point down while the volume is open.
                Icon(
                    painterResource(R.drawable.ic_disc_chevron),
                    null,
                    Modifier.size(14.dp).rotate(if (open) 90f else 0f),
                    tint = ColorPalette.textWeak()
                )
            }
            if (open) {
                volume.pieces.forEach { piece ->
                    val isSelected = piece.id == selectedPieceId
                    // Each piece row has a divider above it, separating it from the volume header
                    // or from the previous piece.
                    Box(modifier = Modifier.fillMaxWidth().height(1.dp).background(ColorPalette.line()))
                    // Piece Row
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(if (isSelected) ColorPalette.primarySoft() else ColorPalette.card())
                            .clickable { onPieceClick(volume, piece) }
                            .padding(start = 26.dp, end = 14.dp, top = 12.dp, bottom = 12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            piece.title,
                            modifier = Modifier.weight(1f),
                            color = if (isSelected) ColorPalette.primary() else ColorPalette.ink(),
                            fontSize = 13.5.sp,
                            fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Normal,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        // The annotation badge appears only for a positive count.
                        if (piece.annotationCount > 0) {
                            Text(
                                "批注 ${piece.annotationCount}",
                                modifier = Modifier
                                    .padding(end = 10.dp)
                                    .clip(RoundedCornerShape(5.dp))
                                    .background(ReaderColors.goldSoft())
                                    .padding(horizontal = 6.dp, vertical = 2.dp),
                                color = ReaderColors.gold(),
                                fontSize = 9.5.sp,
                                fontWeight = FontWeight.SemiBold
                            )
                        }
                        // Page numbers are padded to two digits, so 7 gives "页 07" and 123 gives
                        // "页 123". A non-positive page renders an empty Text rather than dropping
                        // the element.
                        Text(
                            if (piece.pageNo > 0) "页 %02d".format(piece.pageNo) else "",
                            color = ColorPalette.textWeak(),
                            fontSize = 10.sp,
                            fontFamily = monoFamily()
                        )
                    }
                }
            }
        }
    }
}

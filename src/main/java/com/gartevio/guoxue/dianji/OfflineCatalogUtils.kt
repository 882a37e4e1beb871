/*
 * Turns OfflineData into a BookDetailData catalog. Pieces are grouped by volume id, each listed
 * volume becomes an entry numbered from 1 in list order, and any leftover pieces form a last group
 * with id 0. formatSize turns byte counts into short text.
 */
package com.gartevio.guoxue.dianji

/** 把离线数据按卷分组拼成目录所用的 [BookDetailData]。 */
object OfflineCatalogUtils {
  /** 卷号不在 [OfflineData.volumes] 中的篇目归入 0 号分组，追加为「未分卷」（无卷时为「全书」）。 */
  fun buildCatalog(offline : OfflineData) : BookDetailData {
    val volumeIds = offline.volumes.map { it.id }.toSet()
    // A piece whose volume is not listed moves to key 0, so it shares the group with pieces
    // already numbered 0.
    val piecesByVolId = offline.pieces.groupBy { if (it.volumeId in volumeIds) it.volumeId else 0 }
    val volumes =
      offline.volumes.mapIndexed { idx, vol ->
        val pieces = (piecesByVolId[vol.id] ?: emptyList()).map { DjPiece(it.id, it.title, 0, it.pageNo) }
        // A volume with no pieces still gets an entry, with a count of 0.
        DjVolume(vol.id, idx + 1, vol.label, vol.label, pieces.size, pieces)
      }.toMutableList()
    val uncategorized = piecesForVolume(piecesByVolId, 0)
    if (uncategorized.isNotEmpty()) {
      val noVolume = offline.volumes.isEmpty()
      val uncatLabel = if (noVolume) "全书" else "未分卷"
      // The extra group is numbered after the real volumes, so 3 volumes give it index 4.
      volumes += DjVolume(
        0, volumes.size + 1, uncatLabel, uncatLabel,
        uncategorized.size, uncategorized
      )
    }
    return BookDetailData(offline.book, volumes)
  }

  fun piecesForVolume(
    piecesByVolId: Map<Int, List<OfflinePiece>>,
    volId: Int,
  ): List<DjPiece> =
    (piecesByVolId[volId] ?: emptyList()).map { DjPiece(it.id, it.title, 0, it.pageNo) }

  fun formatSize(bytes : Long) : String =
    when {
      // Example: 1572864 bytes gives "1.5 MB", and 2047 bytes gives "1 KB" because integer
      // division cuts off the remainder.
      bytes >= 1024 * 1024 -> String.format("%.1f MB", bytes / 1024.0 / 1024.0)
      bytes >= 1024 -> "${bytes / 1024} KB"
      else -> "$bytes B"
    }

}

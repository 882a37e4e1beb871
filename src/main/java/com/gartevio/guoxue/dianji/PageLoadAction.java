/*
 * Runs a click action chosen by kind. Kind 0 picks a piece to read, from the saved progress or
 * else from the volume list, stores the piece and volume ids in DianjiState and pushes the
 * DianjiRead destination. Any other kind hands both states and the navigator to
 * ExamScreens.onSubmitClick. For kind 0, selectedState must hold a DjProgress or null and
 * listState a List of Volume.
 */
package com.gartevio.guoxue.dianji;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.gartevio.guoxue.ui.exam.ExamScreens;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;
import java.util.Iterator;
import java.util.List;

public final class PageLoadAction implements Function0 {
  public final int kind;
  public final NavActions navigator;
  public final MutableState selectedState;
  public final MutableState listState;

  public PageLoadAction(NavActions navigator, MutableState selectedState, MutableState mutableState, int kind) {
    this.kind = kind;
    this.navigator = navigator;
    this.selectedState = selectedState;
    this.listState = mutableState;
  }

  @Override
  public final Object invoke() {
    // Stays 0 when neither the progress nor any volume yields a volume id.
    int volumeId = 0;
    switch (this.kind) {
      case 0:
        DjProgress djProgress = (DjProgress) this.selectedState.getValue();
        MutableState mutableState = this.listState;
        Integer pieceId = null;
        // A saved piece id of 0 is treated the same as having no progress at all.
        if (djProgress == null || (pieceId = djProgress.getPieceId()) == 0) {
          pieceId = null;
        }
        // No saved piece: fall back to the first piece of the first non-empty volume
        if (pieceId == null) {
          Iterator it = ((List) mutableState.getValue()).iterator();
          Object firstVolume;
          while (true) {
            if (it.hasNext()) {
              Object next = it.next();
              if (!((Volume) next).getPieces().isEmpty()) {
                firstVolume = next;
                break;
              }
            } else {
              firstVolume = null;
              break;
            }
          }
          Volume volume = (Volume) firstVolume;
          List<DjPiece> pieces;
          // With no non-empty volume, or when N3.t_2.B gives null for its pieces, pieceId stays
          // null.
          if (volume != null && (pieces = volume.getPieces()) != null) {
            DjPiece djPiece = (DjPiece) kotlin.collections.CollectionsKt.firstOrNull(pieces);
            if (djPiece != null) {
              pieceId = djPiece.getId();
            } else {
              pieceId = null;
            }
          } else {
            pieceId = null;
          }
        }
        // A null pieceId means nothing is stored and no navigation happens.
        if (pieceId != null) {
          int pieceIdValue = pieceId.intValue();
          DianjiState.INSTANCE.getClass();
          DianjiState.setPieceId(pieceIdValue);
          // Progress is read again here; when it exists, its volume id is used even if the piece
          // came from the fallback.
          DjProgress djProgress2 = (DjProgress) this.selectedState.getValue();
          if (djProgress2 == null) {
            // Find the volume that contains the chosen piece
            Iterator it2 = ((List) mutableState.getValue()).iterator();
            Object match = null;
            while (true) {
              if (it2.hasNext()) {
                Object next2 = it2.next();
                List<DjPiece> pieces = ((Volume) next2).getPieces();
                // Empty volumes are skipped; the inner loop stops at the first piece whose id
                // equals the chosen one.
                if (pieces == null || !pieces.isEmpty()) {
                  Iterator it3 = pieces.iterator();
                  while (true) {
                    if (it3.hasNext()) {
                      if (((DjPiece) it3.next()).getId() == pieceIdValue) {
                        match = next2;
                        break;
                      }
                    } else {
                      break;
                    }
                  }
                  // Ends the outer scan at the first volume that holds the piece, so if two
                  // volumes both list piece 12, the earlier one in list order wins.
                  if (match != null) {
                    break;
                  }
                }
              } else {
                match = null;
                break;
              }
            }
            Volume volume2 = (Volume) match;
            if (volume2 != null) {
              volumeId = volume2.getId();
            }
          } else {
            volumeId = djProgress2.getVolumeId();
          }
          // Both ids are written before the push, so they are already stored when the push runs.
          DianjiState.setVolumeId(volumeId);
          this.navigator.getPush().invoke(NavDestination.DianjiRead.INSTANCE);
        }
        break;
      default:
        NavActions navigator = this.navigator;
        ExamScreens.onSubmitClick(this.selectedState, this.listState, navigator);
        break;
    }
    return Unit.INSTANCE;
  }
}

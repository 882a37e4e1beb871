/*
 * Pairs a paragraph's intrinsics with its start and end index; all three fields are fixed when
 * the object is built.
 */
package app.compose.render;

import androidx.compose.ui.text.ParagraphIntrinsics;

public final class TrackSlot {
    public final int startIndex;

    public final int endIndex;

    public final ParagraphIntrinsics source;

    public TrackSlot(
            ParagraphIntrinsics source,
            int startIndex,
            int endIndex) {
        this.source = source;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }
}

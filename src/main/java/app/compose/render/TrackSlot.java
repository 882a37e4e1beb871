/*
 * Pairs a RenderSource with a start and end index; all three fields are fixed when the object is
 * built.
 */
package app.compose.render;

public final class TrackSlot {
    public final int startIndex;

    public final int endIndex;

    public final RenderSource source;

    public TrackSlot(
            RenderSource source,
            int startIndex,
            int endIndex) {
        this.source = source;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }
}

/*
 * Scroll position of a list, read and moved by item index, as AttachmentManagerImpl gives it for
 * a LazyListState.
 */
package scroll;

public interface ProgressSource {
    int itemCount();

    void scrollTo(int index, int offset);

    int firstVisibleOffset();

    int lastVisibleIndex();

    float distanceTo(int index);

    int firstVisibleIndex();
}

/*
 * Serves two roles through one target field: upload, cancel and delete calls forward to the IM
 * interface's attachment manager, while the ProgressSource methods read list state from a
 * LazyListState. Each method casts target to its role's type, so an instance must be used only in the
 * role matching what target holds, or the cast throws ClassCastException.
 */
package app.im;

import com.aliyun.im.IAliVCIMAttachmentManager;
import com.aliyun.im.interaction.ImAttachment;
import com.aliyun.im.interaction.ImAttachmentProgressCallback;
import com.aliyun.im.interaction.ImAttachmentReq;
import com.aliyun.im.interaction.ImInterface;
import com.aliyun.im.interaction.ImRequestId;
import com.aliyun.im.interaction.ImSdkCallback;
import com.aliyun.im.interaction.ImSdkValueCallback;

import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.foundation.lazy.LazyListLayoutInfo;
import androidx.compose.foundation.lazy.LazyListState;

import java.util.List;

import kotlin.collections.CollectionsKt;

import scroll.ProgressSource;

public final class AttachmentManagerImpl implements IAliVCIMAttachmentManager, ProgressSource {
    // Holds either the IM interface or the list state, depending on which role is used.
    public Object target;

    @Override
    public void uploadAttachment(ImRequestId imRequestId, ImAttachmentReq imAttachmentReq, ImSdkValueCallback imSdkValueCallback, ImAttachmentProgressCallback imAttachmentProgressCallback) {
        ((ImInterface) target).getAttachManager().uploadAttachment(imRequestId, imAttachmentReq, imSdkValueCallback, imAttachmentProgressCallback);
    }

    @Override
    public void cancelAttachmentUpload(ImRequestId imRequestId, ImSdkCallback imSdkCallback) {
        ((ImInterface) target).getAttachManager().cancelAttachmentUpload(imRequestId, imSdkCallback);
    }

    @Override
    public void deleteAttachment(ImAttachment imAttachment, ImSdkCallback imSdkCallback) {
        ((ImInterface) target).getAttachManager().deleteAttachment(imAttachment, imSdkCallback);
    }

    @Override
    public int itemCount() {
        return ((LazyListState) target).getLayoutInfo().getTotalItemsCount();
    }

    @Override
    public void scrollTo(int index, int offset) {
        ((LazyListState) target).requestScrollToItem(index, offset);
    }

    @Override
    public int firstVisibleOffset() {
        return ((LazyListState) target).getFirstVisibleItemScrollOffset();
    }

    @Override
    public int lastVisibleIndex() {
        LazyListItemInfo item = CollectionsKt.lastOrNull(((LazyListState) target).getLayoutInfo().getVisibleItemsInfo());
        // Falls back to 0 when lastItem returns null.
        return item != null ? item.getIndex() : 0;
    }

    // Offset of the item with the given index; items not visible are estimated from the average visible item size.
    @Override
    public float distanceTo(int index) {
        LazyListState state = (LazyListState) this.target;
        LazyListLayoutInfo layout = state.getLayoutInfo();
        // Returning early when nothing is visible also keeps the average below from dividing by
        // zero.
        if (layout.getVisibleItemsInfo().isEmpty()) {
            return 0.0F;
        }
        List<LazyListItemInfo> items = layout.getVisibleItemsInfo();
        int size = items.size();
        LazyListItemInfo found = null;
        for (int i = 0; i < size; i++) {
            LazyListItemInfo candidate = items.get(i);
            if (candidate.getIndex() == index) {
                found = candidate;
                break;
            }
        }
        float distance;
        // Estimate example: visible sizes 100, 120 and 140 give an average of 120 (integer
        // division truncates), and spacing 8 gives a step of 128; with first visible index 3,
        // first offset 20 and target 6, distance is 3 * 128 - 20 = 364. A target before the first
        // visible index gives a negative distance.
        if (found == null) {
            List<LazyListItemInfo> visible = layout.getVisibleItemsInfo();
            int count = visible.size();
            int totalSize = 0;
            for (int i = 0; i < count; i++) {
                totalSize += visible.get(i).getSize();
            }
            int averageSize = totalSize / visible.size();
            int step = layout.getMainAxisItemSpacing() + averageSize;
            distance = (float) ((index - state.getFirstVisibleItemIndex()) * step) - state.getFirstVisibleItemScrollOffset();
        } else {
            // A visible item's own offset is returned as it is, with no estimate.
            distance = found.getOffset();
        }
        return distance;
    }

    @Override
    public int firstVisibleIndex() {
        return ((LazyListState) target).getFirstVisibleItemIndex();
    }
}

/*
 * Runs one of six small actions on a single captured target, picked by state. Mode 0 is the only
 * mode that returns a computed value, a fraction derived from the download percent. Modes 1 and 3
 * share a video or a live room with its title, a typed ShareData target and a resolved cover URL.
 * The remaining modes forward a call to the target itself.
 */
package com.gartevio.guoxue.offline;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.MutableIntState;
import kotlin.ranges.RangesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.gartevio.guoxue.data.LiveOpenRoom;
import com.gartevio.guoxue.data.OvVideoDetail;
import com.gartevio.guoxue.net.ApiUrls;
import com.gartevio.guoxue.share.ShareData;
import com.gartevio.guoxue.share.ShareUrls;
import com.gartevio.guoxue.ui.home.HomeLive;

public final class ShareActionRunner implements Function0 {
    // Selects which of the actions invoke() runs.
    public final int state;
    public final Object target;

    public ShareActionRunner(int state, Object target) {
        this.state = state;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.state) {
            case 0:
                DlSnapshot snapshot = (DlSnapshot) this.target;
                // The percent is divided by 100 and passed with 0.0f and 1.0f to coerceIn; for
                // example, 45.0 becomes 0.45, and a null snapshot gives 0.
                return Float.valueOf(RangesKt.coerceIn((snapshot != null ? snapshot.getPercent() : 0.0f) / 100, 0.0f, 1.0f));
            case 1:
                OvVideoDetail $video = (OvVideoDetail) this.target;
                String title = $video.getTitle();
                ShareData.FreePlayTarget target = new ShareData.FreePlayTarget($video.getId());
                String cover = $video.getCover();
                String strResolveMediaUrl = ApiUrls.INSTANCE.resolveMediaUrl(cover);
                // A cover that resolves to null is replaced by an empty string, so share always
                // receives a non-null URL; mode 3 repeats the same rule.
                if (strResolveMediaUrl == null) {
                    strResolveMediaUrl = "";
                }
                ShareUrls.INSTANCE.share(title, target, strResolveMediaUrl);
                return Unit.INSTANCE;
            case 2:
                ((HomeLive) this.target).getOnOpen().invoke();
                return Unit.INSTANCE;
            case 3:
                LiveOpenRoom $room = (LiveOpenRoom) this.target;
                String title2 = $room.getTitle();
                ShareData.LiveRoomTarget target2 = new ShareData.LiveRoomTarget($room.getId());
                String cover2 = $room.getCover();
                String strResolveMediaUrl2 = ApiUrls.INSTANCE.resolveMediaUrl(cover2);
                if (strResolveMediaUrl2 == null) {
                    strResolveMediaUrl2 = "";
                }
                ShareUrls.INSTANCE.share(title2, target2, strResolveMediaUrl2);
                return Unit.INSTANCE;
            case 4:
                ((MutableIntState) this.target).setIntValue(1);
                return Unit.INSTANCE;
            default:
                ((ManagedActivityResultLauncher) this.target).launch("image/*");
                return Unit.INSTANCE;
        }
    }
}

/*
 * Acts on a course through a MutableState whose content depends on mode. Mode 0 reads a
 * DiscoverVideoDetail from state and shares its title, a DiscoverPlayTarget for courseId and a
 * resolved cover URL. Any other mode stores a new PillarSlot for courseId, with true, into state.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.runtime.MutableState;
import com.gartevio.guoxue.data.DiscoverVideoDetail;
import com.gartevio.guoxue.data.PillarSlot;
import com.gartevio.guoxue.net.ApiUrls;
import com.gartevio.guoxue.share.ShareData;
import com.gartevio.guoxue.share.ShareUrls;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShareCourseAction implements Function0 {
    public final int mode;

    public final int courseId;

    public final MutableState state;

    public ShareCourseAction(int courseId, MutableState state, int mode) {
        this.mode = mode;
        this.courseId = courseId;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                DiscoverVideoDetail detail = (DiscoverVideoDetail) state.getValue();
                // If no detail has been loaded there is nothing to share, so invoke returns
                // without side effects.
                if (detail == null) {
                    return Unit.INSTANCE;
                }

                ShareUrls shareUrls = ShareUrls.INSTANCE;
                String title = detail.getTitle();
                ShareData.DiscoverPlayTarget target = new ShareData.DiscoverPlayTarget(courseId);
                ApiUrls apiUrls = ApiUrls.INSTANCE;
                String coverPath = detail.getCover();
                apiUrls.getClass();
                String cover = ApiUrls.resolveMediaUrl(coverPath);
                // A null result from resolveMediaUrl is replaced by the empty string, so share
                // always receives a non-null cover.
                if (cover == null) {
                    cover = "";
                }

                shareUrls.getClass();
                shareUrls.share(title, target, cover);
                return Unit.INSTANCE;
            }
            default: {
                PillarSlot slot = new PillarSlot(courseId, true);
                state.setValue(slot);
                return Unit.INSTANCE;
            }
        }
    }
}

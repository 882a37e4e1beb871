/*
 * Runs a deferred action on one LiveOpenRoom: a() makes a replay tracking call for variant 0, or
 * shares the room for any other variant, and always returns Unit.INSTANCE.
 */
package com.gartevio.guoxue.ui.live;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.gartevio.guoxue.data.LiveOpenRoom;
import com.gartevio.guoxue.net.ApiUrls;
import com.gartevio.guoxue.share.ShareData;
import com.gartevio.guoxue.share.ShareUrls;
import com.gartevio.guoxue.track.Track;

public final class LiveItemAction implements Function0 {
    public final int $variant;
    public final LiveOpenRoom $item;

    public LiveItemAction(LiveOpenRoom $item, int $variant) {
        this.$variant = $variant;
        this.$item = $item;
    }

    @Override
    public final Object invoke() {
        switch (this.$variant) {
            case 0:
                return trackReplay(this.$item);
            default:
                return shareRoom(this.$item);
        }
    }

    private static Object trackReplay(LiveOpenRoom item) {
        // Only the room id is passed on; nothing else from the item is read.
        Track.INSTANCE.trackReplayPlay(item.getId());
        return Unit.INSTANCE;
    }

    private static Object shareRoom(LiveOpenRoom item) {
        String title = item.getTitle();
        ShareData.LiveRoomTarget target = new ShareData.LiveRoomTarget(item.getId());
        String cover = ApiUrls.resolveMediaUrl(item.getCover());
        // A null resolved cover becomes an empty string, so share never gets null as its cover
        // argument.
        ShareUrls.INSTANCE.share(title, target, cover == null ? "" : cover);
        return Unit.INSTANCE;
    }
}

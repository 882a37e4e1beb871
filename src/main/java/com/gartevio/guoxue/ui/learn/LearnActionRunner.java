/*
 * A no-argument callback whose untyped target is cast according to kind: a snapshot list, an
 * upload picker state, a live room, or an i3.a_2 value. Each kind performs one action on its
 * target and returns Unit, except the last kind, which returns whatever u4.c_2.b_2.a gives.
 */
package com.gartevio.guoxue.ui.learn;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.gartevio.guoxue.data.LiveOpenRoom;
import com.gartevio.guoxue.net.ApiUrls;
import com.gartevio.guoxue.share.ShareData;
import com.gartevio.guoxue.share.ShareUrls;
import com.gartevio.guoxue.ui.live.UploadPickerState;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class LearnActionRunner implements Function0 {
    public final int kind;
    public final Object target;

    public LearnActionRunner(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                SnapshotStateList list = (SnapshotStateList) this.target;
                // On an empty list getLastIndex gives -1, so this kind must only run when the list
                // holds at least one entry.
                list.remove(CollectionsKt.getLastIndex(list));
                return Unit.INSTANCE;
            }
            case 1:
                ((UploadPickerState) this.target).getPick().invoke();
                return Unit.INSTANCE;
            case 2: {
                LiveOpenRoom room = (LiveOpenRoom) this.target;
                String title = room.getTitle();
                ShareData.LiveRoomTarget shareTarget = new ShareData.LiveRoomTarget(room.getId());
                String cover = ApiUrls.resolveMediaUrl(room.getCover());
                // A null resolved cover URL is replaced by an empty string, so share always gets a
                // non-null image argument.
                ShareUrls.share(title, shareTarget, cover == null ? "" : cover);
                return Unit.INSTANCE;
            }
            default: {
                u4.c_2 companion = u4.c_2.n;
                return u4.c_2.b_2.a(((i3.a_2) this.target).f);
            }
        }
    }
}

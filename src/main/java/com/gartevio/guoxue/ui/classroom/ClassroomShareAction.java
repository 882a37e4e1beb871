/*
 * Runs one of three share or navigation actions chosen by variant, each built from an int id and
 * one Object whose type follows variant. Variant 0 reads a ClassroomDetail from a p0_2 and shares
 * it through ShareUrls.share with a ClassroomTarget for the id. Variant 1 passes a MingshiItem and
 * the id to MingshiVlogPlayerKt.shareVlog. Any other variant calls LearnContent.NavigateTo with
 * the id and NavActions.
 */
package com.gartevio.guoxue.ui.classroom;

import com.gartevio.guoxue.data.ClassroomDetail;
import com.gartevio.guoxue.data.MingshiItem;
import com.gartevio.guoxue.net.ApiUrls;
import com.gartevio.guoxue.share.ShareData;
import com.gartevio.guoxue.share.ShareUrls;
import com.gartevio.guoxue.ui.discover.MingshiVlogPlayerKt;
import com.gartevio.guoxue.ui.learn.LearnContent;
import com.gartevio.guoxue.ui.nav.NavActions;

public final class ClassroomShareAction implements a_2 {
    public final int variant;
    public final int $id;
    public final Object $nav;

    public ClassroomShareAction(int i, int i2, Object obj) {
        this.variant = i2;
        this.$nav = obj;
        this.$id = i;
    }

    @Override
    public final Object a() {
        switch (this.variant) {
            case 0:
                q1_2 mutableState = (p0_2) this.$nav;
                // The detail is read from the state each time the action runs. When the state
                // holds null, the title falls back to a fixed default, so share always gets a
                // non-null title.
                ClassroomDetail classroomDetail = (ClassroomDetail) mutableState.getValue();
                String title = classroomDetail != null ? classroomDetail.getTitle() : null;
                if (title == null) {
                    title = "线下课程";
                }
                ShareData.ClassroomTarget classroomTarget = new ShareData.ClassroomTarget(this.$id);
                ClassroomDetail classroomDetail2 = (ClassroomDetail) mutableState.getValue();
                // A null detail passes null into resolveMediaUrl, and any null result is replaced
                // by an empty string before sharing.
                String resolveMediaUrl = ApiUrls.resolveMediaUrl(classroomDetail2 != null ? classroomDetail2.getCover() : null);
                if (resolveMediaUrl == null) {
                    resolveMediaUrl = "";
                }
                ShareUrls.share(title, classroomTarget, resolveMediaUrl);
                return r_2.a;
            case 1:
                MingshiVlogPlayerKt.shareVlog((MingshiItem) this.$nav, this.$id);
                return r_2.a;
            default:
                NavActions navActions = (NavActions) this.$nav;
                LearnContent.NavigateTo(this.$id, navActions);
                return r_2.a;
        }
    }

    /**
     * Always selects variant 0. The state must hold a ClassroomDetail or null, or the cast in a()
     * throws.
     */
    public ClassroomShareAction(int i, p0_2 classroomDetail) {
        this.variant = 0;
        this.$id = i;
        this.$nav = classroomDetail;
    }
}

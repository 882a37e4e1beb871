/*
 * Runs one of three fixed responses against the captured Context when invoke() is called. Variant 0
 * shows a Toast with a fixed message. Variant 1 shows a message through the paipan package's showToast.
 * Any other variant opens a fixed link through ProfileExtraScreensKt.openUrl.
 */
package com.gartevio.guoxue.ui.classroom;

import android.content.Context;
import android.widget.Toast;
import com.gartevio.guoxue.ui.paipan.DaliurenRecordsScreenKt;
import com.gartevio.guoxue.ui.ucenter.ProfileExtraScreensKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClassroomToastAction implements Function0 {
    public final int variant;
    public final Context $ctx;

    public ClassroomToastAction(Context context, int i) {
        this.variant = i;
        this.$ctx = context;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The duration argument 0 is Toast.LENGTH_SHORT.
                Toast.makeText(this.$ctx, "报名请联系客服(9:00-21:00)", Toast.LENGTH_SHORT).show();
                return Unit.INSTANCE;
            case 1:
                DaliurenRecordsScreenKt.showToast(this.$ctx, "更多操作开发中,敬请期待");
                return Unit.INSTANCE;
            default:
                ProfileExtraScreensKt.openUrl(this.$ctx, "https://www.app.example/legal/privacy");
                return Unit.INSTANCE;
        }
    }
}

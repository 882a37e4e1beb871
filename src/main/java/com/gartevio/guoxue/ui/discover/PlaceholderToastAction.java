/*
 * Shows one of two fixed short toasts in the held Context when a() runs, then returns Unit.INSTANCE.
 * Kind 0 gives the follow-feature notice; any other kind gives the round-button notice.
 */
package com.gartevio.guoxue.ui.discover;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.content.Context;
import android.widget.Toast;

public final class PlaceholderToastAction implements Function0 {
    // Selects which placeholder message is shown
    public final int kind;
    public final Context context;

    /**
     * The Context comes first and the kind second.
     */
    public PlaceholderToastAction(Context context, int i) {
        this.kind = i;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Context context = this.context;
        switch (i) {
            case 0:
                Toast.makeText(context, "关注功能筹备中", Toast.LENGTH_SHORT).show();
                return Unit.INSTANCE;
            default:
                // Every kind other than 0 lands here.
                Toast.makeText(context, "这颗圆钮稿面只画了图形、没标用途,已记入待确认清单", Toast.LENGTH_SHORT).show();
                return Unit.INSTANCE;
        }
    }
}

/*
 * Replays one of three screens with the composer passed to e(), with the constructor overload
 * fixing kind and how the seven generic fields are filled. Kind 0 shows
 * OrderDetailScreenKt.ConfirmDialog, kind 1 DiscoverScreen, and kind 2
 * LearnScreenKt.renderLearnScreen. Since text, code, data and callback hold different types per
 * kind, each branch casts them back and depends on its matching constructor having been used.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.data.WatermarkConfig;
import com.gartevio.guoxue.ui.discover.DiscoverScreenKt;
import com.gartevio.guoxue.ui.learn.LearnScreenKt;
import com.gartevio.guoxue.ui.learn.PlaybackTimer;
import com.gartevio.guoxue.ui.nav.NavActions;

import java.util.List;

/**
 * 重组 lambda：kind 0 确认对话框，kind 1 发现页，kind 2 学习页。
 */
public final class ShopSaveAction implements Function2 {
    public final int kind;
    public final Object text;
    public final Object code;
    public final Function0 action;
    public final Object data;
    public final Object callback;
    /**
     * The field that O.u_2.d converts differs per branch. Kind 0 converts mask, while kinds 1 and
     * 2 convert flags and pass mask on as a plain int.
     */
    public final int mask;
    public final int flags;

    /**
     * Kind 2. mutHoldPos is stored in mask and reaches renderLearnScreen unconverted.
     */
    public ShopSaveAction(WatermarkConfig wm, String detailText, String t1, int mutHoldPos,
                           Function0 content, PlaybackTimer callback, int changedFlags) {
        this.kind = 2;
        this.data = wm;
        this.text = detailText;
        this.code = t1;
        this.mask = mutHoldPos;
        this.action = content;
        this.callback = callback;
        this.flags = changedFlags;
    }

    @Override
    public final Object invoke(Object cObj, Object intObj) {
        switch (kind) {
            case 0: {
                Composer c = (Composer) cObj;
                // ConfirmDialog takes both ints first: the converted mask, then the raw flags. The
                // composer, the two callbacks and the three strings follow.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.mask | 1);
                OrderDetailScreenKt.ConfirmDialog(
                        flags, this.flags,
                        c,
                        this.action,
                        (Function0) this.callback,
                        (String) this.text,
                        (String) this.code,
                        (String) this.data);
                break;
            }
            case 2: {
                Composer c = (Composer) cObj;
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                String detailText = (String) this.text;
                String t1 = (String) this.code;
                Function0 content = this.action;
                PlaybackTimer timer = (PlaybackTimer) this.callback;
                LearnScreenKt.renderLearnScreen(
                        (WatermarkConfig) this.data,
                        detailText,
                        t1,
                        this.mask,
                        content,
                        timer,
                        c,
                        flags);
                break;
            }
            // Covers kind 1 and any unlisted value. Here text holds the NavActions, and code and
            // data hold the two lists.
            default: {
                Composer c = (Composer) cObj;
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                DiscoverScreenKt.DiscoverScreen(
                        (NavActions) this.text,
                        this.mask,
                        (List) this.code,
                        (List) this.data,
                        this.action,
                        (Function1) this.callback,
                        c,
                        flags);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Kind 1. items goes to code and callbackSerial to data, which is the order DiscoverScreen
     * receives them in.
     */
    public ShopSaveAction(NavActions navigator, int mask, List items,
                                 List callbackSerial, Function0 content,
                                 Function1 mutHoldPos, int changedFlags) {
        this.kind = 1;
        this.text = navigator;
        this.mask = mask;
        this.code = items;
        this.data = callbackSerial;
        this.action = content;
        this.callback = mutHoldPos;
        this.flags = changedFlags;
    }

    /**
     * Kind 0. The int parameters cross over: flags goes into mask and mask into flags, and case 0
     * then converts the field mask.
     */
    public ShopSaveAction(int flags, int mask, Function0 callback, Function0 delete,
                           String detailText, String t1, String totalText) {
        this.kind = 0;
        this.text = detailText;
        this.code = t1;
        this.action = callback;
        this.callback = delete;
        this.data = totalText;
        this.mask = flags;
        this.flags = mask;
    }
}

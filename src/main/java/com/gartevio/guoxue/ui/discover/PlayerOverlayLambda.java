/*
 * Captures every argument VideoInfoPanel needs and replays them in e, in the same order as the
 * constructor's parameters. The first flags word gets bit 0 forced on; the second passes through
 * updateChangedFlags unchanged. Callbacks and the Modifier holder are forwarded as they are, so their behaviour
 * belongs to the caller.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

import com.gartevio.guoxue.data.MingshiItem;
import com.gartevio.guoxue.data.TeacherDetailData;
import com.gartevio.guoxue.ui.nav.NavActions;

public final class PlayerOverlayLambda implements Function2 {
    public final NavActions owner;
    public final int index;
    public final TeacherDetailData item;
    public final MingshiItem state;
    public final boolean loading;
    public final boolean enabled;
    /**
     * The two longs are forwarded side by side after the booleans; swapping them in the
     * constructor call would not be caught at compile time.
     */
    public final long startTime;
    public final long endTime;
    public final String title;
    public final List items;
    public final Function0 onPrimary;
    public final Function0 onSecondary;
    public final Function1 onSelect;
    public final boolean visible;
    public final boolean selected;
    public final Function0 onDismiss;
    /**
     * Passed as the last argument before the Composer.
     */
    public final androidx.compose.ui.Modifier stateHolder;
    public final int flags;
    public final int flags2;

    /**
     * Parameter order mirrors the call in e: four identity arguments, two booleans, two longs,
     * title, list, three callbacks, two booleans, the dismiss callback, the holder, then the two
     * flags words.
     */
    public PlayerOverlayLambda(NavActions navActions, int i, TeacherDetailData teacherDetailData, MingshiItem mingshiItem, boolean z, boolean z2, long j, long j2, String str, List list, Function0 function0, Function0 function02, Function1 function1, boolean z3, boolean z4, Function0 function03, androidx.compose.ui.Modifier stateHolder, int i2, int i3) {
        this.owner = navActions;
        this.index = i;
        this.item = teacherDetailData;
        this.state = mingshiItem;
        this.loading = z;
        this.enabled = z2;
        this.startTime = j;
        this.endTime = j2;
        this.title = str;
        this.items = list;
        this.onPrimary = function0;
        this.onSecondary = function02;
        this.onSelect = function1;
        this.visible = z3;
        this.selected = z4;
        this.onDismiss = function03;
        this.stateHolder = stateHolder;
        this.flags = i2;
        this.flags2 = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // For example, flags 2 and flags2 0 reach updateChangedFlags as 3 and 0.
        VideoPlayerComposablesKt.VideoInfoPanel(this.owner, this.index, this.item, this.state, this.loading, this.enabled, this.startTime, this.endTime, this.title, this.items, this.onPrimary, this.onSecondary, this.onSelect, this.visible, this.selected, this.onDismiss, this.stateHolder, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), RecomposeScopeImplKt.updateChangedFlags(this.flags2));
        return Unit.INSTANCE;
    }
}

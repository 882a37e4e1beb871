/*
 * Stores the twenty arguments of a LiveLivingContentKt.livePlayer call plus three flag integers,
 * and e repeats that call with the composer it receives. Several fields hold values unlike their
 * names: the coroutine scope sits in $title$delegate, a List in $backVector, a ConnectionState in
 * $moreIcon and an UploadPickerState in $backgroundColor. Go by the constructor's assignments to
 * see what each carries. The livePlayer call follows the constructor's argument order, not the
 * field declaration order.
 */
package com.gartevio.guoxue.ui.live;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import com.gartevio.guoxue.data.ConnectionState;
import com.gartevio.guoxue.data.LiveShelf;
import com.gartevio.guoxue.data.LiveShelfItem;
import com.gartevio.guoxue.data.WatermarkConfig;
import com.gartevio.guoxue.ui.theme.DensityScale;

import java.util.List;

public final class LiveMainContent implements Function2 {
    public final DensityScale $theme;
    public final Integer $roomId;
    public final String $title;
    public final String $subtitle;
    public final String $desc;
    public final WatermarkConfig $basicConfig;
    public final LiveShelf $chatData;
    public final LiveShelfItem $isMuted;
    public final int $$changed;
    public final kotlinx.coroutines.CoroutineScope $title$delegate;
    public final Function1 $headerTextColor;
    public final List $backVector;
    public final ConnectionState $moreIcon;
    public final String $replayUrl;
    public final Function1 $progress;
    public final UploadPickerState $backgroundColor;
    public final Function2 $iconColor;
    public final Function1 $bitmap;
    public final Function3 $content$iv;
    public final Function2 $gloss;
    public final int $$dirty;
    public final int $$dirty1;
    /**
     * Declared last, but taken as the ninth constructor argument and passed ninth to livePlayer,
     * between $isMuted and $title$delegate.
     */
    public final int $totalCount;

    /**
     * The three trailing ints arrive as changed, dirty1 and dirty and are stored in $$changed,
     * $$dirty1 and $$dirty. Swapping them would hand livePlayer the wrong flag groups.
     */
    public LiveMainContent(DensityScale densityScale, Integer roomId, String title, String subtitle, String desc, WatermarkConfig watermarkConfig, LiveShelf liveShelf, LiveShelfItem liveShelfItem, int totalCount, kotlinx.coroutines.CoroutineScope coroutineScope, Function1 headerTextColor, List backVector, ConnectionState connectionState, String replayUrl, Function1 progress, UploadPickerState uploadPickerState, Function2 composableLambda, Function1 bitmap, Function3 content, Function2 gloss, int changed, int dirty1, int dirty) {
        this.$theme = densityScale;
        this.$roomId = roomId;
        this.$title = title;
        this.$subtitle = subtitle;
        this.$desc = desc;
        this.$basicConfig = watermarkConfig;
        this.$chatData = liveShelf;
        this.$isMuted = liveShelfItem;
        this.$totalCount = totalCount;
        this.$title$delegate = coroutineScope;
        this.$headerTextColor = headerTextColor;
        this.$backVector = backVector;
        this.$moreIcon = connectionState;
        this.$replayUrl = replayUrl;
        this.$progress = progress;
        this.$backgroundColor = uploadPickerState;
        this.$iconColor = composableLambda;
        this.$bitmap = bitmap;
        this.$content$iv = content;
        this.$gloss = gloss;
        this.$$changed = changed;
        this.$$dirty1 = dirty1;
        this.$$dirty = dirty;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The three flag groups are treated differently. $$changed gets bit 0 and goes through
        // O.u_2.d, $$dirty1 goes through O.u_2.d with no bit added, and $$dirty is passed raw.
        // Stored values 2, 8 and 16, for instance, are passed as O.u_2.d(3), O.u_2.d(8) and 16.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int changed1 = RecomposeScopeImplKt.updateChangedFlags(this.$$dirty1);
        LiveLivingContentKt.livePlayer(this.$theme, this.$roomId, this.$title, this.$subtitle, this.$desc, this.$basicConfig, this.$chatData, this.$isMuted, this.$totalCount, this.$title$delegate, this.$headerTextColor, this.$backVector, this.$moreIcon, this.$replayUrl, this.$progress, this.$backgroundColor, this.$iconColor, this.$bitmap, this.$content$iv, this.$gloss, composer, changed, changed1, this.$$dirty);
        return Unit.INSTANCE;
    }
}

/*
 * Captures every argument of a LearnScreenPadKt.LearnLessonContent call so the call can be
 * replayed through e(). The arguments include task content, share data, a list of items, nav
 * actions and several callbacks. e() casts its first argument to O.k_2 and passes it as the
 * composer. The second argument must be an Integer but is otherwise unused. Every field is final,
 * so repeated calls replay identical arguments.
 */
package com.gartevio.guoxue.ui.learn;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.data.TaskContent;
import com.gartevio.guoxue.share.ShareData;
import com.gartevio.guoxue.ui.nav.NavActions;
import java.util.List;

public final class LessonSaveAction implements Function2 {

    public final TaskContent $action;
    public final int $index;
    public final int $mode;
    public final String $videoUrl;
    public final int $videoSerialNumber;
    public final String $visibilityState;
    public final ShareData $shareData;
    public final boolean $record;
    public final int $width;
    public final Integer $playbackSpeed;
    public final List $items;
    public final MutableState $state;
    public final boolean $expanded;
    public final NavActions $nav;
    public final Function0 $onRetry;
    public final Function1 $onChange;
    public final Function0 $onCancel;
    public final Function0 $onConfirm;
    public final Function1 $onSelect;
    public final Function0 $onShare;
    public final Function0 $onBack;
    public final Long $timestamp;
    public final Function1 $onTimeChange;
    /**
     * These three ints are not forwarded as lesson data. They become the last three arguments of
     * the call, each passed through O.u_2.d.
     */
    public final int $duration;
    public final int $visibility;
    public final int $availableVersions;

    /**
     * The parameter order differs from the field order: mode comes before index here. Both are
     * ints, so a swap at a call site compiles silently.
     */
    public LessonSaveAction(TaskContent action, int mode, int index, int videoSerialNumber, String videoUrl, ShareData shareData, boolean record, String visibilityState, int width, Integer playbackSpeed, List items, MutableState state, boolean expanded, NavActions nav, Function0 onRetry, Function1 onChange, Function0 onCancel, Function0 onConfirm, Function1 onSelect, Function0 onShare, Function0 onBack, Long timestamp, Function1 onTimeChange, int duration, int visibility, int availableVersions) {
        this.$action = action;
        this.$mode = mode;
        this.$index = index;
        this.$videoSerialNumber = videoSerialNumber;
        this.$videoUrl = videoUrl;
        this.$shareData = shareData;
        this.$record = record;
        this.$visibilityState = visibilityState;
        this.$width = width;
        this.$playbackSpeed = playbackSpeed;
        this.$items = items;
        this.$state = state;
        this.$expanded = expanded;
        this.$nav = nav;
        this.$onRetry = onRetry;
        this.$onChange = onChange;
        this.$onCancel = onCancel;
        this.$onConfirm = onConfirm;
        this.$onSelect = onSelect;
        this.$onShare = onShare;
        this.$onBack = onBack;
        this.$timestamp = timestamp;
        this.$onTimeChange = onTimeChange;
        this.$duration = duration;
        this.$visibility = visibility;
        this.$availableVersions = availableVersions;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ((Integer) changedArg).getClass();
        // Only the first flag word gets its low bit forced on. For example, $duration 4 is sent as
        // 5, while $visibility and $availableVersions reach O.u_2.d unchanged.
        LearnScreenPadKt.LearnLessonContent(this.$action, this.$mode, this.$index, this.$videoSerialNumber, this.$videoUrl, this.$shareData, this.$record, this.$visibilityState, this.$width, this.$playbackSpeed, this.$items, this.$state, this.$expanded, this.$nav, this.$onRetry, this.$onChange, this.$onCancel, this.$onConfirm, this.$onSelect, this.$onShare, this.$onBack, this.$timestamp, this.$onTimeChange, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.$duration | 1), RecomposeScopeImplKt.updateChangedFlags(this.$visibility), RecomposeScopeImplKt.updateChangedFlags(this.$availableVersions));
        return Unit.INSTANCE;
    }
}

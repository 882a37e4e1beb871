/*
 * Captures every argument of a LearnScreenPadKt.LearnLessonContent call so the call can be
 * replayed through e(). The arguments include task content, share data, a list of items, nav
 * actions and several callbacks. e() casts its first argument to O.k_2 and passes it as the
 * composer. The second argument must be an Integer but is otherwise unused. Every field is final,
 * so repeated calls replay identical arguments.
 */
package com.gartevio.guoxue.ui.learn;

import com.gartevio.guoxue.data.TaskContent;
import com.gartevio.guoxue.share.ShareData;
import com.gartevio.guoxue.ui.nav.NavActions;
import java.util.List;

public final class LessonSaveAction implements Z3.p_2 {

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
    public final O.p0_2 $state;
    public final boolean $expanded;
    public final NavActions $nav;
    public final Z3.a_2 $onRetry;
    public final Z3.l_2 $onChange;
    public final Z3.a_2 $onCancel;
    public final Z3.a_2 $onConfirm;
    public final Z3.l_2 $onSelect;
    public final Z3.a_2 $onShare;
    public final Z3.a_2 $onBack;
    public final Long $timestamp;
    public final Z3.l_2 $onTimeChange;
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
    public LessonSaveAction(TaskContent action, int mode, int index, int videoSerialNumber, String videoUrl, ShareData shareData, boolean record, String visibilityState, int width, Integer playbackSpeed, List items, O.p0_2 state, boolean expanded, NavActions nav, Z3.a_2 onRetry, Z3.l_2 onChange, Z3.a_2 onCancel, Z3.a_2 onConfirm, Z3.l_2 onSelect, Z3.a_2 onShare, Z3.a_2 onBack, Long timestamp, Z3.l_2 onTimeChange, int duration, int visibility, int availableVersions) {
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
    public final Object e(Object composerArg, Object changedArg) {
        ((Integer) changedArg).getClass();
        // Only the first flag word gets its low bit forced on. For example, $duration 4 is sent as
        // 5, while $visibility and $availableVersions reach O.u_2.d unchanged.
        LearnScreenPadKt.LearnLessonContent(this.$action, this.$mode, this.$index, this.$videoSerialNumber, this.$videoUrl, this.$shareData, this.$record, this.$visibilityState, this.$width, this.$playbackSpeed, this.$items, this.$state, this.$expanded, this.$nav, this.$onRetry, this.$onChange, this.$onCancel, this.$onConfirm, this.$onSelect, this.$onShare, this.$onBack, this.$timestamp, this.$onTimeChange, (O.k_2) composerArg, O.u_2.d(this.$duration | 1), O.u_2.d(this.$visibility), O.u_2.d(this.$availableVersions));
        return M3.r_2.a;
    }
}

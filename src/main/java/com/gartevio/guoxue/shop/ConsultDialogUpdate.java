/*
 * Re-invokes one of nine composables chosen by kind, passing three stored values that are cast per
 * kind, when called with a Composer and a second argument. The generic constructor stores data,
 * extra and content as given. Two typed constructors fix kind to 2 or 3 and place their arguments
 * into specific fields. Every branch ORs 1 into the stored changed mask and runs it through
 * updateChangedFlags before the call.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** 重组回调：按 kind 把三个预绑定的值连同更新后的 changed 标志转发给对应的可组合函数。 */
public final class ConsultDialogUpdate implements Function2 {
    
    /**
     * Values 0 to 7 have their own branch; 8 and every unlisted value fall to the NavRow default.
     */
    public final int kind;
    
    /**
     * The meaning of data, extra and content depends on kind. For example, kind 2 reads the course
     * from content and the lesson string from data.
     */
    public final Object data;
    public final Object extra;
    public final Object content;
    
    /**
     * Reused unchanged on each invoke; for example, 8 becomes 8 | 1 = 9 before updateChangedFlags.
     */
    public final int changed;
    
    /**
     * Each value must sit in the slot its kind reads, because no type check happens until invoke.
     */
    public ConsultDialogUpdate(Object data, Object extra, Object content, int changed, int kind) {
        this.kind = kind;
        this.data = data;
        this.extra = extra;
        this.content = content;
        this.changed = changed;
    }
    
    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (kind) {
            // Kind 0 uses data as the phone string and passes extra before content, so
            // AddressField receives onSettingsClick and then onEditClick.
            case 0: { Function0 onEditClick = (Function0) content;
        Function0 onSettingsClick = (Function0) extra;
        String phone = (String) data;
        // A non-Integer second argument throws ClassCastException on the next step; its value is
        // otherwise unused.
        Composer composer = (Composer) p0;
        ((Integer) p1).getClass();
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        AddressScreensKt.AddressField(phone, onSettingsClick, onEditClick, composer, changedFlags); return kotlin.Unit.INSTANCE; }
            // For kind 1, data is the classroom tip, extra the consult callback and content the
            // dismiss callback.
            case 1: { com.gartevio.guoxue.data.EnrollingClassroom tip = (com.gartevio.guoxue.data.EnrollingClassroom) data;
        kotlin.jvm.functions.Function0 onConsultNow = (kotlin.jvm.functions.Function0) extra;
        kotlin.jvm.functions.Function0 onDismiss = (kotlin.jvm.functions.Function0) content;
        Composer composer = (Composer) p0;
        ((Integer) p1).intValue();
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        com.gartevio.guoxue.ui.classroom.ClassroomItemKt.consultDialog(tip, onConsultNow, onDismiss, composer, changedFlags); return kotlin.Unit.INSTANCE; }
            // Kind 2 reads the course from content, not data; the typed constructor below fills
            // the slots that way.
            case 2: { com.gartevio.guoxue.data.CourseListItem course = (com.gartevio.guoxue.data.CourseListItem) content;
        String lessonNumber = (String) data;
        Function0 onComboClick = (Function0) extra;
        Composer composer = (Composer) p0;
        ((Integer) p1).getClass();
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        com.gartevio.guoxue.ui.common.CourseCardKt.CourseCard(course, lessonNumber, onComboClick, composer, changedFlags); return kotlin.Unit.INSTANCE; }
            case 3: { com.gartevio.guoxue.data.OvVideoItem video = (com.gartevio.guoxue.data.OvVideoItem) data;
        androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) content;
        kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) extra;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
        // Unlike the other branches, this one does not cast to Integer first, so any non-null
        // second argument is accepted; null still throws.
        p1.getClass();
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        com.gartevio.guoxue.ui.discover.DiscoverContentKt.showCourseCard(video, modifier, onClick, composer, changedFlags); return kotlin.Unit.INSTANCE; }
            case 4: { com.gartevio.guoxue.ui.home.HomeLive liveItem = (com.gartevio.guoxue.ui.home.HomeLive) data;
        java.util.Map lockMap = (java.util.Map) extra;
        kotlin.jvm.functions.Function1 onOpenLive = (kotlin.jvm.functions.Function1) content;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
        ((Integer) p1).intValue();
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        com.gartevio.guoxue.ui.home.HomeScreenKt.FeaturedLiveCard(liveItem, lockMap, onOpenLive, composer, changedFlags); return kotlin.Unit.INSTANCE; }
            case 5: { java.util.ArrayList items = (java.util.ArrayList) data;
        androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) extra;
        kotlin.jvm.functions.Function1 onItemClick = (kotlin.jvm.functions.Function1) content;
        Composer composer = (Composer) p0;
        ((Integer) p1).getClass();
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        // showLearnList takes its arguments in reverse order: changed flags, composer, callback,
        // modifier, then items.
        com.gartevio.guoxue.ui.learn.LearnContent.showLearnList(changedFlags, composer, onItemClick, modifier, items); return kotlin.Unit.INSTANCE; }
            // Kind 6 takes the filter from extra and NavActions from data, then passes NavActions
            // first.
            case 6: { com.gartevio.guoxue.ui.order.OrderFilter selected = (com.gartevio.guoxue.ui.order.OrderFilter) extra;
        com.gartevio.guoxue.ui.nav.NavActions navActions = (com.gartevio.guoxue.ui.nav.NavActions) data;
        kotlin.jvm.functions.Function1 onSelect = (kotlin.jvm.functions.Function1) content;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
        ((Integer) p1).intValue();
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        com.gartevio.guoxue.ui.order.OrderListScreenPadKt.FilterTabs(navActions, selected, onSelect, composer, changedFlags); return kotlin.Unit.INSTANCE; }
            case 7: { com.gartevio.guoxue.data.BaziHepanSlot slot = (com.gartevio.guoxue.data.BaziHepanSlot) data;
        Function0 onEdit = (Function0) extra;
        androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) content;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
        ((Integer) p1).getClass();
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        com.gartevio.guoxue.ui.paipan.BaziHepanHelper.ProfileHeader(slot, onEdit, modifier, composer, changedFlags); return kotlin.Unit.INSTANCE; }
            // The default branch handles kind 8 and any other value: content is a W.a_2, data the
            // label and extra the NavActions.
            default: {
        kotlin.jvm.functions.Function2 rowContent = (kotlin.jvm.functions.Function2) content;
        java.lang.String label = (String) data;
        com.gartevio.guoxue.ui.nav.NavActions navActions = (com.gartevio.guoxue.ui.nav.NavActions) extra;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
        ((Integer) p1).getClass();
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        com.gartevio.guoxue.ui.paipan.PaipanComponents.NavRow(label, navActions, rowContent, composer, changedFlags);
        return kotlin.Unit.INSTANCE; }
        }
    }
    /**
     * Fixes kind 2 and stores course in content, lessonNumber in data and onComboClick in extra,
     * matching the casts in case 2.
     */
    public ConsultDialogUpdate(com.gartevio.guoxue.data.CourseListItem course, String lessonNumber, Function0 onComboClick, int changed) {
        this.kind = 2;
        this.content = course;
        this.data = lessonNumber;
        this.extra = onComboClick;
        this.changed = changed;
    }
    /**
     * Fixes kind 3, with modifier going to content and onClick to extra, matching the casts in
     * case 3.
     */
    public ConsultDialogUpdate(com.gartevio.guoxue.data.OvVideoItem video, androidx.compose.ui.Modifier modifier, kotlin.jvm.functions.Function0 onClick, int changed) {
        this.kind = 3;
        this.data = video;
        this.content = modifier;
        this.extra = onClick;
        this.changed = changed;
    }
}

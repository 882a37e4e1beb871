/*
 * Keeps two arguments for one of thirteen UI functions and calls it again whenever e is invoked,
 * returning M3.r_2.a. kind picks the branch, and first and second are cast to whatever that
 * branch's function takes. A mismatch therefore surfaces only as a ClassCastException when e runs,
 * not at construction. The Integer flags argument is read and ignored; each branch passes
 * changedBits with its low bit set through O.u_2.d instead. Any kind above 11, or negative, falls
 * to the MembershipCard branch.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import com.gartevio.guoxue.data.Teacher;

import java.util.ArrayList;
import java.util.List;

public final class ShopActionWrapper implements Function2 {

    // Selects which composable this lambda re-invokes.
    public final int kind;

    /**
     * Per kind: an action in 0, 1, 2 and 7, a DensityScale in 3, a String in 4 and 8, a Teacher in
     * 5, a CourseListItem in 6, an ArrayList in 9, a BaziContent in 10 and a NavActions in 11 and
     * above.
     */
    public final Object first;

    /**
     * Per kind: a Z3.q_2 in 0, a ClassroomCatalogItem in 1, a ClassroomItem in 2, a String in 3
     * and 4, a Z3.l_2 in 5 and 8, an a0.h_2 in 6 and 11, a LiveRoomViewModel in 7, a List in 9, a
     * BaziParams in 10 and an M3.i_2 otherwise.
     */
    public final Object second;

    public final int changedBits;

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                AddressScreensKt.AddressEditSection((Function0) this.first, (Function3) this.second, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                // Here second is passed before first, as in kinds 2 and 7, while the action stays
                // in first so the second constructor can type it.
                com.gartevio.guoxue.ui.classroom.ClassroomItemsKt.CourseStatusAction((com.gartevio.guoxue.data.ClassroomCatalogItem) this.second, (Function0) this.first, composer, changed);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                com.gartevio.guoxue.ui.classroom.ClassCards.ClassCard((com.gartevio.guoxue.data.ClassroomItem) this.second, (Function0) this.first, composer, changed);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                // SectionTitle takes the adjusted flags and the composer before its two data
                // arguments, unlike the other branches.
                com.gartevio.guoxue.ui.components.CsChatSheetKt.SectionTitle(RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), composer, (com.gartevio.guoxue.ui.theme.DensityScale) this.first, (String) this.second);
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                com.gartevio.guoxue.ui.discover.DiscoverContentKt.showSectionTitle((String) this.first, (String) this.second, composer, changed);
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                com.gartevio.guoxue.ui.discover.DiscoverCardsKt.FeaturedCourses((Teacher) this.first, (Function1) this.second, composer, changed);
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                com.gartevio.guoxue.ui.home.HomeScreenKt2.PurchasedBadge((com.gartevio.guoxue.data.CourseListItem) this.first, (androidx.compose.ui.Modifier) this.second, composer, changed);
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                com.gartevio.guoxue.ui.live.LiveInteractUi.TipSheet((com.gartevio.guoxue.ui.live.LiveRoomViewModel) this.second, (Function0) this.first, composer, changed);
                return Unit.INSTANCE;
            }
            case 8: {
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                com.gartevio.guoxue.ui.order.CouponScreenKt.renderErrorView((String) this.first, (Function1) this.second, composer, changed);
                return Unit.INSTANCE;
            }
            case 9: {
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                com.gartevio.guoxue.ui.paipan.PaipanScreenKt.TwoLabeledRows((ArrayList) this.first, (List) this.second, composer, changed);
                return Unit.INSTANCE;
            }
            case 10: {
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                com.gartevio.guoxue.ui.paipan.BaziNotesSectionKt.drawBaziNotesSection((com.gartevio.guoxue.data.BaziContent) this.first, (com.gartevio.guoxue.data.BaziParams) this.second, composer, changed);
                return Unit.INSTANCE;
            }
            case 11: {
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                com.gartevio.guoxue.ui.study.StudyScreenKt.EmptyCourseState((com.gartevio.guoxue.ui.nav.NavActions) this.first, (androidx.compose.ui.Modifier) this.second, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                com.gartevio.guoxue.ui.ucenter.ProfileCards.MembershipCard((com.gartevio.guoxue.ui.nav.NavActions) this.first, (kotlin.Pair) this.second, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }

    public ShopActionWrapper(int changedBits, int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.changedBits = changedBits;
    }

    /**
     * Types first as Z3.a_2, which fits the branches that cast first to an action (0, 1, 2 and 7);
     * unlike the other constructor, it takes second first and kind last.
     */
    public ShopActionWrapper(Object second, Function0 first, int changedBits, int kind) {
        this.kind = kind;
        this.second = second;
        this.first = first;
        this.changedBits = changedBits;
    }
}

/*
 * Keeps two arguments for one of thirteen UI functions and calls it again whenever e is invoked,
 * returning M3.r_2.a. kind picks the branch, and first and second are cast to whatever that
 * branch's function takes. A mismatch therefore surfaces only as a ClassCastException when e runs,
 * not at construction. The Integer flags argument is read and ignored; each branch passes
 * changedBits with its low bit set through O.u_2.d instead. Any kind above 11, or negative, falls
 * to the MembershipCard branch.
 */
package com.gartevio.guoxue.shop;

import com.gartevio.guoxue.data.Teacher;

import java.util.ArrayList;
import java.util.List;

public final class ShopActionWrapper implements Z3.p_2 {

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
    public final Object e(Object composerObject, Object flagsObject) {
        switch (this.kind) {
            case 0: {
                O.k_2 composer = (O.k_2) composerObject;
                ((Integer) flagsObject).intValue();
                int changed = O.u_2.d(this.changedBits | 1);
                AddressScreensKt.AddressEditSection((Z3.a_2) this.first, (Z3.q_2) this.second, composer, changed);
                return M3.r_2.a;
            }
            case 1: {
                O.k_2 composer = (O.k_2) composerObject;
                ((Integer) flagsObject).intValue();
                int changed = O.u_2.d(this.changedBits | 1);
                // Here second is passed before first, as in kinds 2 and 7, while the action stays
                // in first so the second constructor can type it.
                com.gartevio.guoxue.ui.classroom.ClassroomItemsKt.CourseStatusAction((com.gartevio.guoxue.data.ClassroomCatalogItem) this.second, (Z3.a_2) this.first, composer, changed);
                return M3.r_2.a;
            }
            case 2: {
                O.k_2 composer = (O.k_2) composerObject;
                ((Integer) flagsObject).intValue();
                int changed = O.u_2.d(this.changedBits | 1);
                com.gartevio.guoxue.ui.classroom.ClassCards.ClassCard((com.gartevio.guoxue.data.ClassroomItem) this.second, (Z3.a_2) this.first, composer, changed);
                return M3.r_2.a;
            }
            case 3: {
                O.k_2 composer = (O.k_2) composerObject;
                ((Integer) flagsObject).intValue();
                // SectionTitle takes the adjusted flags and the composer before its two data
                // arguments, unlike the other branches.
                com.gartevio.guoxue.ui.components.CsChatSheetKt.SectionTitle(O.u_2.d(this.changedBits | 1), composer, (com.gartevio.guoxue.ui.theme.DensityScale) this.first, (String) this.second);
                return M3.r_2.a;
            }
            case 4: {
                O.k_2 composer = (O.k_2) composerObject;
                ((Integer) flagsObject).intValue();
                int changed = O.u_2.d(this.changedBits | 1);
                com.gartevio.guoxue.ui.discover.DiscoverContentKt.showSectionTitle((String) this.first, (String) this.second, composer, changed);
                return M3.r_2.a;
            }
            case 5: {
                O.k_2 composer = (O.k_2) composerObject;
                ((Integer) flagsObject).intValue();
                int changed = O.u_2.d(this.changedBits | 1);
                com.gartevio.guoxue.ui.discover.DiscoverCardsKt.FeaturedCourses((Teacher) this.first, (Z3.l_2) this.second, composer, changed);
                return M3.r_2.a;
            }
            case 6: {
                O.k_2 composer = (O.k_2) composerObject;
                ((Integer) flagsObject).getClass();
                int changed = O.u_2.d(this.changedBits | 1);
                com.gartevio.guoxue.ui.home.HomeScreenKt2.PurchasedBadge((com.gartevio.guoxue.data.CourseListItem) this.first, (a0.h_2) this.second, composer, changed);
                return M3.r_2.a;
            }
            case 7: {
                O.k_2 composer = (O.k_2) composerObject;
                ((Integer) flagsObject).intValue();
                int changed = O.u_2.d(this.changedBits | 1);
                com.gartevio.guoxue.ui.live.LiveInteractUi.TipSheet((com.gartevio.guoxue.ui.live.LiveRoomViewModel) this.second, (Z3.a_2) this.first, composer, changed);
                return M3.r_2.a;
            }
            case 8: {
                O.k_2 composer = (O.k_2) composerObject;
                ((Integer) flagsObject).intValue();
                int changed = O.u_2.d(this.changedBits | 1);
                com.gartevio.guoxue.ui.order.CouponScreenKt.renderErrorView((String) this.first, (Z3.l_2) this.second, composer, changed);
                return M3.r_2.a;
            }
            case 9: {
                O.k_2 composer = (O.k_2) composerObject;
                ((Integer) flagsObject).getClass();
                int changed = O.u_2.d(this.changedBits | 1);
                com.gartevio.guoxue.ui.paipan.PaipanScreenKt.TwoLabeledRows((ArrayList) this.first, (List) this.second, composer, changed);
                return M3.r_2.a;
            }
            case 10: {
                O.k_2 composer = (O.k_2) composerObject;
                ((Integer) flagsObject).intValue();
                int changed = O.u_2.d(this.changedBits | 1);
                com.gartevio.guoxue.ui.paipan.BaziNotesSectionKt.drawBaziNotesSection((com.gartevio.guoxue.data.BaziContent) this.first, (com.gartevio.guoxue.data.BaziParams) this.second, composer, changed);
                return M3.r_2.a;
            }
            case 11: {
                O.k_2 composer = (O.k_2) composerObject;
                ((Integer) flagsObject).getClass();
                int changed = O.u_2.d(this.changedBits | 1);
                com.gartevio.guoxue.ui.study.StudyScreenKt.EmptyCourseState((com.gartevio.guoxue.ui.nav.NavActions) this.first, (a0.h_2) this.second, composer, changed);
                return M3.r_2.a;
            }
            default: {
                O.k_2 composer = (O.k_2) composerObject;
                ((Integer) flagsObject).intValue();
                int changed = O.u_2.d(this.changedBits | 1);
                com.gartevio.guoxue.ui.ucenter.ProfileCards.MembershipCard((com.gartevio.guoxue.ui.nav.NavActions) this.first, (M3.i_2) this.second, composer, changed);
                return M3.r_2.a;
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
    public ShopActionWrapper(Object second, Z3.a_2 first, int changedBits, int kind) {
        this.kind = kind;
        this.second = second;
        this.first = first;
        this.changedBits = changedBits;
    }
}

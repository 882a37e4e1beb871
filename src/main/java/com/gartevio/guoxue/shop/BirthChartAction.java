/*
 * Runs one of two birth-chart steps when invoked. Kind 0 reads the birth date text and the
 * category name picked by member.c(). It passes them, with the year, month, day, hour, location
 * and name states, to ShopListLoader.loadPage. Kind 1 requires a non-empty name. If
 * PickStateHolder has a pending slot, it stores the built params there and pops the screen;
 * otherwise it resets QueryTabState and pushes a BaziResult destination carrying the same params
 * as a query string. Several fields hold different types per kind, so each constructor must match
 * the casts in its branch.
 */
package com.gartevio.guoxue.shop;

import android.content.Context;
import android.widget.Toast;

import java.util.concurrent.atomic.AtomicInteger;

public final class BirthChartAction implements Z3.a_2 {

    public final int kind;

    public final O.p0_2 birthDateState;

    public final O.m0_2 member;

    /**
     * A k4.z_2 in kind 0 and an android Context in kind 1, where it is used only for the toast.
     */
    public final Object context;

    /**
     * A ShopRepository in kind 0 and an O.p0_2 state in kind 1, where it is passed to buildParams.
     */
    public final Object pendingState;

    public final O.p0_2 yearState;

    public final O.p0_2 monthState;

    public final O.p0_2 dayState;

    public final O.p0_2 hourState;

    /**
     * An AtomicInteger in kind 0 and the NavActions in kind 1.
     */
    public final Object navigator;

    /**
     * An O.m0_2 name state in kind 0 and a plain String in kind 1; kind 1 calls length() on it
     * directly, so a null String there throws NullPointerException.
     */
    public final Object nameText;

    public final O.m0_2 locationState;

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0: {
                String value = (String) this.birthDateState.getValue();
                // member.c() is used as the position in CategoryRegistry.getCategories(); the
                // element found is cast to M3.i_2 and its b field is read as the name.
                String name = (String) ((M3.i_2) CategoryRegistry.getCategories().get(this.member.c())).b;
                O.p0_2 yearState = this.yearState;
                O.p0_2 monthState = this.monthState;
                O.m0_2 locationState = this.locationState;
                O.m0_2 nameState = (O.m0_2) this.nameText;
                // The AtomicInteger, k4.z_2 and ShopRepository come first, then the seven states,
                // the date text, the name and the literal 1.
                ShopListLoader.loadPage((AtomicInteger) this.navigator, (k4.z_2) this.context, (ShopRepository) this.pendingState, yearState, monthState, this.dayState, this.hourState, locationState, nameState, value, name, 1);
                return M3.r_2.a;
            }
            default: {
                String nameText = (String) this.nameText;
                // An empty name shows a short toast and skips both storing and navigating.
                if (nameText.length() == 0) {
                    Toast.makeText((Context) this.context, "请先选择出生时间", 0).show();
                } else {
                    com.gartevio.guoxue.data.PickStateHolder.INSTANCE.getClass();
                    Integer pendingSlot = com.gartevio.guoxue.data.PickStateHolder.getPendingSlot();
                    com.gartevio.guoxue.ui.nav.NavActions navigator = (com.gartevio.guoxue.ui.nav.NavActions) this.navigator;
                    O.p0_2 birthDateState = this.birthDateState;
                    O.m0_2 member = this.member;
                    O.p0_2 yearState = this.yearState;
                    O.p0_2 monthState = this.monthState;
                    O.p0_2 dayState = this.dayState;
                    O.p0_2 hourState = this.hourState;
                    O.p0_2 pendingState = (O.p0_2) this.pendingState;
                    O.m0_2 locationState = this.locationState;
                    // With a pending slot the params are stored and the screen is popped.
                    if (pendingSlot != null) {
                        // buildParams gets the same arguments in both branches; here the result
                        // object is stored as it is rather than turned into a query string.
                        com.gartevio.guoxue.data.PickStateHolder.setPicked(com.gartevio.guoxue.ui.paipan.BaziQipanScreenKt.buildParams(nameText, birthDateState, member, yearState, monthState, dayState, hourState, pendingState, locationState));
                        navigator.getPop().a();
                    } else {
                        com.gartevio.guoxue.ui.paipan.QueryTabState.INSTANCE.getClass();
                        // QueryTabState is reset only on this push path, never when a pending slot
                        // is filled.
                        com.gartevio.guoxue.ui.paipan.QueryTabState.reset();
                        navigator.getPush().invoke(new com.gartevio.guoxue.ui.nav.NavDestination.BaziResult(com.gartevio.guoxue.ui.paipan.BaziQipanScreenKt.buildParams(nameText, birthDateState, member, yearState, monthState, dayState, hourState, pendingState, locationState).toQueryString()));
                    }
                }
                return M3.r_2.a;
            }
        }
    }

    /**
     * Kind 0 constructor: the nameState, AtomicInteger, k4.z_2 and repository arguments land in
     * nameText, navigator, context and pendingState, matching the casts in case 0.
     */
    public BirthChartAction(O.m0_2 member, O.m0_2 locationState, O.m0_2 nameState, O.p0_2 birthDateState, O.p0_2 yearState, O.p0_2 monthState, O.p0_2 dayState, O.p0_2 hourState, ShopRepository shopRepository, AtomicInteger atomicInteger, k4.z_2 coroutineScope) {
        this.kind = 0;
        this.birthDateState = birthDateState;
        this.member = member;
        this.navigator = atomicInteger;
        this.context = coroutineScope;
        this.pendingState = shopRepository;
        this.yearState = yearState;
        this.monthState = monthState;
        this.dayState = dayState;
        this.hourState = hourState;
        this.locationState = locationState;
        this.nameText = nameState;
    }

    public BirthChartAction(String nameText, com.gartevio.guoxue.ui.nav.NavActions navActions, Context context, O.p0_2 birthDateState, O.m0_2 member, O.p0_2 yearState, O.p0_2 monthState, O.p0_2 dayState, O.p0_2 hourState, O.p0_2 pendingState, O.m0_2 locationState) {
        this.kind = 1;
        this.nameText = nameText;
        this.navigator = navActions;
        this.context = context;
        this.birthDateState = birthDateState;
        this.member = member;
        this.yearState = yearState;
        this.monthState = monthState;
        this.dayState = dayState;
        this.hourState = hourState;
        this.pendingState = pendingState;
        this.locationState = locationState;
    }
}

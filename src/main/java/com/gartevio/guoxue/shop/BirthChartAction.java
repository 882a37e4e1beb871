/*
 * Runs one of two birth-chart steps when invoked. Kind 0 reads the birth date text and the
 * category name picked by member.getIntValue(). It passes them, with the year, month, day, hour, location
 * and name states, to ShopListLoader.loadPage. Kind 1 requires a non-empty name. If
 * PickStateHolder has a pending slot, it stores the built params there and pops the screen;
 * otherwise it resets QueryTabState and pushes a BaziResult destination carrying the same params
 * as a query string. Several fields hold different types per kind, so each constructor must match
 * the casts in its branch.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.content.Context;
import android.widget.Toast;

import java.util.concurrent.atomic.AtomicInteger;

public final class BirthChartAction implements Function0 {

    public final int kind;

    public final MutableState birthDateState;

    public final MutableIntState member;

    /**
     * A k4.z_2 in kind 0 and an android Context in kind 1, where it is used only for the toast.
     */
    public final Object context;

    /**
     * A ShopRepository in kind 0 and an O.p0_2 state in kind 1, where it is passed to buildParams.
     */
    public final Object pendingState;

    public final MutableState yearState;

    public final MutableState monthState;

    public final MutableState dayState;

    public final MutableState hourState;

    /**
     * An AtomicInteger in kind 0 and the NavActions in kind 1.
     */
    public final Object navigator;

    /**
     * An O.m0_2 name state in kind 0 and a plain String in kind 1; kind 1 calls length() on it
     * directly, so a null String there throws NullPointerException.
     */
    public final Object nameText;

    public final MutableIntState locationState;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                String value = (String) this.birthDateState.getValue();
                // member.getIntValue() is used as the position in CategoryRegistry.getCategories(); the
                // element found is cast to kotlin.Pair and its second value is read as the name.
                String name = (String) ((kotlin.Pair) CategoryRegistry.getCategories().get(this.member.getIntValue())).getSecond();
                MutableState yearState = this.yearState;
                MutableState monthState = this.monthState;
                MutableIntState locationState = this.locationState;
                MutableIntState nameState = (MutableIntState) this.nameText;
                // The AtomicInteger, k4.z_2 and ShopRepository come first, then the seven states,
                // the date text, the name and the literal 1.
                ShopListLoader.loadPage((AtomicInteger) this.navigator, (kotlinx.coroutines.CoroutineScope) this.context, (ShopRepository) this.pendingState, yearState, monthState, this.dayState, this.hourState, locationState, nameState, value, name, 1);
                return Unit.INSTANCE;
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
                    MutableState birthDateState = this.birthDateState;
                    MutableIntState member = this.member;
                    MutableState yearState = this.yearState;
                    MutableState monthState = this.monthState;
                    MutableState dayState = this.dayState;
                    MutableState hourState = this.hourState;
                    MutableState pendingState = (MutableState) this.pendingState;
                    MutableIntState locationState = this.locationState;
                    // With a pending slot the params are stored and the screen is popped.
                    if (pendingSlot != null) {
                        // buildParams gets the same arguments in both branches; here the result
                        // object is stored as it is rather than turned into a query string.
                        com.gartevio.guoxue.data.PickStateHolder.setPicked(com.gartevio.guoxue.ui.paipan.BaziQipanScreenKt.buildParams(nameText, birthDateState, member, yearState, monthState, dayState, hourState, pendingState, locationState));
                        navigator.getPop().invoke();
                    } else {
                        com.gartevio.guoxue.ui.paipan.QueryTabState.INSTANCE.getClass();
                        // QueryTabState is reset only on this push path, never when a pending slot
                        // is filled.
                        com.gartevio.guoxue.ui.paipan.QueryTabState.reset();
                        navigator.getPush().invoke(new com.gartevio.guoxue.ui.nav.NavDestination.BaziResult(com.gartevio.guoxue.ui.paipan.BaziQipanScreenKt.buildParams(nameText, birthDateState, member, yearState, monthState, dayState, hourState, pendingState, locationState).toQueryString()));
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Kind 0 constructor: the nameState, AtomicInteger, k4.z_2 and repository arguments land in
     * nameText, navigator, context and pendingState, matching the casts in case 0.
     */
    public BirthChartAction(MutableIntState member, MutableIntState locationState, MutableIntState nameState, MutableState birthDateState, MutableState yearState, MutableState monthState, MutableState dayState, MutableState hourState, ShopRepository shopRepository, AtomicInteger atomicInteger, kotlinx.coroutines.CoroutineScope coroutineScope) {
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

    public BirthChartAction(String nameText, com.gartevio.guoxue.ui.nav.NavActions navActions, Context context, MutableState birthDateState, MutableIntState member, MutableState yearState, MutableState monthState, MutableState dayState, MutableState hourState, MutableState pendingState, MutableIntState locationState) {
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

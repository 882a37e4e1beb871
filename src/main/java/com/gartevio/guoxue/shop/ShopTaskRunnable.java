/*
 * Holds the arguments for one of three deferred tasks and runs that task in a. Each constructor
 * fixes kind and fills the shared fields. The meaning of the untyped fields therefore depends on
 * which constructor built the object. When a runs, it casts those fields back to the types that
 * constructor took. It then builds a task object and hands it, together with a scope, to k4.e_2.b.
 * Kind 1 first checks AuthStore and may instead call the logout action.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.content.Context;

import com.gartevio.guoxue.net.AuthStore;
import com.gartevio.guoxue.ui.discover.DiscoverLaunch;
import com.gartevio.guoxue.ui.discover.DiscoverScreenKt;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.paipan.AskQuestionScreenKt;

// Action that launches a coroutine; kind selects which one and how the stored values are used.
public final class ShopTaskRunnable implements Function0 {
    public final int kind;
    /**
     * Kind 0: a p4.c_2 scope; kind 1: NavActions; kind 2: a k4.z_2 scope.
     */
    public final Object primary;
    /**
     * Kind 0: a state holder; kind 1: the k4.z_2 scope; kind 2: a state holder.
     */
    public final Object secondary;
    public final int version;
    public final MutableState firstState;
    /**
     * Kind 0: a state holder; kinds 1 and 2: a Context.
     */
    public final Object tertiary;
    public final MutableState secondState;
    /**
     * Kind 0: ShopRepository; kind 1: an O.m0_2 holder; kind 2: an x3.i_2 value.
     */
    public final Object extra;
    public final MutableState thirdState;

    /**
     * Builds kind 1: NavActions goes to primary and the scope to secondary, the reverse of the
     * other constructors.
     */
    public ShopTaskRunnable(NavActions nav, kotlinx.coroutines.CoroutineScope coroutineScope, int version, MutableState firstState, Context context, MutableState secondState, MutableIntState intState, MutableState thirdState) {
        kind = 1;
        this.primary = nav;
        this.secondary = coroutineScope;
        this.version = version;
        this.firstState = firstState;
        this.tertiary = context;
        this.secondState = secondState;
        extra = intState;
        this.thirdState = thirdState;
    }

    @Override
    public final Object invoke() {
        Object primary = this.primary;
        Object tertiary = this.tertiary;
        Object extra = this.extra;
        Object secondary = this.secondary;
        // Locals are read once before the switch; each branch casts them back according to the
        // constructor that set kind.
        switch (this.kind) {
            case 0: {
                // For kind 0 the scope sits in primary, so the casts below follow the third
                // constructor's field layout.
                kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) primary;
                MutableState firstState = this.firstState;
                MutableState secondState = this.secondState;
                MutableState thirdState = this.thirdState;
                int version = this.version;
                ShopRepository shopRepository = (ShopRepository) extra;
                MutableState fourthState = (MutableState) secondary;
                MutableState fifthState = (MutableState) tertiary;
                // The constructor order of TextbookClaimReloadLaunch differs from this class's
                // fields: version follows the first state, and the repository comes before the
                // last two states.
                kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new TextbookClaimReloadLaunch(firstState, version, secondState, thirdState, shopRepository, fourthState, fifthState, null));
                return Unit.INSTANCE;
            }
            case 1: {
                int flag = DiscoverScreenKt.initFlag;
                AuthStore.INSTANCE.getClass();
                // A logged-out user triggers only the onLogout action; no task is started and none
                // of the stored states are touched.
                if (!AuthStore.isLoggedIn()) {
                    ((NavActions) primary).getOnLogout().invoke();
                } else {
                    int version = this.version;
                    MutableState firstState = this.firstState;
                    Context context = (Context) tertiary;
                    MutableState secondState = this.secondState;
                    MutableIntState intState = (MutableIntState) extra;
                    MutableState thirdState = this.thirdState;
                    DiscoverLaunch launch = new DiscoverLaunch(version, firstState, context, secondState, intState, thirdState, null);
                    // The scope comes from secondary here, because this kind stores NavActions in
                    // primary.
                    kotlinx.coroutines.BuildersKt.launch((kotlinx.coroutines.CoroutineScope) secondary, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, launch);
                }
                return Unit.INSTANCE;
            }
            // Any kind other than 0 or 1 follows the second constructor's layout, with the scope
            // in primary and the x3.i_2 value in extra.
            default: {
                MutableState firstState = this.firstState;
                MutableState secondState = this.secondState;
                MutableState thirdState = this.thirdState;
                MutableState fourthState = (MutableState) secondary;
                int version = this.version;
                com.google.gson.Gson extraValue = (com.google.gson.Gson) extra;
                Context context = (Context) tertiary;
                AskQuestionScreenKt.AskQuestionCoroutine coroutine = new AskQuestionScreenKt.AskQuestionCoroutine(firstState, secondState, thirdState, fourthState, context, version, extraValue, null);
                kotlinx.coroutines.BuildersKt.launch((kotlinx.coroutines.CoroutineScope) primary, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, coroutine);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Builds kind 2; the fourth state is stored in secondary, not in a state field.
     */
    public ShopTaskRunnable(kotlinx.coroutines.CoroutineScope coroutineScope, MutableState firstState, MutableState secondState, MutableState thirdState, MutableState fourthState, Context context, int version, com.google.gson.Gson extraValue) {
        kind = 2;
        this.primary = coroutineScope;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.secondary = fourthState;
        this.tertiary = context;
        this.version = version;
        extra = extraValue;
    }

    /**
     * Builds kind 0; the repository goes into extra, and the fourth and fifth states into
     * secondary and tertiary.
     */
    public ShopTaskRunnable(kotlinx.coroutines.CoroutineScope coroutineScope, MutableState firstState, int version, MutableState secondState, MutableState thirdState, ShopRepository shopRepository, MutableState fourthState, MutableState fifthState) {
        kind = 0;
        this.primary = coroutineScope;
        this.firstState = firstState;
        this.version = version;
        this.secondState = secondState;
        this.thirdState = thirdState;
        extra = shopRepository;
        this.secondary = fourthState;
        this.tertiary = fifthState;
    }
}

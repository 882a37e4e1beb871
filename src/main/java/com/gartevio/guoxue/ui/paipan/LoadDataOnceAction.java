/*
 * Starts a background job at most once at a time: when run, it checks a shared boolean state and,
 * if no job is under way, marks it busy and launches SavePanelCoroutine on the captured scope with
 * all the captured states and the context. The same isLoading$delegate state is also handed to the
 * job, and until that flag reads false again, further calls do nothing.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.content.Context;
import com.gartevio.guoxue.data.DivinationMode;

public final class LoadDataOnceAction implements Function0 {
    public final Context $context;
    public final kotlinx.coroutines.CoroutineScope $scope;
    /**
     * Busy flag read and written on every call and passed to the launched job as its last state
     * argument.
     */
    public final MutableState isLoading$delegate;
    public final MutableState stateB;
    public final MutableState stateC;
    public final DivinationMode stateD;
    public final String stateE;
    public final MutableIntState stateF;
    public final MutableIntState stateG;
    public final boolean stateH;
    public final MutableState stateI;
    public final MutableState stateJ;
    public final MutableState stateK;
    public final MutableState stateL;
    public final MutableIntState stateM;
    public final MutableIntState stateN;
    public final MutableState stateO;

    public LoadDataOnceAction(kotlinx.coroutines.CoroutineScope scope, MutableState isLoading, MutableState stateB, MutableState stateC, DivinationMode stateD, String stateE, MutableIntState stateF, MutableIntState stateG, boolean stateH, MutableState stateI, MutableState stateJ, MutableState stateK, MutableState stateL, MutableIntState stateM, MutableIntState stateN, Context context, MutableState stateO) {
        this.$scope = scope;
        this.isLoading$delegate = isLoading;
        this.stateB = stateB;
        this.stateC = stateC;
        this.stateD = stateD;
        this.stateE = stateE;
        this.stateF = stateF;
        this.stateG = stateG;
        this.stateH = stateH;
        this.stateI = stateI;
        this.stateJ = stateJ;
        this.stateK = stateK;
        this.stateL = stateL;
        this.stateM = stateM;
        this.stateN = stateN;
        this.$context = context;
        this.stateO = stateO;
    }

    @Override
    public final Object invoke() {
        // reading the field makes sure its class is initialised first
        int token = SavePanelKt.initToken;
        // The check-then-set on this flag stops a second SavePanelCoroutine from launching while
        // the first is pending; two quick taps launch only one job unless the flag was reset in
        // between.
        if (!(Boolean) this.isLoading$delegate.getValue()) {
            this.isLoading$delegate.setValue(Boolean.TRUE);
            // The flag is already TRUE before the launch, so the state reads busy from the moment
            // the job is created.
            kotlinx.coroutines.BuildersKt.launch$default(this.$scope, null, null, new SavePanelCoroutine(this.stateB, this.stateC, this.stateD, this.stateE, this.stateF, this.stateG, this.stateH, this.stateI, this.stateJ, this.stateK, this.stateL, this.stateM, this.stateN, this.$context, this.stateO, this.isLoading$delegate, null), 3, null);
        }
        return Unit.INSTANCE;
    }
}

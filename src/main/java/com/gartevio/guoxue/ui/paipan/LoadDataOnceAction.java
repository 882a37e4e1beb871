/*
 * Starts a background job at most once at a time: when run, it checks a shared boolean state and,
 * if no job is under way, marks it busy and launches SavePanelCoroutine on the captured scope with
 * all the captured states and the context. The same isLoading$delegate state is also handed to the
 * job, and until that flag reads false again, further calls do nothing.
 */
package com.gartevio.guoxue.ui.paipan;

import android.content.Context;
import com.gartevio.guoxue.data.DivinationMode;

public final class LoadDataOnceAction implements Z3.a_2 {
    public final Context $context;
    public final k4.z_2 $scope;
    /**
     * Busy flag read and written on every call and passed to the launched job as its last state
     * argument.
     */
    public final O.p0_2 isLoading$delegate;
    public final O.p0_2 stateB;
    public final O.p0_2 stateC;
    public final DivinationMode stateD;
    public final String stateE;
    public final O.m0_2 stateF;
    public final O.m0_2 stateG;
    public final boolean stateH;
    public final O.p0_2 stateI;
    public final O.p0_2 stateJ;
    public final O.p0_2 stateK;
    public final O.p0_2 stateL;
    public final O.m0_2 stateM;
    public final O.m0_2 stateN;
    public final O.p0_2 stateO;

    public LoadDataOnceAction(k4.z_2 scope, O.p0_2 isLoading, O.p0_2 stateB, O.p0_2 stateC, DivinationMode stateD, String stateE, O.m0_2 stateF, O.m0_2 stateG, boolean stateH, O.p0_2 stateI, O.p0_2 stateJ, O.p0_2 stateK, O.p0_2 stateL, O.m0_2 stateM, O.m0_2 stateN, Context context, O.p0_2 stateO) {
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
    public final Object a() {
        // reading the field makes sure its class is initialised first
        int token = SavePanelKt.initToken;
        // The check-then-set on this flag stops a second SavePanelCoroutine from launching while
        // the first is pending; two quick taps launch only one job unless the flag was reset in
        // between.
        if (!(Boolean) this.isLoading$delegate.getValue()) {
            this.isLoading$delegate.setValue(Boolean.TRUE);
            // The flag is already TRUE before the launch, so the state reads busy from the moment
            // the job is created.
            k4.e_2.b(this.$scope, null, null, new SavePanelCoroutine(this.stateB, this.stateC, this.stateD, this.stateE, this.stateF, this.stateG, this.stateH, this.stateI, this.stateJ, this.stateK, this.stateL, this.stateM, this.stateN, this.$context, this.stateO, this.isLoading$delegate, null), 3);
        }
        return M3.r_2.a;
    }
}

/*
 * Captures a record-save request as an a_2 whose a() forwards every stored value to
 * RecordFormActions.save and returns r_2.a. The constructor only keeps references to the states,
 * context, repository and scope, so save reads the states as they are when a() runs, not when the
 * action was built.
 */
package com.gartevio.guoxue.ui.paipan;

import android.content.Context;

import com.gartevio.guoxue.data.DlrRecordItem;

import kotlinx.coroutines.CoroutineScope;

public final class PaipanRecordAction implements a_2 {

    public final int index;
    public final DlrRecordItem repository;
    public final z_2 scope;
    public final int mode;
    public final p0_2 firstState;
    public final p0_2 secondState;
    public final p0_2 thirdState;
    public final m0_2 firstIntState;
    public final p0_2 fourthState;
    public final p0_2 fifthState;
    public final p0_2 sixthState;
    public final p0_2 seventhState;
    public final p0_2 eighthState;
    public final p0_2 ninthState;
    public final m0_2 secondIntState;
    public final m0_2 thirdIntState;
    public final p0_2 tenthState;
    public final Context context;

    /**
     * Callers pass index before mode, and the three m0_2 values before the ten p0_2 values. The
     * fields are assigned in a different order, which has no effect. A swap between two parameters
     * of the same type would still compile and would silently store the wrong state.
     */
    public PaipanRecordAction(
            int index,
            int mode,
            m0_2 firstIntState,
            m0_2 secondIntState,
            m0_2 thirdIntState,
            p0_2 firstState,
            p0_2 secondState,
            p0_2 thirdState,
            p0_2 fourthState,
            p0_2 fifthState,
            p0_2 sixthState,
            p0_2 seventhState,
            p0_2 eighthState,
            p0_2 ninthState,
            p0_2 tenthState,
            Context context,
            DlrRecordItem repository,
            z_2 scope
    ) {
        this.index = index;
        this.repository = repository;
        this.scope = scope;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.mode = mode;
        this.firstIntState = firstIntState;
        this.fourthState = fourthState;
        this.fifthState = fifthState;
        this.sixthState = sixthState;
        this.seventhState = seventhState;
        this.eighthState = eighthState;
        this.ninthState = ninthState;
        this.secondIntState = secondIntState;
        this.thirdIntState = thirdIntState;
        this.tenthState = tenthState;
        this.context = context;
    }

    @Override
    public final Object a() {
        // save takes mode first and index second, the reverse of the constructor, then the m0_2
        // and p0_2 values in numbered order. Keep this list in step with save's signature, because
        // most neighbouring arguments share a type and the compiler would not catch a misordering.
        RecordFormActions.save(
                this.mode,
                this.index,
                this.firstIntState,
                this.secondIntState,
                this.thirdIntState,
                this.firstState,
                this.secondState,
                this.thirdState,
                this.fourthState,
                this.fifthState,
                this.sixthState,
                this.seventhState,
                this.eighthState,
                this.ninthState,
                this.tenthState,
                this.context,
                this.repository,
                this.scope);
        return r_2.a;
    }
}

/*
 * Click handler whose a() does one of two jobs, fixed by the constructor that built it. Built with
 * a TtsReader, it flips playerState between DianjiConfig.PLAYER and NONE, then either starts
 * SpeakPageCoroutine through e_2.b or calls TtsReader.release. Built with the m0_2 argument, it
 * starts CompletionRefreshCoroutine instead.
 */
package com.gartevio.guoxue.dianji;

import android.content.Context;

import k4.e_2;
import kotlinx.coroutines.CoroutineScope;
import com.gartevio.guoxue.ui.learn.CompletionRefreshCoroutine;

public final class PlayerToggleAction implements a_2 {
    public final z_2 scope;
    /**
     * This slot holds the TtsReader in case 0 and a p0_2 in case 1; context and navState are
     * shared the same way (a Context or an m0_2, a DianjiRepository or a p0_2), so the casts in
     * a() hold only for the matching caseIndex.
     */
    public final Object callbacks;
    public final Object context;
    public final Object navState;
    public final p0_2 pageState;
    public final p0_2 playerState;
    public final int pageIndex;
    // Selects which of the two bodies below runs.
    public final int caseIndex;

    public PlayerToggleAction(z_2 coroutineScope, int i2, p0_2 mutableState, p0_2 mutableState2, p0_2 mutableState3, m0_2 mutableIntState, p0_2 mutableState4) {
        this.caseIndex = 1;
        this.scope = coroutineScope;
        this.pageIndex = i2;
        this.playerState = mutableState;
        this.pageState = mutableState2;
        this.callbacks = mutableState3;
        this.context = mutableIntState;
        this.navState = mutableState4;
    }

    @Override
    public final Object a() {
        switch (this.caseIndex) {
            case 0:
                p0_2 mutableState = this.playerState;
                // Any value other than PLAYER becomes PLAYER, not only NONE: NONE gives PLAYER,
                // and PLAYER gives NONE.
                mutableState.setValue(((DianjiConfig) mutableState.getValue()) == DianjiConfig.PLAYER ? DianjiConfig.NONE : DianjiConfig.PLAYER);
                DianjiConfig dianjiConfig = (DianjiConfig) mutableState.getValue();
                DianjiConfig dianjiConfig2 = DianjiConfig.PLAYER;
                TtsReader ttsReader = (TtsReader) this.callbacks;
                Context context = (Context) this.context;
                // The branch tests the value read back after the write, so switching the player on
                // starts speaking pageIndex from navState, and switching it off releases the
                // reader for this context.
                if (dianjiConfig == dianjiConfig2) {
                    e_2.b(this.scope, null, null, new SpeakPageCoroutine(ttsReader, context, (DianjiRepository) this.navState, this.pageIndex, this.pageState, null), 3);
                } else {
                    TtsReader.release(context);
                }
                return r_2.a;
            default:
                // false is a fixed second argument, and the three Object slots are cast back to
                // the types the case-1 constructor stored.
                e_2.b(this.scope, null, null, new CompletionRefreshCoroutine(this.pageIndex, false, this.playerState, this.pageState, (p0_2) this.callbacks, (m0_2) this.context, (p0_2) this.navState, null), 3);
                return r_2.a;
        }
    }

    public PlayerToggleAction(z_2 coroutineScope, TtsReader ttsReader, Context context, p0_2 mutableState, DianjiRepository dianjiRepository, int i2, p0_2 mutableState2) {
        this.caseIndex = 0;
        this.scope = coroutineScope;
        this.callbacks = ttsReader;
        this.context = context;
        this.playerState = mutableState;
        this.navState = dianjiRepository;
        this.pageIndex = i2;
        this.pageState = mutableState2;
    }
}

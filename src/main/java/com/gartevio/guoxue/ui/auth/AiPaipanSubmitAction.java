/*
 * Runs one of three submit actions over shared state holders, picked by kind. Kind 0 forwards to
 * LoginScreenKt.requestSmsCode and kind 2 to AddressScreensKt.refresh. Kind 1 checks the pasted
 * text and the AI feature gate, then marks resultState Busy and hands a BaziAiRecognizeJob to
 * k4.e_2.b. source and target hold p0_2 values for kinds 0 and 1, but a MallRepository and a Y.q_2
 * for kind 2.
 */
package com.gartevio.guoxue.ui.auth;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;


import com.gartevio.guoxue.data.BaziBirthValue;
import com.gartevio.guoxue.data.MineCache;
import com.gartevio.guoxue.shop.AddressScreensKt;
import com.gartevio.guoxue.shop.MallRepository;
import com.gartevio.guoxue.ui.paipan.BaziAiRecognizeJob;
import com.gartevio.guoxue.ui.paipan.FeatureGate;
import com.gartevio.guoxue.ui.paipan.UiState;

public final class AiPaipanSubmitAction implements Function0 {
    public final int kind;
    public final k4.z_2 scope;
    public final p0_2 inputState;
    public final p0_2 resultState;
    public final Object source;
    public final Object target;

    /**
     * Only kind 0 or 1 fits this constructor, since kind 2 would cast the p0_2 in source to
     * MallRepository.
     */
    public AiPaipanSubmitAction(k4.z_2 scope, p0_2 inputState, p0_2 resultState, p0_2 source, p0_2 target, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.inputState = inputState;
        this.resultState = resultState;
        this.source = source;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        k4.z_2 scope = this.scope;
        Object sendingState = this.target;
        Object cooldownState = this.source;
        p0_2 resultState = this.resultState;
        p0_2 phoneState = this.inputState;
        switch (this.kind) {
            case 0:
                LoginScreenKt.requestSmsCode(phoneState, resultState, (p0_2) cooldownState, (p0_2) sendingState, scope);
                return Unit.INSTANCE;
            case 1:
                // The input value goes through i4.p_2.F0 and toString. An empty result writes a
                // Fail prompt at once and starts no work.
                String text = i4.p_2.F0((String) phoneState.getValue()).toString();
                if (text.length() == 0) {
                    resultState.setValue(new UiState.Fail("请先粘贴出生信息"));
                    return Unit.INSTANCE;
                } else if (FeatureGate.isLocked(FeatureGate.Feature.AI, MineCache.getKey())) {
                    resultState.setValue(new UiState.Fail(MineCache.isLoaded() ? "AI 识盘为 SVIP 会员权益,开通后可用" : "正在获取会员信息,请稍后再试"));
                    return Unit.INSTANCE;
                } else {
                    p0_2 state = (p0_2) this.source;
                    // Busy is written before the job is handed to k4.e_2.b. The job receives the
                    // text, the calendar from the BaziBirthValue in source, the source and target
                    // holders, and resultState.
                    resultState.setValue(UiState.Busy.INSTANCE);
                    BaziAiRecognizeJob baziAiRecognizeJob = new BaziAiRecognizeJob(text, ((BaziBirthValue) state.getValue()).getCal(), state, resultState, (p0_2) sendingState, null);
                    k4.e_2.b(this.scope, null, null, baziAiRecognizeJob, 3);
                    return Unit.INSTANCE;
                }
            default:
                AddressScreensKt.refresh((p4.c_2) this.scope, (MallRepository) this.source, (androidx.compose.runtime.snapshots.SnapshotStateList) this.target, phoneState, resultState);
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes kind at 2. The p4.c_2 is stored in the k4.z_2 scope field and cast back in a.
     */
    public AiPaipanSubmitAction(p4.c_2 scope, MallRepository source, androidx.compose.runtime.snapshots.SnapshotStateList target, p0_2 inputState, p0_2 resultState) {
        this.kind = 2;
        this.scope = scope;
        this.source = source;
        this.target = target;
        this.inputState = inputState;
        this.resultState = resultState;
    }
}

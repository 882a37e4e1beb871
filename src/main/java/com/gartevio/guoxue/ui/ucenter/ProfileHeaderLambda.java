/*
 * Stores the arguments of AppMatrixScreenKt.AppCard plus two flag words, and e replays them with
 * the composer. The arguments are a DensityScale, four strings, a long, a boolean and a Function0
 * handler. Only $$changed is transformed; $$default travels unchanged to the end of the argument
 * list.
 */
package com.gartevio.guoxue.ui.ucenter;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.ui.theme.DensityScale;

public final class ProfileHeaderLambda implements Function2 {
    public final DensityScale $bindWeChatSubtitle;
    public final String $avatarUrl;
    public final long $idNumber;
    public final String $nickname;
    public final String $bio;
    public final String $contact;
    public final boolean $verified;
    public final Function0 $onWeChatClick;
    public final int $$changed;
    public final int $$default;

    public ProfileHeaderLambda(DensityScale bindWeChatSubtitle, String avatarUrl, long idNumber, String nickname, String bio, String contact, boolean verified, Function0 onWeChatClick, int changed, int defaults) {
        this.$bindWeChatSubtitle = bindWeChatSubtitle;
        this.$avatarUrl = avatarUrl;
        this.$idNumber = idNumber;
        this.$nickname = nickname;
        this.$bio = bio;
        this.$contact = contact;
        this.$verified = verified;
        this.$onWeChatClick = onWeChatClick;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        final Composer composerState = (Composer) composer;
        ((Integer) changed).getClass();
        // Because e casts its second argument and calls getClass on it, a null there throws
        // NullPointerException before AppCard is reached.
        final int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        AppMatrixScreenKt.AppCard(this.$bindWeChatSubtitle, this.$avatarUrl, this.$idNumber, this.$nickname, this.$bio, this.$contact, this.$verified, this.$onWeChatClick, composerState, updatedFlags, this.$$default);
        return Unit.INSTANCE;
    }
}

/*
 * Re-invokes one of three composables, CourseListScreenPadKt.FilterChip,
 * ChatImageViewsKt.ChatImageIndicator or BaziCasesScreenKt.UserInfoHeader, with arguments captured
 * at construction once it is handed a Composer and an Integer. $r8$classId picks the target. f$0
 * and f$2 are held as Object and cast only inside invoke, so the constructor used must match the
 * id. Every branch passes f$3, with its lowest bit set and run through updateChangedFlags, as the
 * changed mask and returns Unit.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.gartevio.guoxue.data.BaziMeProfile;
import com.gartevio.guoxue.ui.live.ChatImageViewsKt;
import com.gartevio.guoxue.ui.live.UploadPickerState;
import com.gartevio.guoxue.ui.paipan.BaziCasesScreenKt;
import com.gartevio.guoxue.ui.theme.DensityScale;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DiscoverSwitchLambda0 implements Function2 {
    public final int $r8$classId;
    public final Object f$0;
    public final boolean f$1;
    public final Object f$2;
    public final int f$3;

    /**
     * Fixes the id at 1, so this instance always reaches ChatImageIndicator; the picker state goes
     * to f$2, where case 1 casts it back to UploadPickerState.
     */
    public DiscoverSwitchLambda0(DensityScale densityScale, UploadPickerState pickerState, boolean z, int i) {
        this.$r8$classId = 1;
        this.f$0 = densityScale;
        this.f$2 = pickerState;
        this.f$1 = z;
        this.f$3 = i;
    }

    /**
     * The changed mask comes fourth and the id last. Id 0 needs obj to be a String and any id
     * above 1 needs a BaziMeProfile; a wrong type fails only when invoke casts it.
     */
    public DiscoverSwitchLambda0(Object obj, boolean z, Function0 function0, int i, int i2) {
        this.$r8$classId = i2;
        this.f$0 = obj;
        this.f$1 = z;
        this.f$2 = function0;
        this.f$3 = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int $dirty;
        int $changed = this.$r8$classId;
        Composer $composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch ($changed) {
            case 0:
                int $dirty2 = this.f$3;
                // ORing in 1 sets the lowest bit of the mask, which Compose treats as forcing the
                // body to run rather than skip; updateChangedFlags then adjusts the mask for the
                // new call.
                $dirty = RecomposeScopeImplKt.updateChangedFlags($dirty2 | 1);
                CourseListScreenPadKt.FilterChip((String) this.f$0, this.f$1, (Function0) this.f$2, $composer, $dirty);
                break;
            case 1:
                int $dirty3 = this.f$3;
                UploadPickerState pickerState = (UploadPickerState) this.f$2;
                $dirty = RecomposeScopeImplKt.updateChangedFlags($dirty3 | 1);
                ChatImageViewsKt.ChatImageIndicator((DensityScale) this.f$0, pickerState, this.f$1, $composer, $dirty);
                break;
            default:
                int $dirty4 = this.f$3;
                $dirty = RecomposeScopeImplKt.updateChangedFlags($dirty4 | 1);
                BaziCasesScreenKt.UserInfoHeader((BaziMeProfile) this.f$0, this.f$1, (Function0) this.f$2, $composer, $dirty);
                break;
        }
        return Unit.INSTANCE;
    }
}

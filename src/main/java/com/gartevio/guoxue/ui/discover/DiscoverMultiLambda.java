/*
 * Re-invokes one of six composables, chosen by $r8$classId, with one captured object f$0, one
 * boolean f$1 and a changed mask f$2. Ids 0 to 4 map to ConditionalContent, FollowButton,
 * PriceSummary, OriginalChartSection and HintText, and any larger id maps to SettingsSection. f$0
 * is stored as Object and cast in invoke to the type its case needs, so a mismatch between the id
 * and the captured object only shows up as a ClassCastException when invoke runs.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.gartevio.guoxue.data.OrderPreview;
import com.gartevio.guoxue.ui.paipan.PaipanComponents;
import com.gartevio.guoxue.ui.paipan.PaipanScreenKt;
import com.gartevio.guoxue.ui.paipan.PaipanSettingsKt;
import com.gartevio.guoxue.ui.order.BuyScreenKt;
import com.gartevio.guoxue.data.BaziContent;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DiscoverMultiLambda implements Function2 {
    public final int $r8$classId;
    public final Object f$0;
    public final boolean f$1;
    public final int f$2;

    /**
     * Takes the object first and fills the same three fields as the other constructor, so the two
     * constructors differ only in parameter order; the id is always last.
     */
    public DiscoverMultiLambda(Object obj, boolean z, int i, int i2) {
        this.$r8$classId = i2;
        this.f$0 = obj;
        this.f$1 = z;
        this.f$2 = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (this.$r8$classId) {
            case 0:
                // Whether a case calls getClass() or intValue(), the effect is the same: the
                // second argument must be a non-null Integer, but its value is unused.
                num.getClass();
                int $dirty = this.f$2;
                // This case, FollowButton and SettingsSection take the boolean first; the other
                // cases pass the object first.
                CourseListScreenPadKt.ConditionalContent(this.f$1, (kotlin.jvm.functions.Function2) this.f$0, composer, RecomposeScopeImplKt.updateChangedFlags($dirty | 1));
                return Unit.INSTANCE;
            case 1:
                num.intValue();
                int $dirty2 = this.f$2;
                DiscoverContent.FollowButton(this.f$1, (Function0) this.f$0, composer, RecomposeScopeImplKt.updateChangedFlags($dirty2 | 1));
                return Unit.INSTANCE;
            case 2:
                num.intValue();
                int $dirty3 = this.f$2;
                BuyScreenKt.PriceSummary((OrderPreview) this.f$0, this.f$1, composer, RecomposeScopeImplKt.updateChangedFlags($dirty3 | 1));
                return Unit.INSTANCE;
            case 3:
                num.intValue();
                int $dirty4 = this.f$2;
                PaipanScreenKt.OriginalChartSection((BaziContent) this.f$0, this.f$1, composer, RecomposeScopeImplKt.updateChangedFlags($dirty4 | 1));
                return Unit.INSTANCE;
            case 4:
                num.getClass();
                int $dirty5 = this.f$2;
                PaipanComponents.HintText((String) this.f$0, this.f$1, composer, RecomposeScopeImplKt.updateChangedFlags($dirty5 | 1));
                return Unit.INSTANCE;
            default:
                num.intValue();
                int $dirty6 = this.f$2;
                PaipanSettingsKt.SettingsSection(this.f$1, (Function1) this.f$0, composer, RecomposeScopeImplKt.updateChangedFlags($dirty6 | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Fills the same fields as the first constructor, with the boolean leading. The Function type
     * fits the FollowButton case (Function0) and the SettingsSection case (Function1).
     */
    public DiscoverMultiLambda(boolean z, Function function, int i, int i2) {
        this.$r8$classId = i2;
        this.f$1 = z;
        this.f$0 = function;
        this.f$2 = i;
    }
}

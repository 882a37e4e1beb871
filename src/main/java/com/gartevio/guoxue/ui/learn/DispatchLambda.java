/*
 * Stores one object and an int, and e calls LearnContent.taskDetail,
 * LiveInteractUi.LiveInteractPanel or SettingsScreenKt.SettingsRow with them, depending on
 * $classId. The object is cast to TaskContent, DensityScale or SettingsRow to match that choice.
 */
package com.gartevio.guoxue.ui.learn;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.data.TaskContent;
import com.gartevio.guoxue.ui.live.LiveInteractUi;
import com.gartevio.guoxue.ui.theme.DensityScale;
import com.gartevio.guoxue.ui.ucenter.SettingsRow;
import com.gartevio.guoxue.ui.ucenter.SettingsScreenKt;

// Shared by three composables; the class id picks which one is called.
public final class DispatchLambda implements Function2 {
    public final int $classId;
    public final Object $textState;
    public final int $type;

    /**
     * The first int is the changed value, stored as $type, and the second is the class id. The
     * object must suit the id, or e throws ClassCastException.
     */
    public DispatchLambda(int i, int i2, Object obj) {
        this.$classId = i2;
        this.$textState = obj;
        this.$type = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer h = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.$classId) {
            case 0:
                // Every branch passes the object, the first argument of e and $type with bit 0
                // set; for example, 2 becomes O.u_2.d(3).
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$type | 1);
                LearnContent.taskDetail((TaskContent) this.$textState, h, updateChangedFlags);
                break;
            case 1:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$type | 1);
                LiveInteractUi.LiveInteractPanel((DensityScale) this.$textState, h, updateChangedFlags2);
                break;
            default:
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.$type | 1);
                // Any id other than 0 or 1 reaches SettingsRow.
                SettingsScreenKt.SettingsRow((SettingsRow) this.$textState, h, updateChangedFlags3);
                break;
        }
        return Unit.INSTANCE;
    }
}

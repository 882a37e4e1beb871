/*
 * Runs one of four no-argument actions, chosen by $r8$classId, on the single captured object f$0.
 * Each case casts f$0 to its own type: a CoroutineScope, a HomeLive, a w.A_2 or an
 * ActivityResultLauncher, so the id and the object must be paired correctly.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.activity.result.ActivityResultLauncher;
import com.gartevio.guoxue.ui.home.HomeLive;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class DiscoverTaskAction implements Function0 {
    public final int $r8$classId;
    public final Object f$0;

    public DiscoverTaskAction(int i, Object obj) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                LaunchedSearchEffect task = new LaunchedSearchEffect(2, null);
                // The new LaunchedSearchEffect is handed to k4.e_2.b together with the captured
                // scope.
                k4.e_2.b((CoroutineScope) this.f$0, null, null, task, 3);
                return Unit.INSTANCE;
            case 1:
                ((HomeLive) this.f$0).getOnOpen().invoke();
                return Unit.INSTANCE;
            case 2:
                // Unlike the other cases, this returns whatever h() gives instead of Unit.
                return ((w.A_2) this.f$0).h();
            default:
                ((ActivityResultLauncher) this.f$0).launch("image/*");
                return Unit.INSTANCE;
        }
    }
}

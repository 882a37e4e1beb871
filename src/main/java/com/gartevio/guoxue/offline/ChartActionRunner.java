/*
 * Runs one of five captured actions through a(), picked by state. Three untyped fields are reused
 * with different types per mode. Mode 0 resets a holder to 0 and builds a RefreshCoroutine, mode 1
 * opens a product chosen from a list, mode 2 starts an exam, and mode 3 navigates to a classics
 * chapter. Any other state reads two string holders and passes them to a two-argument callback.
 */
package com.gartevio.guoxue.offline;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.data.BaziClassicsBook;
import com.gartevio.guoxue.data.BaziClassicsChapter;
import com.gartevio.guoxue.shop.ShopNavigator;
import com.gartevio.guoxue.shop.ShopProductCard;
import com.gartevio.guoxue.ui.exam.ExamScreens;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;

import java.util.List;

public final class ChartActionRunner implements Function0 {
    // Selects which of the actions a() runs.
    public final int state;
    public final Object $receiver;
    public final Object $showDialog$delegate;
    public final Object $extra;

    public ChartActionRunner(Object $receiver, Object $showDialog$delegate, Object $extra, int state) {
        this.state = state;
        this.$receiver = $receiver;
        this.$showDialog$delegate = $showDialog$delegate;
        this.$extra = $extra;
    }

    /**
     * The list constructor fixes state 1; its argument order puts the navigator in $extra and the
     * holder in $showDialog$delegate, which is what case 1 casts.
     */
    public ChartActionRunner(List $receiver, NavActions $extra, MutableState $showDialog$delegate) {
        this.state = 1;
        this.$receiver = $receiver;
        this.$extra = $extra;
        this.$showDialog$delegate = $showDialog$delegate;
    }

    @Override
    public final Object invoke() {
        switch (this.state) {
            case 0:
                {
                    ((MutableState) this.$showDialog$delegate).setValue(0);
                    // The refresh is built from the callback in $extra, and it is passed with the
                    // scope in $receiver to k4.e_2.b only after the holder has been set to 0.
                    RefreshCoroutine refresh = new RefreshCoroutine((Function1) this.$extra, null);
                    kotlinx.coroutines.BuildersKt.launch((kotlinx.coroutines.CoroutineScope) this.$receiver, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, refresh);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    // N3.t_2.A picks an element from the list, which must be a ShopProductCard or
                    // the cast throws.
                    int id = ((ShopProductCard) kotlin.collections.CollectionsKt.first((List) this.$receiver)).getId();
                    NavActions navigator = (NavActions) this.$extra;
                    ShopNavigator.openProduct(id, (MutableState) this.$showDialog$delegate, navigator);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    NavActions navigator = (NavActions) this.$receiver;
                    ExamScreens.startExam((MutableState) this.$showDialog$delegate, (MutableState) this.$extra, navigator);
                    return Unit.INSTANCE;
                }
            // The destination is built from the book id first, then the chapter id, taken from
            // $showDialog$delegate and $extra respectively.
            case 3:
                {
                    ((NavActions) this.$receiver).getNavigate()
                            .invoke(new NavDestination.ClassicsChapter(((BaziClassicsBook) this.$showDialog$delegate)
                            .getId(), ((BaziClassicsChapter) this.$extra).getId()));
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Both holder values are read when a() runs, not at construction, so the
                    // callback gets the current contents, including null if a holder holds null.
                    String value = (String) ((MutableState) this.$showDialog$delegate).getValue();
                    String value1 = (String) ((MutableState) this.$extra).getValue();
                    ((Function2) this.$receiver).invoke(value, value1);
                    return Unit.INSTANCE;
                }
        }
    }
}

/*
 * Restarts a paipan result for a signed-in user and sends everyone else to logout. When
 * AuthStore.isLoggedIn() holds, a() sets the divination title, writes year and hour indices into
 * their holders and raises the loading flag. It then hands a
 * PaipanResultScreenKt.LpTreeLoadAction, which shares the success, error and hour-index holders,
 * to k4.e_2.b with the stored scope. Otherwise only the navigator's onLogout callback runs and no
 * holder is touched.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.gartevio.guoxue.data.DivinationMode;
import com.gartevio.guoxue.net.AuthStore;
import com.gartevio.guoxue.ui.nav.NavActions;

public final class RefreshPaipanAction implements Function0 {
    public final NavActions $navigator;
    public final int $defaultYear;
    public final int $defaultHour;
    public final kotlinx.coroutines.CoroutineScope $scope;
    public final MutableState $addressTitle$delegate;
    public final MutableState $cityInfo$delegate;
    public final DivinationMode $source;
    public final String $cacheKey;
    public final MutableState $divinationTitle$delegate;
    public final MutableState $time$delegate;
    public final MutableIntState $selectedYearIndex$delegate;
    public final MutableIntState $monthIndex$delegate;
    public final MutableIntState $selectedDayIndex$delegate;
    public final MutableIntState $selectedHourIndex$delegate;
    public final MutableState $loading$delegate;
    public final boolean $isOpen;
    public final MutableState $success$delegate;
    public final MutableState $error$delegate;

    public RefreshPaipanAction(NavActions $navigator, int $defaultYear, int $defaultHour, kotlinx.coroutines.CoroutineScope $scope, MutableState $addressTitle$delegate, MutableState $cityInfo$delegate, DivinationMode $source, String $cacheKey, MutableState $divinationTitle$delegate, MutableState $time$delegate, MutableIntState $selectedYearIndex$delegate, MutableIntState $monthIndex$delegate, MutableIntState $selectedDayIndex$delegate, MutableIntState $selectedHourIndex$delegate, MutableState $loading$delegate, boolean $isOpen, MutableState $success$delegate, MutableState $error$delegate) {
        this.$navigator = $navigator;
        this.$defaultYear = $defaultYear;
        this.$defaultHour = $defaultHour;
        this.$scope = $scope;
        this.$addressTitle$delegate = $addressTitle$delegate;
        this.$cityInfo$delegate = $cityInfo$delegate;
        this.$source = $source;
        this.$cacheKey = $cacheKey;
        this.$divinationTitle$delegate = $divinationTitle$delegate;
        this.$time$delegate = $time$delegate;
        this.$selectedYearIndex$delegate = $selectedYearIndex$delegate;
        this.$monthIndex$delegate = $monthIndex$delegate;
        this.$selectedDayIndex$delegate = $selectedDayIndex$delegate;
        this.$selectedHourIndex$delegate = $selectedHourIndex$delegate;
        this.$loading$delegate = $loading$delegate;
        this.$isOpen = $isOpen;
        this.$success$delegate = $success$delegate;
        this.$error$delegate = $error$delegate;
    }

    @Override
    public final Object invoke() {
        AuthStore.INSTANCE.getClass();
        if (AuthStore.isLoggedIn()) {
            // An empty address title falls back to PaipanResultScreenKt.resolveTitle on the
            // source, cache key and current city info; a non-empty one is used as is.
            String title = (String) this.$addressTitle$delegate.getValue();
            if (title.length() == 0) {
                com.google.gson.JsonObject cityInfo = (com.google.gson.JsonObject) this.$cityInfo$delegate.getValue();
                title = PaipanResultScreenKt.resolveTitle(this.$source, this.$cacheKey, cityInfo);
            }
            this.$divinationTitle$delegate.setValue(title);
            // Stored indices are used only when a time has been set; otherwise the defaults apply.
            int year = (Integer) this.$time$delegate.getValue() != null ? this.$selectedYearIndex$delegate.getIntValue() : this.$defaultYear;
            // With no time set and $defaultYear 2, the year-index holder receives 2; with a time
            // set, it keeps its current value.
            this.$selectedYearIndex$delegate.setIntValue(year);
            // The same null check on the time holder picks between the stored hour index and
            // $defaultHour for the hour-index holder.
            int hour = (Integer) this.$time$delegate.getValue() != null ? this.$selectedHourIndex$delegate.getIntValue() : this.$defaultHour;
            MutableIntState hourIndexState = this.$selectedHourIndex$delegate;
            hourIndexState.setIntValue(hour);
            // Loading is raised before the load action is created and handed on, so the flag is
            // already set when that work starts; the hour-index holder passed in is the one just
            // written.
            this.$loading$delegate.setValue(Boolean.TRUE);
            PaipanResultScreenKt.LpTreeLoadAction loadAction = new PaipanResultScreenKt.LpTreeLoadAction(this.$isOpen, this.$success$delegate, hourIndexState, this.$error$delegate, null);
            kotlinx.coroutines.BuildersKt.launch$default(this.$scope, null, null, loadAction, 3, null);
        } else {
            // On the signed-out path the title, indices and loading flag keep their previous
            // values.
            this.$navigator.getOnLogout().a();
        }
        return Unit.INSTANCE;
    }
}

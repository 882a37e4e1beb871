/*
 * When invoked, sets flag to false, records today's date in SharedPreferences under key, then
 * starts LiveInteractUi.launchGiftPayment. That call receives the captured list, context, scope,
 * loading and date states, view model, next callback and error state.
 */
package com.gartevio.guoxue.ui.live;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import com.gartevio.guoxue.ui.discover.DiscoverCardsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LiveSaveDateThunk implements Function0 {
    public final SharedPreferences prefs;
    public final String key;
    public final MutableState flag;
    public final List list;
    public final Context context;
    public final CoroutineScope client;
    public final MutableState loadingState;
    public final MutableState dateState;
    public final LiveRoomViewModel repo;
    public final Function0 next;
    public final MutableState errorState;

    public LiveSaveDateThunk(SharedPreferences prefs, String key, MutableState flag, List list, Context context, CoroutineScope client, MutableState loadingState, MutableState dateState, LiveRoomViewModel repo, Function0 next, MutableState errorState) {
        this.prefs = prefs;
        this.key = key;
        this.flag = flag;
        this.list = list;
        this.context = context;
        this.client = client;
        this.loadingState = loadingState;
        this.dateState = dateState;
        this.repo = repo;
        this.next = next;
        this.errorState = errorState;
    }

    @Override
    public final Object invoke() {
        int defaultTab = DiscoverCardsKt.DEFAULT_INDEX;
        Boolean falseValue = Boolean.FALSE;
        // flag is set to false before anything else, so it is already false while the date is
        // written and stays false if launchGiftPayment throws.
        flag.setValue(falseValue);
        SharedPreferences.Editor editor = prefs.edit();
        // The date is formatted as zero-padded yyyy-MM-dd, ten characters for four-digit years, in
        // the device's default time zone. Stored values therefore sort in date order as plain
        // strings.
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // reads of key in this process see the date immediately.
        editor.putString(key, date).apply();
        Function0 next = this.next;
        MutableState errorState = this.errorState;
        LiveInteractUi.launchGiftPayment(list, context, client, loadingState, dateState, repo, next, errorState);
        return Unit.INSTANCE;
    }
}

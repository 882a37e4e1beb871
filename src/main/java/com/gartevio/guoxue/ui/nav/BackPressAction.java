/*
 * Handles one back press by closing the first open thing in a fixed priority. The order is share
 * sheet, then CS entry, then modal, then a registered handler for the stack's top destination,
 * then popping the current tab's stack, then switching to HOME, and finally a double-press exit.
 * Each press takes exactly one of these branches, and all navigation state is read and written
 * through the injected holders.
 */
package com.gartevio.guoxue.ui.nav;

import android.content.Context;
import android.widget.Toast;
import com.gartevio.guoxue.share.ShareSheetState;
import com.gartevio.guoxue.ui.components.CsEntryState;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class BackPressAction implements Function0<Unit> {
    public final SnapshotStateMap $detailByScreen;
    public final Function0 $onExitApp;
    public final Context $ctx;
    public final SnapshotStateMap $backStack;
    public final MutableState $screenState;
    public final MutableState $modalState;
    public final MutableLongState $lastBackPress;

    public BackPressAction(LayoutMode $layout, SnapshotStateMap $detailByScreen, Function0 $onExitApp, Context $ctx, SnapshotStateMap $backStack, MutableState $screenState, MutableState $modalState, MutableLongState $lastBackPress) {
        this.$detailByScreen = $detailByScreen;
        this.$onExitApp = $onExitApp;
        this.$ctx = $ctx;
        this.$backStack = $backStack;
        this.$screenState = $screenState;
        this.$modalState = $modalState;
        this.$lastBackPress = $lastBackPress;
    }

    @Override
    public final Unit invoke() {
        // Fetches the stack for the tab currently in $screenState, before any branch, so the
        // emptiness checks and the top entry below refer to that tab.
        SnapshotStateList<NavDestination> stack = GxNavHost.currentStack(this.$backStack, this.$screenState);
        stack.isEmpty();
        Object detail = this.$detailByScreen.get(this.$screenState.getValue());
        GxNavPolicy.PressResult pressResult;
        // A non-null modal gives DISMISS_MODAL, an open detail pane gives CLEAR_DETAIL, and anything
        // else gives FALLTHROUGH.
        if (this.$modalState.getValue() != null) {
            pressResult = GxNavPolicy.PressResult.DISMISS_MODAL;
        } else if (detail != null) {
            pressResult = GxNavPolicy.PressResult.CLEAR_DETAIL;
        } else {
            pressResult = GxNavPolicy.PressResult.FALLTHROUGH;
        }
        // The overlays are checked before the modal, so when a share sheet and a modal are both
        // open, the first press closes only the share sheet.
        if (ShareSheetState.INSTANCE.getVisible()) {
            ShareSheetState.INSTANCE.setVisible(false);
        } else if (CsEntryState.INSTANCE.getVisible()) {
            CsEntryState.INSTANCE.setVisible(false);
        } else if (pressResult == GxNavPolicy.PressResult.DISMISS_MODAL) {
            this.$modalState.setValue(null);
        } else {
            NavDestination top = CollectionsKt.lastOrNull(stack);
            // A handler registered for the destination taken by CollectionsKt.lastOrNull gets first say; when it
            // returns true, this press does nothing else.
            if (!BackHandlerRegistry.tryHandleBack(top)) {
                if (!stack.isEmpty()) {
                    GxNavHost.pop(this.$backStack, this.$screenState);
                } else if (pressResult == GxNavPolicy.PressResult.CLEAR_DETAIL) {
                    this.$detailByScreen.put(this.$screenState.getValue(), null);
                } else if (this.$screenState.getValue() != NavTab.HOME) {
                    this.$screenState.setValue(NavTab.HOME);
                } else {
                    // A second back press within two seconds exits; otherwise show a hint.
                    long now = System.currentTimeMillis();
                    // Example: a first press at time t stores t and shows the toast. A press at
                    // t+1500 exits, while a press at t+2500 only stores the new time and shows the
                    // toast again.
                    if (now - this.$lastBackPress.getLongValue() < 2000L) {
                        this.$onExitApp.invoke();
                    } else {
                        this.$lastBackPress.setLongValue(now);
                        Toast.makeText(this.$ctx, "再按一次退出", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}

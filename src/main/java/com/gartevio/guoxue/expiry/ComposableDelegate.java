/*
 * Packs one composable call and its captured arguments into a Function2 that the Compose runtime
 * invokes with a Composer and an Integer. caseIndex selects which of twelve target composables
 * runs. firstArg, secondArg and callback are stored as Object and cast per case, so their runtime
 * types must match the chosen case or a ClassCastException follows. Both constructors fill the
 * same fields, but they take the two middle arguments in different orders.
 */
package com.gartevio.guoxue.expiry;


import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.gartevio.guoxue.data.CourseListItem;
import com.gartevio.guoxue.data.CsSummaryData;
import com.gartevio.guoxue.data.DivinationMode;
import com.gartevio.guoxue.data.LiveShelf;
import com.gartevio.guoxue.data.MemberMine;
import com.gartevio.guoxue.data.WrongbookItem;
import com.gartevio.guoxue.ui.compliance.PrivacyConsentDialogs;
import com.gartevio.guoxue.ui.home.HomeScreenKt;
import com.gartevio.guoxue.ui.live.LiveLivingContentKt;
import com.gartevio.guoxue.ui.nav.GxNavHost;
import com.gartevio.guoxue.ui.nav.LayoutMetrics;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavItem;
import com.gartevio.guoxue.ui.paipan.DaliurenRecordsScreenKt;
import com.gartevio.guoxue.ui.paipan.LiuyaoClassicScreens;
import com.gartevio.guoxue.ui.study.StudyScreenKt;
import com.gartevio.guoxue.ui.theme.DensityScale;
import com.gartevio.guoxue.ui.ucenter.CheckoutState;
import com.gartevio.guoxue.ui.ucenter.ErrorBookType;
import com.gartevio.guoxue.ui.ucenter.MessageCenterKt;
import com.gartevio.guoxue.ui.ucenter.SettingsScreenKt2;
import com.gartevio.guoxue.ui.ucenter.VipMembershipKt;
import com.gartevio.guoxue.ui.ucenter.WrongBookUi;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import x3.q_2;

public final class ComposableDelegate implements Function2 {
    /**
     * Values 0 to 10 pick a numbered case. Anything else, including 11 or a negative number, goes
     * to the default WrongBookUi call.
     */
    public final int caseIndex;
    public final Object firstArg;
    public final Object secondArg;
    public final Object callback;
    /**
     * Every case passes handle with its lowest bit forced on through u_2.d. For example, 4 becomes
     * 5 and 5 stays 5.
     */
    public final int handle;

    /**
     * Arguments arrive as first object, second object, then a Function0 that lands in callback.
     */
    public ComposableDelegate(Object firstArg, Object secondArg, Function0 callback, int handle, int caseIndex) {
        this.caseIndex = caseIndex;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.callback = callback;
        this.handle = handle;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int caseIndex = this.caseIndex;
        Composer composer = (Composer) composerArg;
        // The Integer is cast but its value is never used. The intValue or getClass calls below
        // only throw if it is null.
        Integer num = (Integer) changedArg;
        switch (caseIndex) {
            case 0:
                num.intValue();
                ExpiryRemindGateKt.expiryReminderCard((ExpiryReminder.ExpiryText) this.firstArg, (Function0) this.callback, (Function0) this.secondArg, composer, u_2.d(this.handle | 1));
                return Unit.INSTANCE;
            case 1:
                num.intValue();
                // Here callback must hold a String, which only the Object-typed constructor can
                // supply.
                PrivacyConsentDialogs.PolicySection((DensityScale) this.firstArg, (String) this.callback, (String) this.secondArg, composer, u_2.d(this.handle | 1));
                return Unit.INSTANCE;
            case 2:
                num.getClass();
                // Unlike the other cases, CourseCard takes the int and the Composer first and the
                // objects after. secondArg is the Modifier and callback is the NavActions.
                HomeScreenKt.CourseCard(u_2.d(this.handle | 1), composer, (Modifier) this.secondArg, (CourseListItem) this.firstArg, (NavActions) this.callback);
                return Unit.INSTANCE;
            case 3:
                num.intValue();
                LiveLivingContentKt.productSections((DensityScale) this.firstArg, (LiveShelf) this.callback, (Function1) this.secondArg, composer, u_2.d(this.handle | 1));
                return Unit.INSTANCE;
            case 4:
                num.intValue();
                GxNavHost.TabContent((NavItem) this.firstArg, (NavActions) this.callback, (LayoutMetrics) this.secondArg, composer, u_2.d(this.handle | 1));
                return Unit.INSTANCE;
            case 5:
                num.intValue();
                DaliurenRecordsScreenKt.GroupManageSheet((List) this.firstArg, (Function0) this.callback, (Function0) this.secondArg, composer, u_2.d(this.handle | 1));
                return Unit.INSTANCE;
            case 6:
                num.intValue();
                // Here secondArg, the mode, is passed before callback, the reverse of most cases.
                LiuyaoClassicScreens.LiuyaoSourceDialog((q_2) this.firstArg, (DivinationMode) this.secondArg, (Function0) this.callback, composer, u_2.d(this.handle | 1));
                return Unit.INSTANCE;
            case 7:
                num.getClass();
                // callback carries NavActions rather than a function, so this case also needs the
                // Object-typed constructor.
                StudyScreenKt.showLiveScheduleList((List) this.firstArg, (NavActions) this.callback, (Modifier) this.secondArg, composer, u_2.d(this.handle | 1));
                return Unit.INSTANCE;
            case 8:
                num.getClass();
                MessageCenterKt.headerCard((CsSummaryData) this.firstArg, (Function0) this.callback, (Modifier) this.secondArg, composer, u_2.d(this.handle | 1));
                return Unit.INSTANCE;
            case 9:
                num.intValue();
                SettingsScreenKt2.TitleBar((String) this.firstArg, (String) this.secondArg, (Function0) this.callback, composer, u_2.d(this.handle | 1));
                return Unit.INSTANCE;
            case 10:
                num.intValue();
                VipMembershipKt.VipSection((DensityScale) this.firstArg, (CheckoutState) this.callback, (MemberMine) this.secondArg, composer, u_2.d(this.handle | 1));
                return Unit.INSTANCE;
            default:
                num.intValue();
                // This default case also serves any unexpected index. A List in callback and an
                // ErrorBookType in secondArg are required, or the casts fail.
                WrongBookUi.showQuestionDetail((WrongbookItem) this.firstArg, (List) this.callback, (ErrorBookType) this.secondArg, composer, u_2.d(this.handle | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * This second constructor takes the same five values, but callback comes before secondArg in
     * the parameter list. Because callback is typed Object here, it can carry a String, a model or
     * a list as well as a function.
     */
    public ComposableDelegate(Object firstArg, Object callback, Object secondArg, int handle, int caseIndex) {
        this.caseIndex = caseIndex;
        this.firstArg = firstArg;
        this.callback = callback;
        this.secondArg = secondArg;
        this.handle = handle;
    }
}

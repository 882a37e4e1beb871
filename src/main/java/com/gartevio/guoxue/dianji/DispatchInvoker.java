/*
 * Packs the arguments of one of seven UI calls into one object and picks the call by kind when e
 * runs: a section header, a question badge, a label with an optional action, a settings top bar, a
 * recover banner, a filter bar or a tools section. The three Object fields change type with kind,
 * so each constructor must be paired with a kind whose casts match what it stored, or e throws
 * ClassCastException. The second argument of e is unboxed and discarded, and the changed value is
 * built from one of the two int fields.
 */
package com.gartevio.guoxue.dianji;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.ui.exam.AnswerStatus;
import com.gartevio.guoxue.ui.exam.ExamScreens2;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.paipan.PaipanComposablesKt;
import com.gartevio.guoxue.ui.paipan.SettingsBarKt;
import com.gartevio.guoxue.ui.player.PlayRecoverUiKt;
import com.gartevio.guoxue.ui.player.PlayerStage;
import com.gartevio.guoxue.ui.ucenter.CourseFilter;
import com.gartevio.guoxue.ui.ucenter.StudyHistoryScreensKt;
import com.gartevio.guoxue.ui.ucenter.UCenterScreenKt;

public final class DispatchInvoker implements Function2 {
  /**
   * Values 0 to 5 select a case; 6 and any other value reach the tools section.
   */
  public final int kind;
  public final int index;
  public final int tag;
  public final Object arg2;
  public final Object arg1;
  public final Object arg3;

  public DispatchInvoker(Object arg2, Object arg1, Object arg3, int index, int tag, int kind) {
    this.kind = kind;
    this.arg2 = arg2;
    this.arg1 = arg1;
    this.arg3 = arg3;
    this.index = index;
    this.tag = tag;
  }

  /**
   * Fixes kind 6 and stores navActions in arg1, the string in arg2 and the callback in arg3, which
   * are the slots the default branch reads.
   */
  public DispatchInvoker(int index, int tag, Function0 callback, NavActions navActions, String str) {
    this.kind = 6;
    this.arg1 = navActions;
    this.index = index;
    this.arg2 = str;
    this.arg3 = callback;
    this.tag = tag;
  }

  /**
   * Same as the first constructor but with the callback typed into arg3. This suits kinds 1, 3 and
   * 5, whose branches cast arg3 to Z3.a_2.
   */
  public DispatchInvoker(int index, Object arg2, Object arg1, Function0 callback, int tag, int kind) {
    this.kind = kind;
    this.index = index;
    this.arg2 = arg2;
    this.arg1 = arg1;
    this.arg3 = callback;
    this.tag = tag;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    switch (this.kind) {
      case 0:
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Kinds 0, 2 and 4 take the changed bits from index and pass tag as the last argument; for
        // example, index 6 becomes 7.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.index | 1);
        String str = (String) this.arg3;
        int tagValue = this.tag;
        DjCoverComponents.SectionHeader((String) this.arg2, (String) this.arg1, str, composer, changed, tagValue);
        return Unit.INSTANCE;
      case 1:
        Composer composer2 = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Kinds 1, 3, 5 and the default do the reverse: tag supplies the changed bits and index is
        // passed as an ordinary value.
        int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.tag | 1);
        ExamScreens2.renderQuestionBadge(this.index, (AnswerStatus) this.arg2, (androidx.compose.ui.Modifier) this.arg1, (Function0) this.arg3, composer2, changed2);
        return Unit.INSTANCE;
      case 2:
        Composer composer3 = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int changed3 = RecomposeScopeImplKt.updateChangedFlags(this.index | 1);
        String str2 = (String) this.arg2;
        kotlin.Pair pair = (kotlin.Pair) this.arg3;
        int tagValue2 = this.tag;
        PaipanComposablesKt.LabelWithOptionalAction(str2, (String) this.arg1, pair, composer3, changed3, tagValue2);
        return Unit.INSTANCE;
      case 3:
        Composer composer4 = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int changed4 = RecomposeScopeImplKt.updateChangedFlags(this.tag | 1);
        SettingsBarKt.SettingsTopBar(this.index, (Function1) this.arg2, (Function0) this.arg1, (Function0) this.arg3, composer4, changed4);
        return Unit.INSTANCE;
      case 4:
        Composer composer5 = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int changed5 = RecomposeScopeImplKt.updateChangedFlags(this.index | 1);
        androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.arg3;
        int tagValue3 = this.tag;
        Function0 callback = (Function0) this.arg1;
        PlayRecoverUiKt.ShowRecoverBanner((PlayerStage) this.arg2, callback, modifier, composer5, changed5, tagValue3);
        return Unit.INSTANCE;
      case 5:
        Composer composer6 = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int changed6 = RecomposeScopeImplKt.updateChangedFlags(this.tag | 1);
        StudyHistoryScreensKt.filterBar(this.index, (CourseFilter) this.arg2, (Function1) this.arg1, (Function0) this.arg3, composer6, changed6);
        return Unit.INSTANCE;
      default:
        Composer composer7 = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int changed7 = RecomposeScopeImplKt.updateChangedFlags(this.tag | 1);
        UCenterScreenKt.ToolsSection(this.index, changed7, composer7, (Function0) this.arg3, (NavActions) this.arg1, (String) this.arg2);
        return Unit.INSTANCE;
    }
  }
}

/*
 * Runs one of three click handlers chosen by kind, each of which may launch work through k4.e_2.b:
 * SaveMarksCoroutine, FollowTeacherCoroutine or SubmitExamLambda. The fields are shared slots
 * whose types differ per constructor. For example, scope holds a kotlinx.coroutines.CoroutineScope for kinds 0 and 2 but a
 * NavActions for kind 1, so each branch casts the fields back to what its own constructor stored.
 */
package com.gartevio.guoxue.dianji;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.content.Context;
import com.gartevio.guoxue.net.AuthStore;
import com.gartevio.guoxue.ui.discover.FollowTeacherCoroutine;
import com.gartevio.guoxue.ui.exam.ExamScreens;
import com.gartevio.guoxue.ui.exam.ExamState;
import com.gartevio.guoxue.ui.exam.SubmitExamLambda;
import com.gartevio.guoxue.ui.nav.NavActions;

public final class SaveAnnotationAction implements Function0 {
  public final int kind;
  public final int tag;
  public final MutableState textState;
  public final MutableState resultState;
  public final Object navigator;
  public final MutableState savedState;
  public final Object scope;
  public final Object repository;
  public final Object context;

  public SaveAnnotationAction(MutableState textState, MutableState resultState, kotlinx.coroutines.CoroutineScope coroutineScope, MutableState savedState, androidx.compose.runtime.snapshots.SnapshotStateMap repository, int tag, Context context, NavActions navActions) {
    this.kind = 2;
    this.textState = textState;
    this.resultState = resultState;
    this.scope = coroutineScope;
    this.savedState = savedState;
    this.repository = repository;
    this.tag = tag;
    this.context = context;
    this.navigator = navActions;
  }

  /**
   * Kind 1 layout: scope is the navigator, repository the kotlinx.coroutines.CoroutineScope scope, navigator the int state
   * and context the Android Context.
   */
  public SaveAnnotationAction(NavActions navActions, kotlinx.coroutines.CoroutineScope coroutineScope, int tag, MutableState mutableState, Context context, MutableState mutableState2, MutableIntState mutableIntState, MutableState mutableState3) {
    this.kind = 1;
    this.scope = navActions;
    this.repository = coroutineScope;
    this.tag = tag;
    this.textState = mutableState;
    this.context = context;
    this.resultState = mutableState2;
    this.navigator = mutableIntState;
    this.savedState = mutableState3;
  }

  /**
   * Kind 0 layout: context holds the DianjiRepository, navigator the int state and repository the
   * extra state.
   */
  public SaveAnnotationAction(kotlinx.coroutines.CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, DianjiRepository dianjiRepository, int tag, MutableIntState mutableIntState, MutableState mutableState4) {
    this.kind = 0;
    this.scope = coroutineScope;
    this.textState = mutableState;
    this.resultState = mutableState2;
    this.savedState = mutableState3;
    this.context = dianjiRepository;
    this.tag = tag;
    this.navigator = mutableIntState;
    this.repository = mutableState4;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0:
        // The two states are cleared and the fixed status text is stored synchronously, before
        // SaveMarksCoroutine is launched.
        this.textState.setValue(null);
        this.resultState.setValue(null);
        this.savedState.setValue("已保存批注");
        MutableIntState mutableIntState = (MutableIntState) this.navigator;
        MutableState mutableState = (MutableState) this.repository;
        kotlinx.coroutines.BuildersKt.launch((kotlinx.coroutines.CoroutineScope) this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DianjiReadScreenKt.SaveMarksCoroutine(this.tag, mutableIntState, mutableState, null, (DianjiRepository) this.context));
        return Unit.INSTANCE;
      case 1:
        NavActions navActions = (NavActions) this.scope;
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.repository;
        MutableState mutableState2 = this.textState;
        MutableState mutableState3 = this.resultState;
        MutableIntState mutableIntState2 = (MutableIntState) this.navigator;
        MutableState mutableState4 = this.savedState;
        AuthStore.INSTANCE.getClass();
        // When the user is not logged in, the onLogout action runs instead and no coroutine is
        // started.
        if (!AuthStore.isLoggedIn()) {
          navActions.getOnLogout().a();
        } else {
          kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new FollowTeacherCoroutine(this.tag, mutableState2, (Context) this.context, mutableState3, mutableIntState2, mutableState4, null));
        }
        return Unit.INSTANCE;
      default:
        // The flag in textState is cleared whether or not an exam is loaded.
        ExamScreens.setFlag(this.textState, false);
        ExamState state = (ExamState) this.resultState.getValue();
        // Any state other than ExamState.Loaded, including null, ends the handler without
        // submitting.
        ExamState.Loaded loaded = state instanceof ExamState.Loaded ? (ExamState.Loaded) state : null;
        if (loaded != null) {
          int examId = loaded.getExamId();
          MutableState mutableState5 = this.savedState;
          // Submit only once
          if (!((Boolean) mutableState5.getValue()).booleanValue()) {
            // The guard is raised before launch, so a second call made while SubmitExamLambda runs
            // sees true and does nothing. savedState must hold a non-null Boolean, or the unboxing
            // above throws.
            mutableState5.setValue(Boolean.TRUE);
            kotlinx.coroutines.BuildersKt.launch((kotlinx.coroutines.CoroutineScope) this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SubmitExamLambda(examId, (androidx.compose.runtime.snapshots.SnapshotStateMap) this.repository, this.tag, (Context) this.context, (NavActions) this.navigator, mutableState5, this.resultState, null));
          }
        }
        return Unit.INSTANCE;
    }
  }
}

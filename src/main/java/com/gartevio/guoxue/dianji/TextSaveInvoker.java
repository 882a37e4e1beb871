/*
 * Renders either DianjiReadScreenKt.ActionIcon (kind 0) or LiveScreenUi.sectionHeader (kind 1)
 * from a text, a count, a flag and a callback. The two constructors differ only in parameter
 * order, and that order alone sets kind.
 */
package com.gartevio.guoxue.dianji;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.ui.live.LiveScreenUi;

public final class TextSaveInvoker implements Function2 {
  public final int kind;
  public final String text;
  public final int count;
  public final boolean flag;
  public final Function0 callback;
  public final int tag;

  public TextSaveInvoker(String text, boolean flag, Function0 callback, int count, int tag) {
    this.kind = 1;
    this.text = text;
    this.flag = flag;
    this.callback = callback;
    this.count = count;
    this.tag = tag;
  }

  public TextSaveInvoker(String text, int count, boolean flag, Function0 callback, int tag) {
    this.kind = 0;
    this.text = text;
    this.count = count;
    this.flag = flag;
    this.callback = callback;
    this.tag = tag;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    switch (this.kind) {
      case 0:
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // For the icon, tag supplies the changed bits and count is passed as a value.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.tag | 1);
        String str = this.text;
        boolean enabled = this.flag;
        Function0 action = this.callback;
        DianjiReadScreenKt.ActionIcon(this.count, changed, composer, action, str, enabled);
        return Unit.INSTANCE;
      default:
        Composer composer2 = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // For the header the roles swap: count with its low bit set (2 gives 3) supplies the
        // changed bits, and tag is passed through.
        int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.count | 1);
        Function0 action2 = this.callback;
        LiveScreenUi.sectionHeader(changed2, this.tag, composer2, action2, this.text, this.flag);
        return Unit.INSTANCE;
    }
  }
}

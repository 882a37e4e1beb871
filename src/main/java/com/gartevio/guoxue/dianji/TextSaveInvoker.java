/*
 * Renders either DianjiReadScreenKt.ActionIcon (kind 0) or LiveScreenUi.sectionHeader (kind 1)
 * from a text, a count, a flag and a callback. The two constructors differ only in parameter
 * order, and that order alone sets kind.
 */
package com.gartevio.guoxue.dianji;

import com.gartevio.guoxue.ui.live.LiveScreenUi;

public final class TextSaveInvoker implements Z3.p_2 {
  public final int kind;
  public final String text;
  public final int count;
  public final boolean flag;
  public final Z3.a_2 callback;
  public final int tag;

  public TextSaveInvoker(String text, boolean flag, Z3.a_2 callback, int count, int tag) {
    this.kind = 1;
    this.text = text;
    this.flag = flag;
    this.callback = callback;
    this.count = count;
    this.tag = tag;
  }

  public TextSaveInvoker(String text, int count, boolean flag, Z3.a_2 callback, int tag) {
    this.kind = 0;
    this.text = text;
    this.count = count;
    this.flag = flag;
    this.callback = callback;
    this.tag = tag;
  }

  @Override
  public final Object e(Object composerArg, Object changedArg) {
    switch (this.kind) {
      case 0:
        O.k_2 composer = (O.k_2) composerArg;
        ((Integer) changedArg).intValue();
        // For the icon, tag supplies the changed bits and count is passed as a value.
        int changed = O.u_2.d(this.tag | 1);
        String str = this.text;
        boolean enabled = this.flag;
        Z3.a_2 action = this.callback;
        DianjiReadScreenKt.ActionIcon(this.count, changed, composer, action, str, enabled);
        return M3.r_2.a;
      default:
        O.k_2 composer2 = (O.k_2) composerArg;
        ((Integer) changedArg).intValue();
        // For the header the roles swap: count with its low bit set (2 gives 3) supplies the
        // changed bits, and tag is passed through.
        int changed2 = O.u_2.d(this.count | 1);
        Z3.a_2 action2 = this.callback;
        LiveScreenUi.sectionHeader(changed2, this.tag, composer2, action2, this.text, this.flag);
        return M3.r_2.a;
    }
  }
}

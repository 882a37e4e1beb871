/*
 * Writes a fixed value, chosen by kind, into one state holder when a is called. Most kinds store
 * Boolean.FALSE. The rest store an empty string, null, 0, TRUE, "men" or "day", flip a boolean, or
 * write through a helper. The value type must match what readers of that state expect.
 */
package com.gartevio.guoxue.dianji;

import com.gartevio.guoxue.ui.auth.LoginScreenKt;
import com.gartevio.guoxue.ui.live.LiveInteractUi;
import com.gartevio.guoxue.ui.paipan.PaipanResultScreenKt;
import com.gartevio.guoxue.ui.paipan.ShenshaGroupState;
import com.gartevio.guoxue.ui.ucenter.HistoryScreenKt;

public final class ResetStateAction implements Z3.a_2 {
  /**
   * Values 0 to 28 pick their own case; 29 and any other value take the default branch.
   */
  public final int kind;
  public final O.p0_2 state;

  public ResetStateAction(int kind, O.p0_2 mutableState) {
    this.kind = kind;
    this.state = mutableState;
  }

  @Override
  public final Object a() {
    O.p0_2 mutableState = this.state;
    switch (this.kind) {
      case 0:
        mutableState.setValue("");
        return M3.r_2.a;
      case 1:
        mutableState.setValue(null);
        return M3.r_2.a;
      case 2:
        mutableState.setValue(Boolean.FALSE);
        return M3.r_2.a;
      case 3:
        mutableState.setValue(Boolean.FALSE);
        return M3.r_2.a;
      case 4:
        mutableState.setValue(Boolean.FALSE);
        return M3.r_2.a;
      case 5:
        // Toggles by writing the negation of what LoginScreenKt.getFlag reads from the same
        // holder; for example, true becomes false.
        mutableState.setValue(Boolean.valueOf(!LoginScreenKt.getFlag(mutableState)));
        return M3.r_2.a;
      case 6:
        mutableState.setValue("");
        return M3.r_2.a;
      case 7:
        mutableState.setValue(Boolean.FALSE);
        return M3.r_2.a;
      case 8:
        mutableState.setValue(Boolean.FALSE);
        return M3.r_2.a;
      case 9:
        mutableState.setValue(Boolean.FALSE);
        return M3.r_2.a;
      case 10:
        mutableState.setValue(null);
        return M3.r_2.a;
      case 11:
        mutableState.setValue(Boolean.FALSE);
        return M3.r_2.a;
      case 12:
        mutableState.setValue(Boolean.TRUE);
        return M3.r_2.a;
      case 13:
        mutableState.setValue(Boolean.FALSE);
        return M3.r_2.a;
      case 14:
        mutableState.setValue(Boolean.FALSE);
        return M3.r_2.a;
      case 15:
        int defaultTab = LiveInteractUi.defaultTab;
        mutableState.setValue(Boolean.FALSE);
        return M3.r_2.a;
      case 16:
        mutableState.setValue(Boolean.FALSE);
        return M3.r_2.a;
      case 17:
        // Stores an Integer 0, not a Boolean, so this holder must be read as a number.
        mutableState.setValue(0);
        return M3.r_2.a;
      case 18:
        mutableState.setValue(Boolean.FALSE);
        return M3.r_2.a;
      case 19:
        mutableState.setValue(Boolean.FALSE);
        return M3.r_2.a;
      case 20:
        mutableState.setValue(Boolean.FALSE);
        return M3.r_2.a;
      case 21:
        ShenshaGroupState.INSTANCE.getClass();
        // The groups in the shared ShenshaGroupState are cleared first, then the flag is set
        // false; unlike the other cases, this one touches state outside the holder.
        ShenshaGroupState.clearGroups();
        mutableState.setValue(Boolean.FALSE);
        return M3.r_2.a;
      case 22:
        // Cases 22 and 23 write false through a helper rather than through setValue.
        PaipanResultScreenKt.setBooleanState(mutableState, false);
        return M3.r_2.a;
      case 23:
        PaipanResultScreenKt.setBooleanState(mutableState, false);
        return M3.r_2.a;
      case 24:
        mutableState.setValue(Boolean.FALSE);
        return M3.r_2.a;
      case 25:
        mutableState.setValue("men");
        return M3.r_2.a;
      case 26:
        // Flips the stored Boolean directly; the holder must contain a non-null Boolean, or
        // unboxing throws NullPointerException.
        mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
        return M3.r_2.a;
      case 27:
        mutableState.setValue("day");
        return M3.r_2.a;
      case 28:
        mutableState.setValue(null);
        return M3.r_2.a;
      default:
        // The default branch writes false through HistoryScreenKt.setBooleanState.
        HistoryScreenKt.setBooleanState(mutableState, false);
        return M3.r_2.a;
    }
  }
}

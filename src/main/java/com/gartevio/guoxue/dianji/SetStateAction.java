/*
 * Assigns a fixed value, picked by kind, to one state holder each time a is called: TRUE, FALSE,
 * null, "", 0, "minute" or "day", or a toggle or helper write for a few kinds.
 */
package com.gartevio.guoxue.dianji;

import com.gartevio.guoxue.ui.exam.ExamScreens;
import com.gartevio.guoxue.ui.paipan.BaziCasesScreenKt;
import com.gartevio.guoxue.ui.paipan.PaipanResultScreenKt;

public final class SetStateAction implements Z3.a_2 {
  /**
   * Values 0 to 28 select their own case; 29 and every other value share the default, which stores
   * "day" like cases 24 and 28.
   */
  public final int kind;
  public final O.p0_2 state;

  public SetStateAction(int kind, O.p0_2 mutableState) {
    this.kind = kind;
    this.state = mutableState;
  }

  @Override
  public final Object a() {
    O.p0_2 mutableState = this.state;
    switch (this.kind) {
      case 0:
        mutableState.setValue(null);
        return M3.r_2.a;
      case 1:
        mutableState.setValue("");
        return M3.r_2.a;
      case 2:
        mutableState.setValue(Boolean.TRUE);
        return M3.r_2.a;
      case 3:
        mutableState.setValue(Boolean.TRUE);
        return M3.r_2.a;
      case 4:
        mutableState.setValue("");
        return M3.r_2.a;
      case 5:
        // Clears the flag through ExamScreens.setFlag instead of writing the holder directly.
        ExamScreens.setFlag(mutableState, false);
        return M3.r_2.a;
      case 6:
        mutableState.setValue(Boolean.FALSE);
        return M3.r_2.a;
      case 7:
        mutableState.setValue(Boolean.FALSE);
        return M3.r_2.a;
      case 8:
        mutableState.setValue(Boolean.FALSE);
        return M3.r_2.a;
      case 9:
        // The Integer 0 stored here means this holder is read as a number, not a Boolean.
        mutableState.setValue(0);
        return M3.r_2.a;
      case 10:
        // Toggles by negating what BaziCasesScreenKt.isEditing reads from this same holder; for
        // example, false becomes true.
        mutableState.setValue(Boolean.valueOf(!BaziCasesScreenKt.isEditing(mutableState)));
        return M3.r_2.a;
      case 11:
        mutableState.setValue(Boolean.FALSE);
        return M3.r_2.a;
      case 12:
        mutableState.setValue(null);
        return M3.r_2.a;
      case 13:
        mutableState.setValue(null);
        return M3.r_2.a;
      case 14:
        mutableState.setValue(Boolean.FALSE);
        return M3.r_2.a;
      case 15:
        mutableState.setValue(Boolean.TRUE);
        return M3.r_2.a;
      case 16:
        mutableState.setValue(Boolean.FALSE);
        return M3.r_2.a;
      case 17:
        mutableState.setValue(Boolean.FALSE);
        return M3.r_2.a;
      case 18:
        mutableState.setValue(Boolean.TRUE);
        return M3.r_2.a;
      case 19:
        mutableState.setValue(Boolean.TRUE);
        return M3.r_2.a;
      case 20:
        mutableState.setValue(Boolean.TRUE);
        return M3.r_2.a;
      case 21:
        mutableState.setValue(Boolean.FALSE);
        return M3.r_2.a;
      case 22:
        // Only this case stores "minute"; cases 24, 28 and the default store "day".
        mutableState.setValue("minute");
        return M3.r_2.a;
      case 23:
        mutableState.setValue(null);
        return M3.r_2.a;
      case 24:
        mutableState.setValue("day");
        return M3.r_2.a;
      case 25:
        mutableState.setValue(Boolean.FALSE);
        return M3.r_2.a;
      case 26:
        // Sets true through PaipanResultScreenKt.setBooleanState, the only helper write in this
        // class that stores true.
        PaipanResultScreenKt.setBooleanState(mutableState, true);
        return M3.r_2.a;
      case 27:
        mutableState.setValue(null);
        return M3.r_2.a;
      case 28:
        mutableState.setValue("day");
        return M3.r_2.a;
      default:
        mutableState.setValue("day");
        return M3.r_2.a;
    }
  }
}

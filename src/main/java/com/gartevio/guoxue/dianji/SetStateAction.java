/*
 * Assigns a fixed value, picked by kind, to one state holder each time a is called: TRUE, FALSE,
 * null, "", 0, "minute" or "day", or a toggle or helper write for a few kinds.
 */
package com.gartevio.guoxue.dianji;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.gartevio.guoxue.ui.discover.LivePlayerComposablesKt;
import com.gartevio.guoxue.ui.live.LiveInteractUi;

public final class SetStateAction implements Function0 {
  /**
   * Values 0 to 28 select their own case; 29 and every other value share the default, which stores
   * "day" like cases 24 and 28.
   */
  public final int kind;
  public final MutableState state;

  public SetStateAction(int kind, MutableState mutableState) {
    this.kind = kind;
    this.state = mutableState;
  }

  @Override
  public final Object invoke() {
    MutableState mutableState = this.state;
    switch (this.kind) {
      case 0:
        mutableState.setValue(null);
        return Unit.INSTANCE;
      case 1:
        mutableState.setValue("");
        return Unit.INSTANCE;
      case 2:
        mutableState.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
      case 3:
        mutableState.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
      case 4:
        mutableState.setValue("");
        return Unit.INSTANCE;
      case 5:
        // Clears the flag through LiveInteractUi.setFlag instead of writing the holder directly.
        LiveInteractUi.setFlag(mutableState, false);
        return Unit.INSTANCE;
      case 6:
        mutableState.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
      case 7:
        mutableState.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
      case 8:
        mutableState.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
      case 9:
        // The Integer 0 stored here means this holder is read as a number, not a Boolean.
        mutableState.setValue(0);
        return Unit.INSTANCE;
      case 10:
        // Toggles by negating what LivePlayerComposablesKt.readFlag reads from this same holder; for
        // example, false becomes true.
        mutableState.setValue(Boolean.valueOf(!LivePlayerComposablesKt.readFlag(mutableState)));
        return Unit.INSTANCE;
      case 11:
        mutableState.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
      case 12:
        mutableState.setValue(null);
        return Unit.INSTANCE;
      case 13:
        mutableState.setValue(null);
        return Unit.INSTANCE;
      case 14:
        mutableState.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
      case 15:
        mutableState.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
      case 16:
        mutableState.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
      case 17:
        mutableState.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
      case 18:
        mutableState.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
      case 19:
        mutableState.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
      case 20:
        mutableState.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
      case 21:
        mutableState.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
      case 22:
        // Only this case stores "minute"; cases 24, 28 and the default store "day".
        mutableState.setValue("minute");
        return Unit.INSTANCE;
      case 23:
        mutableState.setValue(null);
        return Unit.INSTANCE;
      case 24:
        mutableState.setValue("day");
        return Unit.INSTANCE;
      case 25:
        mutableState.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
      case 26:
        // Sets true through LiveInteractUi.setFlag, the only helper write in this
        // class that stores true.
        LiveInteractUi.setFlag(mutableState, true);
        return Unit.INSTANCE;
      case 27:
        mutableState.setValue(null);
        return Unit.INSTANCE;
      case 28:
        mutableState.setValue("day");
        return Unit.INSTANCE;
      default:
        mutableState.setValue("day");
        return Unit.INSTANCE;
    }
  }
}

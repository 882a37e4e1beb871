/*
 * Writes a fixed value, chosen by kind, into one state holder when a is called. Most kinds store
 * Boolean.FALSE. The rest store an empty string, null, 0, TRUE, "men" or "day", flip a boolean, or
 * write through a helper. The value type must match what readers of that state expect.
 */
package com.gartevio.guoxue.dianji;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.gartevio.guoxue.ui.discover.DiscoverCardsKt;
import com.gartevio.guoxue.ui.discover.LivePlayerComposablesKt;
import com.gartevio.guoxue.ui.live.LiveInteractUi;
import com.gartevio.guoxue.ui.paipan.ShenshaGroupState;
import com.gartevio.guoxue.ui.ucenter.ProfileExtraScreensKt;

public final class ResetStateAction implements Function0 {
  /**
   * Values 0 to 28 pick their own case; 29 and any other value take the default branch.
   */
  public final int kind;
  public final MutableState state;

  public ResetStateAction(int kind, MutableState mutableState) {
    this.kind = kind;
    this.state = mutableState;
  }

  @Override
  public final Object invoke() {
    MutableState mutableState = this.state;
    switch (this.kind) {
      case 0:
        mutableState.setValue("");
        return Unit.INSTANCE;
      case 1:
        mutableState.setValue(null);
        return Unit.INSTANCE;
      case 2:
        mutableState.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
      case 3:
        mutableState.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
      case 4:
        mutableState.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
      case 5:
        // Toggles by writing the negation of what LivePlayerComposablesKt.readFlag reads from the same
        // holder; for example, true becomes false.
        mutableState.setValue(Boolean.valueOf(!LivePlayerComposablesKt.readFlag(mutableState)));
        return Unit.INSTANCE;
      case 6:
        mutableState.setValue("");
        return Unit.INSTANCE;
      case 7:
        mutableState.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
      case 8:
        mutableState.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
      case 9:
        mutableState.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
      case 10:
        mutableState.setValue(null);
        return Unit.INSTANCE;
      case 11:
        mutableState.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
      case 12:
        mutableState.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
      case 13:
        mutableState.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
      case 14:
        mutableState.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
      case 15:
        int defaultTab = DiscoverCardsKt.DEFAULT_INDEX;
        mutableState.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
      case 16:
        mutableState.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
      case 17:
        // Stores an Integer 0, not a Boolean, so this holder must be read as a number.
        mutableState.setValue(0);
        return Unit.INSTANCE;
      case 18:
        mutableState.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
      case 19:
        mutableState.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
      case 20:
        mutableState.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
      case 21:
        ShenshaGroupState.INSTANCE.getClass();
        // The groups in the shared ShenshaGroupState are cleared first, then the flag is set
        // false; unlike the other cases, this one touches state outside the holder.
        ShenshaGroupState.INSTANCE.clearGroups();
        mutableState.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
      case 22:
        // Cases 22 and 23 write false through a helper rather than through setValue.
        LiveInteractUi.setFlag(mutableState, false);
        return Unit.INSTANCE;
      case 23:
        LiveInteractUi.setFlag(mutableState, false);
        return Unit.INSTANCE;
      case 24:
        mutableState.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
      case 25:
        mutableState.setValue("men");
        return Unit.INSTANCE;
      case 26:
        // Flips the stored Boolean directly; the holder must contain a non-null Boolean, or
        // unboxing throws NullPointerException.
        mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
        return Unit.INSTANCE;
      case 27:
        mutableState.setValue("day");
        return Unit.INSTANCE;
      case 28:
        mutableState.setValue(null);
        return Unit.INSTANCE;
      default:
        // The default branch writes false through ProfileExtraScreensKt.setFlagState.
        ProfileExtraScreensKt.setFlagState(mutableState, false);
        return Unit.INSTANCE;
    }
  }
}

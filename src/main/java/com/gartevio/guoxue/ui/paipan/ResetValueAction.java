/*
 * Sets one captured state to a fixed value chosen by index, so a single class serves many reset
 * and toggle clicks. Most cases write a string, null or a Boolean directly. Cases 12, 13 and 16 go
 * through ProfileExtraScreensKt.setFlagState, and 14 replaces a SizhuDraft with its
 * cleared() result. The stored type must match the case, since the state is untyped here.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.gartevio.guoxue.data.SizhuDraft;
import com.gartevio.guoxue.ui.discover.DiscoverCardsKt;
import com.gartevio.guoxue.ui.ucenter.ProfileExtraScreensKt;

public final class ResetValueAction implements Function0 {
    public final MutableState $value$delegate;
    public final int index;

    public ResetValueAction(int index, MutableState mutableState) {
        this.index = index;
        this.$value$delegate = mutableState;
    }

    @Override
    public final Object invoke() {
        Unit unit;
        // Any index above 16 behaves like cases 2 and 15 and writes null.
        switch (this.index) {
            case 0:
                // Cases 0, 6 and 8 all write "month", and 7 writes "liumonth"; the others each
                // write their own fixed text.
                this.$value$delegate.setValue("month");
                unit = Unit.INSTANCE;
                break;
            case 1:
                this.$value$delegate.setValue("zuo_shan");
                unit = Unit.INSTANCE;
                break;
            case 2:
                this.$value$delegate.setValue(null);
                unit = Unit.INSTANCE;
                break;
            case 3: {
                // reading the field makes sure its class is initialised first
                int token = DiscoverCardsKt.DEFAULT_INDEX;
                // Cases 3 and 4 both write FALSE; they differ only in which class the token read
                // initialises first.
                this.$value$delegate.setValue(Boolean.FALSE);
                unit = Unit.INSTANCE;
                break;
            }
            case 4: {
                // reading the field makes sure its class is initialised first
                int token = DiscoverCardsKt.DEFAULT_INDEX;
                this.$value$delegate.setValue(Boolean.FALSE);
                unit = Unit.INSTANCE;
                break;
            }
            case 5:
                // Case 5 is the only direct write of TRUE; 13 and 16 pass true to their helpers
                // instead.
                this.$value$delegate.setValue(Boolean.TRUE);
                unit = Unit.INSTANCE;
                break;
            case 6:
                this.$value$delegate.setValue("month");
                unit = Unit.INSTANCE;
                break;
            case 7:
                this.$value$delegate.setValue("liumonth");
                unit = Unit.INSTANCE;
                break;
            case 8:
                this.$value$delegate.setValue("month");
                unit = Unit.INSTANCE;
                break;
            case 9:
                this.$value$delegate.setValue("jian");
                unit = Unit.INSTANCE;
                break;
            case 10:
                this.$value$delegate.setValue("ld");
                unit = Unit.INSTANCE;
                break;
            case 11:
                this.$value$delegate.setValue("1");
                unit = Unit.INSTANCE;
                break;
            case 12:
                ProfileExtraScreensKt.setFlagState(this.$value$delegate, false);
                unit = Unit.INSTANCE;
                break;
            case 13:
                ProfileExtraScreensKt.setFlagState(this.$value$delegate, true);
                unit = Unit.INSTANCE;
                break;
            case 14:
                // Case 14 needs a non-null SizhuDraft in the state, or the call on the
                // cast value fails.
                this.$value$delegate.setValue(((SizhuDraft) this.$value$delegate.getValue()).cleared());
                unit = Unit.INSTANCE;
                break;
            case 15:
                this.$value$delegate.setValue(null);
                unit = Unit.INSTANCE;
                break;
            case 16:
                ProfileExtraScreensKt.setFlagState(this.$value$delegate, true);
                unit = Unit.INSTANCE;
                break;
            default:
                this.$value$delegate.setValue(null);
                unit = Unit.INSTANCE;
                break;
        }
        // Every branch ends with the same Unit.INSTANCE value, so the result never depends on index.
        return unit;
    }
}

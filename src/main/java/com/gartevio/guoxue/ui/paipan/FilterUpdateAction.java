/*
 * Computes a new selection set from selected and keyword, then either runs the onSkip callback or
 * writes that set into one of four argument positions of CaseFilter.copy, applied to the filter
 * held in chartState. The DimensionType constant's ordinal picks the position. Every field is
 * final and set once by the constructor, so each call to a() works from the same references.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.gartevio.guoxue.data.CaseFilter;
import com.gartevio.guoxue.data.DimensionType;
import java.util.LinkedHashSet;
import java.util.Set;

/* Adds the keyword to or removes it from the selection, then either runs onSkip or stores the result in the filter field picked by the category. */
public final class FilterUpdateAction implements Function0 {
    public final boolean joinMode;
    public final Set selected;
    public final String keyword;
    public final boolean skipUpdate;
    public final Function0 onSkip;
    public final DimensionType category;
    public final MutableState chartState;

    public FilterUpdateAction(boolean joinMode, Set selected, String keyword,
                              boolean skipUpdate, Function0 onSkip,
                              DimensionType category, MutableState chartState) {
        this.joinMode = joinMode;
        this.selected = selected;
        this.keyword = keyword;
        this.skipUpdate = skipUpdate;
        this.onSkip = onSkip;
        this.category = category;
        this.chartState = chartState;
    }

    @Override
    public final Object invoke() {
        // joinMode picks between the two SetsKt helpers, plus when true and minus when false; both take
        // the stored set and keyword and return a LinkedHashSet.
        Set next = this.joinMode
                ? kotlin.collections.SetsKt.plus(this.selected, this.keyword)
                : kotlin.collections.SetsKt.minus(this.selected, this.keyword);
        // When skipUpdate is true, chartState is not read or written; only onSkip runs.
        if (this.skipUpdate) {
            this.onSkip.invoke();
        } else {
            // The branch follows the DimensionType constant order, so reordering or inserting
            // constants in that enum changes which argument receives the set. Ordinal 0 puts next
            // in the seventh argument of copy, 1 in the eighth, 2 in the ninth and 3 in the tenth,
            // each branch with its own trailing int.
            int ordinal = this.category.ordinal();
            CaseFilter f = (CaseFilter) this.chartState.getValue();
            if (ordinal == 0) {
                this.chartState.setValue(f.copy(f.getGender(), f.getGanZhi(), f.getPillars(), f.getBirthPlace(),
                        f.getShenSha(), next, f.getEducation(), f.getWealth(), f.getMarriage()));
            } else if (ordinal == 1) {
                this.chartState.setValue(f.copy(f.getGender(), f.getGanZhi(), f.getPillars(), f.getBirthPlace(),
                        f.getShenSha(), f.getJob(), next, f.getWealth(), f.getMarriage()));
            } else if (ordinal == 2) {
                this.chartState.setValue(f.copy(f.getGender(), f.getGanZhi(), f.getPillars(), f.getBirthPlace(),
                        f.getShenSha(), f.getJob(), f.getEducation(), next, f.getMarriage()));
            } else if (ordinal == 3) {
                this.chartState.setValue(f.copy(f.getGender(), f.getGanZhi(), f.getPillars(), f.getBirthPlace(),
                        f.getShenSha(), f.getJob(), f.getEducation(), f.getWealth(), next));
            } else {
                // Any ordinal above 3 throws instead of writing, so a fifth category needs its own
                // branch here.
                throw new kotlin.NoWhenBranchMatchedException();
            }
        }
        return Unit.INSTANCE;
    }
}

/*
 * Replays PaipanSectionsKt.SectionContent with a captured section, its index and count, an update
 * callback and a nested composable lambda when Compose invokes it with a Composer.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PaipanSectionContent implements Function2 {
    public final int $$changed;
    /**
     * Forwarded unchanged to SectionContent as the last argument before the Composer.
     */
    public final Function2 $content;
    public final PaipanSpecs.Section $section;
    public final int $sectionCount;
    /**
     * Passed next to $sectionCount. This class does not check that the index is below the count.
     */
    public final int $sectionIndex;
    public final Function1 $updateSection;

    public PaipanSectionContent(PaipanSpecs.Section section, int i, int i2, Function1 function1, Function2 function2, int i3) {
        this.$section = section;
        this.$sectionIndex = i;
        this.$sectionCount = i2;
        this.$updateSection = function1;
        this.$content = function2;
        this.$$changed = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The mask gets its lowest bit set before updateChangedFlags, so the replayed section is
        // not skipped.
        PaipanSectionsKt.SectionContent(this.$section, this.$sectionIndex, this.$sectionCount, this.$updateSection, this.$content, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}

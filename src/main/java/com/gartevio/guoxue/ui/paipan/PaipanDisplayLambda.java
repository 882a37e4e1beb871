/*
 * Packs two composable calls into one two-argument callback: the constructor chosen sets $classId,
 * and e() uses it to forward the stored values either to RuleListKt.ruleRow or to
 * OptionDropdownKt.OptionDropdown. In both branches e() casts its first argument to Composer, ignores
 * the second, and passes $$changed with its lowest bit set through updateChangedFlags.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.ui.study.OptionDropdownKt;
import com.gartevio.guoxue.ui.study.StudySortOrder;

import java.util.List;

public final class PaipanDisplayLambda implements Function2 {
    public final int $$changed;
    // 0: rule row, 1: option dropdown
    public final int $classId;
    /**
     * $onDone, $onValueChange, $options and $value are shared slots whose meaning depends on
     * $classId; for a rule row they hold the favorites-click callback, the rule-selected callback,
     * the rule and the gold section key.
     */
    public final Function0 $onDone;
    public final Function1 $onValueChange;
    public final Object $options;
    public final Object $value;
    public final boolean $expanded;

    public PaipanDisplayLambda(boolean expanded, List options, StudySortOrder value, Function0 onDone, Function1 $onValueChange, int $$changed) {
        this.$classId = 1;
        this.$expanded = expanded;
        this.$options = options;
        this.$value = value;
        this.$onDone = onDone;
        this.$onValueChange = $onValueChange;
        this.$$changed = $$changed;
    }

    /**
     * Sets $classId to 0; the rule goes into $options and the key into $value, which e() casts
     * back to RuleCatalog.RuleItem and String.
     */
    public PaipanDisplayLambda(RuleCatalog.RuleItem $rule, String $goldSectionKey, boolean $expandedKeys, Function1 $onRuleSelected, Function0 $onFavoritesClick, int $$changed) {
        this.$classId = 0;
        this.$options = $rule;
        this.$value = $goldSectionKey;
        this.$expanded = $expandedKeys;
        this.$onValueChange = $onRuleSelected;
        this.$onDone = $onFavoritesClick;
        this.$$changed = $$changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (this.$classId) {
            case 0:
                {
                    Composer composer = (Composer) o;
                    RuleCatalog.RuleItem rule = (RuleCatalog.RuleItem) this.$options;
                    RuleListKt.ruleRow(rule, (String) this.$value, this.$expanded, this.$onValueChange, this.$onDone, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                    return Unit.INSTANCE;
                }
            // Any $classId other than 0 lands here; OptionDropdown takes $onDone before
            // $onValueChange, the reverse of the order ruleRow receives them in.
            default:
                {
                    Composer composer = (Composer) o;
                    OptionDropdownKt.OptionDropdown(this.$expanded, (List) this.$options, (StudySortOrder) this.$value, this.$onDone, this.$onValueChange, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                    return Unit.INSTANCE;
                }
        }
    }
}

/*
 * Renders one of three composables chosen by kind, each given the stored int id. For kinds 0 and
 * 1, item holds NavActions; for any other kind it holds a TaskContent, and it is cast accordingly.
 * e unboxes its second argument first and derives the callee flags from changed.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.data.TaskContent;
import com.gartevio.guoxue.ui.discover.DiscoverCategoryKt;
import com.gartevio.guoxue.ui.learn.LearnContent;
import com.gartevio.guoxue.ui.nav.NavActions;

// Composable callback; kind selects which composable is rendered for the given id and item.
public final class ShopLearnLambda implements Function2 {
    public final int kind;
    public final int id;
    /**
     * Type depends on kind: NavActions for 0 and 1, TaskContent otherwise; a mismatch throws
     * ClassCastException in e.
     */
    public final Object item;
    public final int changed;

    /**
     * Parameter order is item, id, changed, kind; id and changed are both int, so swapping them
     * still compiles.
     */
    public ShopLearnLambda(Object item, int id, int changed, int kind) {
        this.kind = kind;
        this.id = id;
        this.item = item;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int changedFlags;
        switch (kind) {
            case 0:
                changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Kind 0 renders the same CommentSection as ShopNavLambda kind 0, with id standing
                // for the product id.
                ShopProductUiKt.CommentSection(id, changedFlags, composer, (NavActions) item);
                break;
            case 1:
                changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                DiscoverCategoryKt.CategoryEntry(id, changedFlags, composer, (NavActions) item);
                break;
            default:
                changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // TaskContentItem takes id, item, composer and flags, unlike the other two
                // callees, which take the flags second.
                LearnContent.TaskContentItem(id, (TaskContent) item, composer, changedFlags);
                break;
        }
        return Unit.INSTANCE;
    }
}

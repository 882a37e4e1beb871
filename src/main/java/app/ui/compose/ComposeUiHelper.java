/*
 * Gathers small static Compose helpers together with a callback object that acts as event
 * listener, finished-event listener, mapper and codec scorer. The static helpers turn a resource
 * value into pixels through the given DensityScale before they build shapes or modifiers. The
 * group helpers drive the UiComposer group stack in a fixed order. An instance keeps only the
 * variant chosen when it is built.
 */
package app.ui.compose;

import app.compose.render.ComposeUpdater;
import app.compose.render.SnapshotFlowBuilder;

import analytics.EventListener;
import base.Flags;
import codec.CodecEntry;
import codec.CodecSelector;
import collect.FrozenList;
import com.gartevio.guoxue.ui.theme.DensityScale;
import common.Listeners;
import decoder.DecoderCounter;
import function.Mapper;
import mapping.GroupMapper;
import media.LoadData;
import media.LoadInfo;
import node.UiNode;
import period.PeriodWrapper;
import runtime.SnapshotStateValue;
import runtime.StateHolder;
import runtime.StatePolicy;
import runtime.UiComposer;
import shape.RoundShape;
import shape.Shapes;
import ui.ModifierChain;

import media.GroupArray;

import collect.ListTransforms;

/**
 * Compose layout helpers and small callback implementations.
 */
public final class ComposeUiHelper implements Listeners.Event, Listeners.FinishedEvent, Mapper, CodecSelector.Scorer {
    /**
     * Set by the constructor; invoke switches on it, with 1, 2, 3 and 5 as explicit cases and
     * every other value going to the default branch.
     */
    public final int variant;

    public ComposeUiHelper(int variant) {
        this.variant = variant;
    }

    public ComposeUiHelper(EventListener.EventStamp eventStamp, DecoderCounter decoderCounter, int variant) {
        this.variant = variant;
    }

    public ComposeUiHelper(EventListener.EventStamp eventStamp, LoadInfo loadInfo, LoadData loadData, int variant) {
        this.variant = variant;
    }

    public ComposeUiHelper(EventListener.EventStamp eventStamp, boolean flag) {
        variant = 1;
    }

    public static RoundShape themeColor(int colorRes, DensityScale density) {
        return Shapes.rounded(density.toPxFloat(colorRes));
    }

    /**
     * Creates the state from colorRes and policy and registers it with the composer before
     * returning it, so the caller holds the same object that was remembered.
     */
    public static SnapshotStateValue createAndRemember(int colorRes, StatePolicy policy, UiComposer composerImpl) {
        SnapshotStateValue state = SnapshotFlowBuilder.createState(colorRes, policy);
        composerImpl.rememberValue(state);
        return state;
    }

    /**
     * Closes the current group with flag before opening a new group under key; the holder's value
     * is read only after both steps.
     */
    public static Object readStateValue(UiComposer composerImpl, boolean flag, int key, StateHolder state) {
        composerImpl.endGroup(flag);
        composerImpl.startGroup(key);
        return state.getValue();
    }

    public static ModifierChain applyThemePadding(int colorRes, DensityScale density, ModifierChain modifier, float strokeWidth, int flags) {
        return androidx.compose.foundation.layout.h_2.j(modifier, density.toPxFloat(colorRes), strokeWidth, flags);
    }

    /**
     * Adds Long.hashCode(delta) to currentHash and multiplies by newHash in int arithmetic, so
     * overflow wraps; for delta 5, currentHash 2 and newHash 31 the result is (5 + 2) * 31 = 217.
     */
    public static int combineHash(int currentHash, int newHash, long delta) {
        return (Long.hashCode(delta) + currentHash) * newHash;
    }

    public static String joinStrings(String prefix, String suffix) {
        return new StringBuilder(prefix).append(suffix).toString();
    }

    public static void renderDivider(UiComposer composerImpl, ModifierChain modifier, int key) {
        ComposeUpdater.applyUpdate(composerImpl, UiNode.Setters.modifierSetter(), modifier);
        composerImpl.startGroup(key);
    }

    @Override
    public void onFinished(Object obj, Flags flags) {
        EventListener listener = (EventListener) obj;
    }

    @Override
    public void invoke(Object obj) {
        EventListener listener = (EventListener) obj;
        // Every branch only dereferences the listener, so a null argument throws
        // NullPointerException whatever the variant.
        switch (variant) {
            case 1:
                listener.getClass();
                return;
            case 2:
                listener.getClass();
                return;
            case 3:
                listener.getClass();
                return;
            case 5:
                listener.getClass();
                return;
            default:
                listener.getClass();
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        PeriodWrapper wrapper = (PeriodWrapper) obj;
        // Runs before groupArray is read; each group is then mapped by a GroupMapper built with
        // 10, and the results come back as a FrozenList.
        wrapper.assertPrepared();
        GroupArray groupArray = wrapper.groupArray;
        GroupMapper mapper = new GroupMapper(10);
        return FrozenList.copyOf(ListTransforms.transform(groupArray.groups, mapper));
    }

    @Override
    public int score(Object obj) {
        // Entries whose name starts with the checked prefix score 1, and all others score 0.
        return ((CodecEntry) obj).name.startsWith("OMX.google") ? 1 : 0;
    }
}

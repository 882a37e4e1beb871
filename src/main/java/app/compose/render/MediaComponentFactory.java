/*
 * Combines static Compose helpers and string builders with a variant-tagged object that acts as
 * extractor provider, event listener, codec scorer, mapper, channel factory and easing curve. The
 * density helpers turn a resource value into pixels through DensityScale before they build shapes,
 * modifiers or row spacing. The constructors that take a stamp fix the variant at 5, 6 or 7, and
 * invoke branches on it.
 */
package app.compose.render;

import com.gartevio.guoxue.offline.OfflineEngine;
import com.gartevio.guoxue.ui.theme.DensityScale;

/**
 * Compose layout helpers and media callback implementations.
 */
public final class MediaComponentFactory implements extract.ExtractorProvider, common.Listeners.Event, codec.CodecSelector.Scorer, function.Mapper,
    datasource.DataChannel.Factory, curve.Easing {
    public final int variant;

    public MediaComponentFactory(int variant) {
        this.variant = variant;
    }

    public MediaComponentFactory(analytics.EventListener.EventStamp eventStamp) {
        variant = 5;
    }

    public MediaComponentFactory(analytics.EventListener.EventStamp eventStamp, base.EventInfo eventInfo) {
        variant = 6;
    }

    public MediaComponentFactory(analytics.EventListener.EventStamp eventStamp, media.LoadInfo loadInfo, media.LoadData loadData) {
        variant = 7;
    }

    /**
     * Only hash1 passes through k_2.w; the other three are added unchanged, and int overflow
     * wraps.
     */
    public static int sumHashes(int hash1, int hash2, int hash3, int hash4) {
        return androidx.datastore.preferences.protobuf.k_2.w(hash1) + hash2 + hash3 + hash4;
    }

    /**
     * Places the spacer first, then returns Colors.colorOf for stops, which does not take the
     * spacer as input.
     */
    public static long padAndMeasure(ui.ModifierChain.Root modifier, float amount, runtime.UiComposer composer, int stops) {
        arrange.Spacers.place(composer, androidx.compose.foundation.layout.h_2.h(modifier, amount));
        return graphics.Colors.colorOf(stops);
    }

    public static ui.ModifierChain themedModifier(int colorRes, DensityScale density, ui.ModifierChain.Root modifier) {
        return ComposeUpdater.clipToShape(
            modifier,
            shape.Shapes.rounded(density.toPxFloat(colorRes))
        );
    }

    /**
     * Ends the current composer group with flag before building the modifier, so the group is
     * closed even though only the modifier is returned.
     */
    public static ui.ModifierChain themedPaddingModifier(runtime.UiComposer composerImpl, boolean flag, int dimenRes, DensityScale density, ui.ModifierChain.Root modifier) {
        composerImpl.endGroup(flag);
        return androidx.compose.foundation.layout.h_2.h(modifier, density.toPxFloat(dimenRes));
    }

    /**
     * Interleaves labels and numbers: 3, 4, "a", "b", "c" gives "a3b4c".
     */
    public static String buildLabel(int colorRes, int stops, String label1, String label2, String label3) {
        return new StringBuilder(label1).append(colorRes).append(label2).append(stops).append(label3).toString();
    }

    public static String prefixWith(int colorRes, String label) {
        return colorRes + label;
    }

    public static String concatStrings(String str1, String str2) {
        return str1 + str2;
    }

    public static String buildMessage(String msg1, String msg2, String msg3, String msg4, String msg5) {
        return new StringBuilder(msg1).append(msg2).append(msg3).append(msg4).append(msg5).toString();
    }

    public static StringBuilder formatSizeLabel(String prefix, String suffix, long size) {
        return new StringBuilder(prefix).append(size).append(suffix);
    }

    public static arrange.RowPolicy createThemedOverlay(int colorRes, DensityScale density, ui.Aligner.Vertical vertical, runtime.UiComposer composerImpl, int flags) {
        return arrange.RowPolicies.rowPolicy(arrange.Arrangements.spacedBy(density.toPxFloat(colorRes)), vertical, composerImpl, flags);
    }

    @Override
    public datasource.DataChannel createChannel() {
        // Wraps the engine's key-info bytes in a new MemoryChannel on each call; the cast throws
        // ClassCastException if data is not a byte array.
        OfflineEngine.INSTANCE.getClass();
        byte[] k = (byte[]) OfflineEngine.getKeyInfo().data;

        return new datasource.MemoryChannel(k, new datasource.ChannelOptions(false));
    }

    @Override
    public void invoke(Object obj) {
        analytics.EventListener listener = (analytics.EventListener) obj;
        switch (variant) {
            case 5:
                listener.getClass();
                return;
            case 6:
                listener.getClass();
                return;
            default:
                listener.getClass();
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        // Gives the simple class name of the underlying object, not of the wrapper.
        return ((extract.ContainerExtractor) obj).underlying().getClass().getSimpleName();
    }

    @Override
    public int score(Object obj) {
        // Entries with either checked prefix score 1 on any SDK. From SDK 26 up, every other entry
        // scores 0. Below 26, only the one exact name in the check scores -1, so that name gets -1
        // on SDK 23 but 0 on SDK 28.
        codec.CodecEntry entry = (codec.CodecEntry) obj;
        String str = entry.name;
        if (str.startsWith("OMX.google") || str.startsWith("c2.android")) {
            return 1;
        }
        if (common.Platform.sdkVersion >= 26) {
            return 0;
        }
        return !str.equals("OMX.MTK.AUDIO.DECODER.RAW") ? 0 : -1;
    }

    @Override
    public double map(double value) {
        return value;
    }

    @Override
    public extract.ContainerExtractor[] createExtractors() {
        return new extract.ContainerExtractor[]{new stream.StreamExtractor()};
    }
}

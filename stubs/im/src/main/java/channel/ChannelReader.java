/*
 * Stand-in for the install-channel packer's reader library, which no registry here serves. Packing
 * writes the channel name into the APK's zip comment; getChannel reads it back from the installed
 * APK, or answers null when the APK carries none (the caller then uses its default channel).
 */
package channel;

import android.content.Context;

import java.io.IOException;
import java.util.zip.ZipFile;

public final class ChannelReader {
    private ChannelReader() {
    }

    /** The channel name packed into this app's APK, or null. */
    public static String getChannel(Context context) {
        try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
            String comment = apk.getComment();
            return comment == null || comment.trim().isEmpty() ? null : comment.trim();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}

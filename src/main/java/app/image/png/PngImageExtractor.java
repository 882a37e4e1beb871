/*
 * Adapts a SingleSampleExtractor set up for image/png to the Extractor interface by
 * forwarding sniff, read, seek and init to it. Each instance creates its delegate once, passing
 * the signature prefix and its length, and release does no work of its own.
 */
package app.image.png;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.PositionHolder;
import androidx.media3.extractor.SingleSampleExtractor;

import java.io.IOException;

/**
 * Extracts PNG images through a single-track extractor.
 */
public final class PngImageExtractor implements Extractor {

    public final SingleSampleExtractor extractor;

    public PngImageExtractor() {
        // 35152 is 0x8950, the first two bytes of the PNG signature
        this.extractor = new SingleSampleExtractor(35152, 2, "image/png");
    }

    @Override
    public boolean sniff(ExtractorInput input) throws IOException {
        return this.extractor.sniff(input);
    }

    @Override
    public int read(ExtractorInput input, PositionHolder position) throws IOException {
        return this.extractor.read(input, position);
    }

    @Override
    public void seek(long position, long time) {
        this.extractor.seek(position, time);
    }

    @Override
    public void release() {
    }

    @Override
    public void init(ExtractorOutput output) {
        this.extractor.init(output);
    }

}

/*
 * Adapts a SingleTrackExtractor set up for image/png to the ContainerExtractor interface by
 * forwarding sniff, read, seek and init to it. Each instance creates its delegate once, passing
 * the signature prefix and its length, and release does no work of its own.
 */
package app.image.png;

import extract.ContainerExtractor;
import extract.InputSource;
import extract.OutputSink;
import extract.PositionRef;
import extract.SingleTrackExtractor;

import java.io.IOException;

/**
 * Extracts PNG images through a single-track extractor.
 */
public final class PngImageExtractor implements ContainerExtractor {

    public final SingleTrackExtractor extractor;

    public PngImageExtractor() {
        // 35152 is 0x8950, the first two bytes of the PNG signature
        this.extractor = new SingleTrackExtractor("image/png", 35152, 2);
    }

    @Override
    public boolean sniff(InputSource input) throws IOException {
        return this.extractor.sniff(input);
    }

    @Override
    public int read(InputSource input, PositionRef position) throws IOException {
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
    public void init(OutputSink output) {
        this.extractor.init(output);
    }

}

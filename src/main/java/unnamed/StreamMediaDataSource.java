package unnamed;

import android.media.MediaDataSource;

import java.io.IOException;
import java.io.InputStream;

// Exposes a MediaStream as a MediaDataSource of unknown size.
public final class StreamMediaDataSource extends MediaDataSource {
    public long position;
    public final MediaStream source;

    public StreamMediaDataSource(MediaStream source) {
        this.source = source;
    }

    @Override
    public final void close() throws IOException {
    }

    @Override
    public final long getSize() throws IOException {
        // -1 tells MediaDataSource callers the total size is unknown.
        return -1;
    }

    /**
     * readAt(position, buffer, offset, size):
     *   1. Return 0 if size==0, -1 if position<0.
     *   2. If requested position != current stream position:
     *        • If current >= 0 && position >= current + available → return -1.
     *        • Otherwise seekTo(position).
     *   3. Read up to `size` bytes, capped at the available bytes; update position on success.
     *   4. Return -1 on EOF or I/O error.
     */
    @Override
    public final int readAt(long position, byte[] buffer, int offset, int size) {
        MediaStream ms = source;
        InputStream ins = ms.input;
        if (size == 0) return 0;

        try {
            if (position < 0) return -1;

            if (this.position != position) {
                long cur = this.position;
                // A target at or past cur plus available() returns end of data without seeking;
                // after a failure cur is -1, so this check is skipped.
                if (cur >= 0 && position >= cur + ins.available()) {
                    return -1;
                }
                ms.seekTo(position);
                this.position = position;
            }

            int lim = size > ins.available() ? ins.available() : size;
            int read = ms.read(buffer, offset, lim);
            if (read >= 0) {
                this.position += (long) read;
                return read;
            }
        } catch (IOException ignored) {
        }

        // EOF or IOException land here; -1 forces a seek on the next call, as positions are never
        // negative.
        this.position = -1;
        return -1;
    }
}

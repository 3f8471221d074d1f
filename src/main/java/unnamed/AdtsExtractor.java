/*
 * Detects and reads a raw ADTS AAC stream. sniff skips leading ID3 tags and accepts the input only
 * after a run of consecutive ADTS headers, and init registers the track through the
 * AacFrameReader. Each read passes up to 2048 bytes to that reader. seek resets timing, so the
 * next read restamps the reader with the new start time.
 */
package unnamed;

import java.io.IOException;

public final class AdtsExtractor implements StreamExtractor {
    public final ParsableBuffer addID3V2Metadata;
    public ExtractorSink output;
    public final ParsableBuffer readBuffer;
    /**
     * Reads bits from the same array as addID3V2Metadata, so bytes peeked into that buffer are
     * parsed in place.
     */
    public final BitReader adtsBits;
    public long seekTimeUs;
    public boolean formatSent;
    public boolean outputStarted;
    public final AacFrameReader format;
    /**
     * Start of the first sync search, recorded by the first sniff only; -1 until then.
     */
    public long firstFrameOffset;

    static {
        int registered = ModuleRegistry.REGISTERED;
    }

    public AdtsExtractor() {
        this.format = new AacFrameReader(null, 0, "audio/mp4a-latm", true);
        this.readBuffer = new ParsableBuffer(2048);
        this.firstFrameOffset = -1L;
        this.addID3V2Metadata = new ParsableBuffer(10);
        byte[] data = this.addID3V2Metadata.data;
        this.adtsBits = new BitReader(data.length, data);
    }

    @Override
    public final boolean sniff(final MediaInput input) throws IOException {
        int startPosition = 0;
        while (true) {
            ParsableBuffer scratch = this.addID3V2Metadata;
            byte[] data = scratch.data;
            BufferedMediaInput peekInput = (BufferedMediaInput) input;
            peekInput.peekFully(data, 0, 10, false);
            scratch.setPosition(0);
            // 4801587 is the "ID3" tag marker; anything else starts the ADTS sync search.
            if (scratch.readUnsignedInt24() != 4801587) {
                peekInput.peekPosition = 0;
                peekInput.advancePeekPosition(startPosition, false);
                if (this.firstFrameOffset == -1L) {
                    this.firstFrameOffset = startPosition;
                }
                int validFrames = 0;
                int totalFrameSize = 0;
                int position = startPosition;
                do {
                    peekInput.peekFully(scratch.data, 0, 2, false);
                    scratch.setPosition(0);
                    // Masks to the 12 sync bits plus the two layer bits, which must be zero; the
                    // ID and protection bits may vary.
                    if ((scratch.readUnsignedShort() & 0xFFF6) == 0xFFF0) {
                        // Needs four headers in a row spanning over 188 bytes; e.g. three 100-byte
                        // frames give 300 when the fourth header is seen.
                        if (++validFrames >= 4 && totalFrameSize > 188) {
                            return true;
                        }
                        peekInput.peekFully(scratch.data, 0, 4, false);
                        BitReader bits = this.adtsBits;
                        // These four bytes follow the two already read, so bit 14 here starts the
                        // header's 13-bit frame length.
                        bits.setPosition(14);
                        int frameSize = bits.readBits(13);
                        if (frameSize > 6) {
                            // The length counts the six header bytes already peeked; continue
                            // skips the counter reset below.
                            peekInput.advancePeekPosition(frameSize - 6, false);
                            totalFrameSize += frameSize;
                            continue;
                        }
                        // A length of six or less cannot hold a frame, so the scan resynchronises
                        // one byte later.
                        position++;
                        peekInput.peekPosition = 0;
                        peekInput.advancePeekPosition(position, false);
                    } else {
                        position++;
                        peekInput.peekPosition = 0;
                        peekInput.advancePeekPosition(position, false);
                    }
                    validFrames = 0;
                    totalFrameSize = 0;
                } while (position - startPosition < 8192);
                return false;
            }
            scratch.skipBytes(3);
            // The ID3 size is synchsafe and excludes the 10-byte header, hence the extra 10.
            int tagLength = scratch.readSynchSafeInt();
            startPosition += tagLength + 10;
            peekInput.advancePeekPosition(tagLength, false);
        }
    }

    @Override
    public final void init(final ExtractorSink output) {
        this.output = output;
        this.format.createTracks(output, new TrackIdSource(Integer.MIN_VALUE, 0, 1));
        output.endTracks();
    }

    @Override
    public final void seek(final long position, final long seekTimeUs) {
        this.formatSent = false;
        this.format.seek();
        this.seekTimeUs = seekTimeUs;
    }

    @Override
    public final int read(final MediaInput input, final SeekPosition seekPosition) throws IOException {
        final ParsableBuffer readBuffer = this.readBuffer;
        final int bytesRead = ((BufferedMediaInput) input).read(readBuffer.data, 0, 2048);
        if (!this.outputStarted) {
            // Published before the end-of-input check, so even an empty input gets a seek map.
            this.output.setSeekMap(new UnseekableMap(-9223372036854775807L, 0L));
            this.outputStarted = true;
        }
        if (bytesRead == -1) {
            return -1;
        }
        readBuffer.setPosition(0);
        readBuffer.setLimit(bytesRead);
        if (!this.formatSent) {
            this.format.timeUs = this.seekTimeUs;
            this.formatSent = true;
        }
        this.format.consume(readBuffer);
        return 0;
    }

    @Override
    public final void release() {
    }
}

/*
 * Detects and reads a raw audio stream of sync-word frames that may be preceded by ID3 tags. sniff
 * skips those tags, then requires four frames in a row within 8192 bytes of where the tags end.
 * init registers the output and tracks. read then streams the input in 2048-byte chunks into an
 * ElementaryStreamReader, which does the frame parsing. seek resets that reader so the next read
 * starts a new packet at the given base position.
 */
package app.util;

public final class Mp3Extractor implements Extractor {
    public long basePosition;
    public final ParsableBitArray bitReader;
    public final ElementaryStreamReader elementaryReader = new ElementaryStreamReader(true, null);
    /**
     * Stays -1 until the first sniff, which sets it once to the offset just past all leading ID3
     * tags; later sniffs never change it.
     */
    public long firstFramePosition = -1;
    /**
     * Ten-byte scratch buffer for peeked headers. bitReader reads over this same array, so peeking
     * into it also changes what bitReader sees.
     */
    public final ParsableByteArray id3Header;
    public boolean outputFormatSent;
    /**
     * False after construction and after each seek; read uses it to call packetStarted once before
     * consuming the next chunk.
     */
    public boolean outputSeeked;
    public final ParsableByteArray sampleBuffer;
    public ExtractorOutput output;

    public Mp3Extractor() {
        ParsableByteArray parsableByteArray = new ParsableByteArray(2048);
        this.sampleBuffer = parsableByteArray;
        this.id3Header = new ParsableByteArray(10);
        byte[] headerData = this.id3Header.data;
        this.bitReader = new ParsableBitArray(headerData, headerData.length);
    }

    @Override
    public final boolean sniff(ExtractorInput extractorInput) {
        DefaultExtractorInput input = (DefaultExtractorInput) extractorInput;
        int startPosition = 0;
        while (true) {
            input.peekFully(this.id3Header.data, 0, 10, false);
            this.id3Header.setPosition(0);
            // 4801587 is the "ID3" tag marker.
            if (this.id3Header.readUnsignedInt24() != 4801587) {
                break;
            }
            // The tag header is 3 marker bytes, 3 more skipped here, then a 4-byte synchsafe size,
            // and the whole tag spans size plus 10. A tag of size 1000 moves startPosition by
            // 1010.
            this.id3Header.skipBytes(3);
            int tagSize = this.id3Header.readSynchSafeInt();
            startPosition += tagSize + 10;
            input.advancePeekPosition(tagSize, false);
        }
        // Rewinds the peek and moves it to the first byte after the tags, where frame scanning
        // starts.
        input.peekPosition = 0;
        input.advancePeekPosition(startPosition, false);
        if (this.firstFramePosition == -1) {
            this.firstFramePosition = startPosition;
        }
        int position = startPosition;
        int validFrames = 0;
        int totalFrameBytes = 0;
        do {
            input.peekFully(this.id3Header.data, 0, 2, false);
            this.id3Header.setPosition(0);
            // Frame sync word check.
            if ((this.id3Header.readUnsignedShort() & 65526) == 65520) {
                // The mask keeps the top twelve bits plus bits 2 and 1 of the sixteen; a match
                // needs all twelve set and both of the others clear. A frame is counted before its
                // length is checked.
                validFrames++;
                // Accepts only after four frames in a row whose preceding frames total more than
                // 188 bytes. For example, four 200-byte frames give 600 at the fourth check and
                // succeed, while four 50-byte frames give 150 and scanning continues.
                if (validFrames >= 4 && totalFrameBytes > 188) {
                    return true;
                }
                input.peekFully(this.id3Header.data, 0, 4, false);
                // The 13-bit frame length follows 30 header bits; the first 16 were peeked
                // already, so it starts at bit 14 of the four bytes just peeked.
                this.bitReader.setPosition(14);
                int frameSize = this.bitReader.readBits(13);
                // The peek already sits 6 bytes into the frame (2 bytes plus 4), so skipping
                // frameSize - 6 reaches the next sync word. A length of 6 or less cannot hold a
                // frame and falls through to resync.
                if (frameSize > 6) {
                    input.advancePeekPosition(frameSize - 6, false);
                    totalFrameBytes += frameSize;
                    continue;
                }
            }
            // On any mismatch, scanning restarts one byte further on with both counts cleared. For
            // example, a failure at the third frame of a run starting at p retries from p + 1.
            position++;
            input.peekPosition = 0;
            input.advancePeekPosition(position, false);
            validFrames = 0;
            totalFrameBytes = 0;
        } while (position - startPosition < 8192);
        return false;
    }

    @Override
    public final int read(ExtractorInput extractorInput, PositionHolder positionHolder) throws ParserException {
        // read requires init to have set output first.
        Assertions.checkNotNull(this.output);
        int bytesRead = extractorInput.read(this.sampleBuffer.data, 0, 2048);
        // The seek map is sent once, even if the very first read reaches end of input, so the
        // output learns the stream is unseekable before -1 is returned.
        if (!this.outputFormatSent) {
            this.output.seekMap(new UnseekableSeekMap(-9223372036854775807L, 0L));
            this.outputFormatSent = true;
        }
        if (bytesRead == -1) {
            return -1;
        }
        this.sampleBuffer.setPosition(0);
        this.sampleBuffer.setLimit(bytesRead);
        // Marks a packet start at basePosition once after construction or each seek, before any
        // bytes from the new position are consumed.
        if (!this.outputSeeked) {
            this.elementaryReader.packetStarted(this.basePosition, 4);
            this.outputSeeked = true;
        }
        this.elementaryReader.consume(this.sampleBuffer);
        return 0;
    }

    @Override
    public final void seek(long position, long basePosition) {
        this.outputSeeked = false;
        this.elementaryReader.seek();
        this.basePosition = basePosition;
    }

    @Override
    public final void init(ExtractorOutput extractorOutput) {
        this.output = extractorOutput;
        this.elementaryReader.createTracks(extractorOutput, new TrackIdGenerator(Integer.MIN_VALUE, 0, 1));
        extractorOutput.endTracks();
    }
}

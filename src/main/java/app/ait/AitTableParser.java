/*
 * Turns one raw section into a DescriptorResult, choosing the format by the parserType fixed at
 * construction. Type 0 walks a bit-packed table with a BitReader and keeps an AitEntry for each
 * application whose descriptors give both a base URL and a URL path. It returns null if the first
 * byte is not 116 or if no entry qualifies. Any other type passes the buffer to readMetadata and
 * wraps the one SectionData it builds.
 */
package app.ait;

import app.bits.BitReader;

import app.decoder.Preconditions;

import app.event.SectionData;

import app.io.ByteReader;

import app.metadata.Descriptor;

import app.metadata.DescriptorResult;

import app.metadata.SectionHeader;

import app.text.Charsets2;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;

public final class AitTableParser extends Preconditions {
    public final int parserType;
    public AitTableParser(final int parserType) {
        this.parserType = parserType;
    }

    /**
     * Reads two strings, then a checksum and a modification id as longs, in that order. Whatever
     * lies between the reader's position and its limit is copied out as the payload, which is an
     * empty array when nothing is left.
     */
    public static SectionData readMetadata(final ByteReader input) {

        String contentId = input.readString();
        String versionId = input.readString();

        long checksum = input.readLong();
        long modificationId = input.readLong();

        return new SectionData(contentId, versionId, checksum, modificationId,
                Arrays.copyOfRange(input.data, input.position, input.limit));
    }

    @Override
    public final DescriptorResult parse(final SectionHeader sectionHeader,
            final ByteBuffer buffer) {
        switch (parserType) {
            case 0:
                if (buffer.get() != 116) { return null; }
                // array() throws when the buffer has no accessible backing array, as with
                // read-only or direct buffers.
                final byte[] data = buffer.array();
                BitReader sectionData = new BitReader(data, buffer.limit());
                sectionData.skipBits(12);
                int sectionLength = sectionData.readBits(12);
                // Excludes the trailing 4-byte checksum
                int sectionBodyEnd = sectionData.getBytePosition() + sectionLength - 4;
                sectionData.skipBits(44);
                int commonDescriptorsLength = sectionData.readBits(12);
                sectionData.skipBytes(commonDescriptorsLength);
                sectionData.skipBits(16);
                ArrayList<AitEntry> entries = new ArrayList<>();

                // Each pass reads one application: 48 skipped bits, an 8-bit control code, 4
                // skipped bits, then a 12-bit length that bounds its descriptors.
                while (sectionData.getBytePosition() < sectionBodyEnd) {
                    sectionData.skipBits(48);
                    int controlCode = sectionData.readBits(8);
                    sectionData.skipBits(4);
                    int applicationDescriptorsLength = sectionData.readBits(12);
                    int applicationEnd = sectionData.getBytePosition() + applicationDescriptorsLength;
                    // Reset for every application, so URL parts never carry over to the next one.
                    String baseUrl = null;
                    String urlPath = null;
                    while (sectionData.getBytePosition() < applicationEnd) {
                        // application_descriptor()
                        int descriptorTag = sectionData.readBits(8);
                        int descriptorLength = sectionData.readBits(8);
                        int descriptorEnd = sectionData.getBytePosition() + descriptorLength;

                        if (descriptorTag == 2) {
                            // Transport protocol descriptor
                            int protocolId = sectionData.readBits(16);
                            sectionData.skipBits(8);
                            if (protocolId == 3) {
                                // Each base entry overwrites baseUrl, so the last one wins;
                                // multiplex URLs are length-prefixed and skipped.
                                while (sectionData.getBytePosition() < descriptorEnd) {
                                    int urlBaseLength = sectionData.readBits(8);
                                    byte[] urlBase = new byte[urlBaseLength];
                                    sectionData.readBytes(urlBase, urlBaseLength);
                                    baseUrl = new String(urlBase, Charsets2.DEFAULT);
                                    int multiplexUrlCount = sectionData.readBits(8);
                                    for (int i = 0; i < multiplexUrlCount; ++i) {
                                        int multiplexUrlLength = sectionData.readBits(8);
                                        sectionData.skipBytes(multiplexUrlLength);
                                    }
                                }
                            }
                        } else if (descriptorTag == 21) {
                            byte[] urlSuffix = new byte[descriptorLength];
                            sectionData.readBytes(urlSuffix, descriptorLength);
                            urlPath = new String(urlSuffix, Charsets2.DEFAULT);
                        }
                        // Jumping to descriptorEnd, converted to bits, keeps the reader aligned
                        // however much a branch consumed, including unknown tags that read
                        // nothing.
                        sectionData.setPosition(descriptorEnd * Byte.SIZE);
                    }
                    sectionData.setPosition(applicationEnd * Byte.SIZE);
                    if (baseUrl != null && urlPath != null) {
                        // Plain concatenation with no separator added: base "a/" and path "b" give
                        // "a/b".
                        String url = baseUrl + urlPath;
                        final AitEntry tableEntry = new AitEntry(controlCode, url);
                        entries.add(tableEntry);
                    }
                }
                // An empty list falls through to return null, just as a wrong first byte does.
                if (!entries.isEmpty()) { return new DescriptorResult(entries); }
                break;
            default:
                final Descriptor[] result =
                        new Descriptor[] {
                                readMetadata(
                                        new ByteReader(buffer.array(), buffer.limit()))
                };
                return new DescriptorResult(result);
        }
        return null;
    }
}

/*
 * Decodes one binary splice information section into a Metadata object holding at most one splice
 * command. decode first makes sure the timestampAdjuster field matches the buffer's subsample
 * offset. It then points a bit reader and a byte reader at the same bytes: the bit reader walks
 * the 14-byte header, and the byte reader skips that header and parses the command body that the
 * command type selects. Splice times found in the body pass through the adjuster, so commands
 * carry them both raw and adjusted. Unknown types and rejected private payloads yield an empty
 * Metadata.
 */
package app.metadata;

import androidx.media3.extractor.metadata.MetadataInputBuffer;
import androidx.media3.common.util.ParsableBitArray;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.util.TimestampAdjuster;

import androidx.media3.extractor.metadata.SimpleMetadataDecoder;
import androidx.media3.common.C;
import androidx.media3.common.Metadata;
import androidx.media3.extractor.metadata.scte35.PrivateCommand;
import androidx.media3.extractor.metadata.scte35.SpliceCommand;
import androidx.media3.extractor.metadata.scte35.SpliceInsertCommand;
import androidx.media3.extractor.metadata.scte35.SpliceNullCommand;
import androidx.media3.extractor.metadata.scte35.SpliceScheduleCommand;
import androidx.media3.extractor.metadata.scte35.TimeSignalCommand;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps its two readers and its adjuster across decode calls; each call resets both readers, and
 * the adjuster is kept as long as the offset stays the same.
 */
public final class Scte35Decoder extends SimpleMetadataDecoder {
    /**
     * Byte-level reader over the section; reset to the current buffer on every decode and moved
     * past the header before the command body is read.
     */
    public final ParsableByteArray byteReader = new ParsableByteArray();
    /**
     * Bit-level reader over the same bytes, used only for the header fields that are not
     * byte-aligned.
     */
    public final ParsableBitArray bitReader = new ParsableBitArray();
    /**
     * Null until the first decode; replaced whenever a buffer's subsampleOffsetUs differs from its
     * offset, and used to adjust each parsed splice time.
     */
    public TimestampAdjuster timestampAdjuster;

    /**
     * Parses byteBuffer's backing array from index 0 to its limit, and uses reportDialogHolder
     * only for its timeUs and subsampleOffsetUs.
     */
    @Override
    public final Metadata decode(MetadataInputBuffer reportDialogHolder, ByteBuffer byteBuffer) {
        // 1) Повний адаптер ініціалізації
        TimestampAdjuster currentAdjuster = timestampAdjuster;
        // Reading the field once into a local keeps the null check and the offset read on the same
        // adjuster; a null adjuster leaves sameOffset false and forces a new one.
        boolean sameOffset = false;
        if (currentAdjuster != null) {
            long offsetUs;
            synchronized (currentAdjuster) {
                offsetUs = currentAdjuster.getTimestampOffsetUs();
            }
            sameOffset = reportDialogHolder.subsampleOffsetUs == offsetUs;
        }
        // Example: an adjuster with offset 1,000,000 and a buffer with subsampleOffsetUs 1,000,000
        // is kept, while a buffer with 2,000,000 builds a fresh adjuster from this buffer's
        // timeUs.
        if (!sameOffset) {
            timestampAdjuster = new TimestampAdjuster(reportDialogHolder.timeUs);
            // Example: timeUs 5,000,000 and subsampleOffsetUs 1,000,000 feed 4,000,000 as the
            // first sample, so the new offset becomes 1,000,000 and the next buffer with that
            // subsample offset keeps this adjuster.
            timestampAdjuster.adjustSampleTimestamp(reportDialogHolder.timeUs - reportDialogHolder.subsampleOffsetUs);
        }

        // 2) Розпакування буфера на байтовий і бітовий рівні
        byte[] data = byteBuffer.array();
        // limit() bounds both readers, so bytes past it in the backing array are ignored; size
        // also bounds the private payload check below.
        int size = byteBuffer.limit();
        byteReader.reset(data, size);
        // Both readers start at byte 0 of the same data but advance independently, which is why
        // the byte reader has to be moved past the header by hand.
        bitReader.reset(data, size);

        // Skip the header bits in front of the PTS adjustment
        bitReader.skipBits(39);

        // 4) PTS адаптер
        long ptsAdjustment = ((long) bitReader.readBits(1) << 32 | bitReader.readBits(32));

        // ptsAdjustment puts the first bit at bit 32 above the next 32 bits, so a high bit of 1
        // with low bits 0 gives 4,294,967,296; the 20 bits skipped here lead to the command length
        // and the command type.
        bitReader.skipBits(20);
        int spliceCommandLength = bitReader.readBits(12);
        // Header total is 39 + 33 + 20 + 12 + 8 = 112 bits, exactly the 14 bytes the byte reader
        // skips next, so the command body starts byte-aligned.
        int spliceCommandType = bitReader.readBits(8);

        // Move the byte reader past the 14 header bytes read above
        byteReader.skipBytes(14);

        // 6) Вибір і парсинг відповідної команди
        SpliceCommand command;
        // Each case reads its body with byteReader in field order, and each later read depends on
        // the earlier ones; a command left null becomes an empty Metadata at the end.
        switch (spliceCommandType) {
            case 0:
                command = new SpliceNullCommand();
                break;


            case 255:
                // The private command is a 4-byte identifier followed by the rest of the declared
                // command length as raw bytes.
                long identifier = byteReader.readUnsignedInt();
                // Example: spliceCommandLength 10 leaves 6 private bytes; a length under 4 goes
                // negative and is rejected below.
                int privateLength = spliceCommandLength - 4;
                // 14 header bytes and the 4-byte identifier precede the private bytes
                if (privateLength < 0 || privateLength > size - 18) {
                    // Rejecting here returns empty Metadata instead of reading past the buffer;
                    // for example, a size of 20 allows at most 2 private bytes.
                    command = null;
                    break;
                }
                byte[] privateData = new byte[privateLength];
                byteReader.readBytes(privateData, 0, privateLength);
                command = new PrivateCommand(identifier, privateData, ptsAdjustment);
                break;

            // The event count is one unsigned byte (0 to 255) and each event is read in turn; a
            // count of 0 gives a command with an empty list.
            case 4: {
                int eventCount = byteReader.readUnsignedByte();
                List<ScheduleEvent> events = new ArrayList<>(eventCount);
                for (int i = 0; i < eventCount; ++i) {
                    long spliceEventId = byteReader.readUnsignedInt();
                    // Only the top bit of this byte is the cancel flag; the other bits are
                    // dropped.
                    boolean spliceEventCancelIndicator = (byteReader.readUnsignedByte() & 0x80) != 0;

                    // These defaults stay in place for a cancelled event, whose remaining fields
                    // are neither present nor read.
                    long scheduledSplicePts = C.TIME_UNSET;
                    boolean outOfNetworkIndicator = false;
                    boolean programSpliceFlag = false;
                    boolean durationFlag = false;
                    List<ScheduleComponent> componentSplices = new ArrayList<>();
                    long breakDuration = C.TIME_UNSET;
                    boolean autoReturn = false;
                    int uniqueProgramId = 0;
                    int availNum = 0;
                    int availsExpected = 0;

                    if (!spliceEventCancelIndicator) {
                        int spliceEventByte = byteReader.readUnsignedByte();
                        outOfNetworkIndicator = (spliceEventByte & 0x80) != 0;
                        programSpliceFlag = (spliceEventByte & 0x40) != 0;
                        durationFlag = (spliceEventByte & 0x20) != 0;

                        // A program-wide splice reads one 32-bit time as-is, with neither
                        // ptsAdjustment nor the adjuster applied; otherwise a list of tag and
                        // 32-bit time pairs follows.
                        if (programSpliceFlag) {
                            scheduledSplicePts = byteReader.readUnsignedInt();
                        }

                        if (!programSpliceFlag) {
                            int componentCount = byteReader.readUnsignedByte();
                            componentSplices = new ArrayList<>(componentCount);
                            for (int j = 0; j < componentCount; ++j) {
                                int componentTag = byteReader.readUnsignedByte();
                                long componentSplicePts = byteReader.readUnsignedInt();
                                componentSplices.add(
                                        new ScheduleComponent(
                                                componentTag, componentSplicePts));
                            }
                        }

                        // Example: 2,700,000 ticks become 2,700,000 * 1000 / 90 = 30,000,000
                        // microseconds, and the division truncates any remainder.
                        if (durationFlag) {
                            long breakDurationFlags = byteReader.readUnsignedByte();
                            autoReturn = (breakDurationFlags & 0x80) != 0;
                            // Bit 0 of the flags byte becomes bit 32 of the tick count, 0x80 is
                            // auto-return, and the bits between are ignored.
                            long duration = ((breakDurationFlags & 1) << 32) | byteReader.readUnsignedInt();
                            // 90 kHz ticks to microseconds
                            breakDuration = duration * 1000L / 90L;
                        }

                        // These three fields follow the optional time and duration parts, so their
                        // position in the data depends on the flags above.
                        uniqueProgramId = byteReader.readUnsignedShort();
                        availNum = byteReader.readUnsignedByte();
                        availsExpected = byteReader.readUnsignedByte();
                    }

                    // Cancelled and active events both get an entry, which keeps the list length
                    // equal to eventCount.
                    events.add(
                            new ScheduleEvent(
                                    spliceEventId,
                                    spliceEventCancelIndicator,
                                    outOfNetworkIndicator,
                                    programSpliceFlag,
                                    componentSplices,
                                    scheduledSplicePts,
                                    autoReturn,
                                    breakDuration,
                                    uniqueProgramId,
                                    availNum,
                                    availsExpected));
                }
                command = new SpliceScheduleCommand(events);
                break;
            }

            // The insert command uses the same id, cancel-bit and option-byte pattern as a
            // schedule event, and adds a splice-immediate flag at 0x10.
            case 5: {
                long spliceEventId = byteReader.readUnsignedInt();
                boolean spliceEventCancelIndicator = (byteReader.readUnsignedByte() & 0x80) != 0;

                boolean outOfNetworkIndicator = false;
                boolean programSplice = false;
                boolean spliceImmediateFlag = false;
                boolean autoReturn = false;
                boolean durationFlag = false;
                long pts = C.TIME_UNSET;
                long duration = C.TIME_UNSET;
                List<ContactEntry> components = Collections.emptyList();
                int uniqueProgramId = 0;
                int availNum = 0;
                int availsExpected = 0;

                if (!spliceEventCancelIndicator) {
                    int optionFlags = byteReader.readUnsignedByte();
                    outOfNetworkIndicator = (optionFlags & 0x80) != 0;
                    programSplice = (optionFlags & 0x40) != 0;
                    durationFlag = (optionFlags & 0x20) != 0;
                    spliceImmediateFlag = (optionFlags & 0x10) != 0;

                    // An immediate splice carries no time, so pts stays C.TIME_UNSET; any time
                    // present is read through parseSpliceTime with ptsAdjustment.
                    if (programSplice && !spliceImmediateFlag) {
                        pts = TimeSignalCommand.parseSpliceTime(ptsAdjustment, byteReader);
                    }

                    if (!programSplice) {
                        int componentCount = byteReader.readUnsignedByte();
                        components = new ArrayList<>(componentCount);
                        for (int i = 0; i < componentCount; ++i) {
                            int componentTag = byteReader.readUnsignedByte();
                            // In immediate mode only the tag is read; otherwise each component
                            // keeps both its raw time and the adjuster's result for it.
                            long componentPts =
                                    !spliceImmediateFlag ? TimeSignalCommand.parseSpliceTime(ptsAdjustment, byteReader) : C.TIME_UNSET;
                            components.add(
                                    new ContactEntry(componentTag, componentPts,
                                            timestampAdjuster.adjustTsTimestamp(componentPts)));
                        }
                    }

                    // Same duration layout and tick conversion as in the schedule case.
                    if (durationFlag) {
                        long breakDurationFlags = byteReader.readUnsignedByte();
                        autoReturn = (breakDurationFlags & 0x80) != 0;
                        duration = ((breakDurationFlags & 1) << 32) | byteReader.readUnsignedInt();
                        // 90 kHz ticks to microseconds
                        duration = duration * 1000L / 90L;
                    }

                    uniqueProgramId = byteReader.readUnsignedShort();
                    availNum = byteReader.readUnsignedByte();
                    availsExpected = byteReader.readUnsignedByte();
                }

                // The adjuster set up at the start is non-null here, so pts can be passed both raw
                // and adjusted.
                command =
                        new SpliceInsertCommand(
                                spliceEventId,
                                spliceEventCancelIndicator,
                                outOfNetworkIndicator,
                                programSplice,
                                spliceImmediateFlag,
                                pts,
                                timestampAdjuster.adjustTsTimestamp(pts),
                                components,
                                autoReturn,
                                duration,
                                uniqueProgramId,
                                availNum,
                                availsExpected);
                break;
            }

            // The time signal body is a single splice time, returned both raw and adjusted.
            case 6:
                long unadjsted = TimeSignalCommand.parseSpliceTime(ptsAdjustment, byteReader);
                command = new TimeSignalCommand(unadjsted, timestampAdjuster.adjustTsTimestamp(unadjsted));
                break;
            // Unknown command types are not parsed, and the result is an empty Metadata.
            default:
                command = null;
        }

        return command == null?new Metadata():new Metadata(command);
    }
}

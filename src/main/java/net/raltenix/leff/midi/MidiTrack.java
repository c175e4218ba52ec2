/*
 * Parses and writes the body of one MTrk chunk, holding its events sorted by tick and then by
 * creation order. The reading constructor walks the bytes with Reader, turning delta times into
 * absolute ticks, resolving running status and building channel, meta and system exclusive events
 * until the end of track or the chunk end. writeTo goes the other way, turning ticks back into
 * deltas and appending one end of track. withLength and writeVarLen encode the variable-length
 * quantities the writer needs.
 */
package net.raltenix.leff.midi;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.TreeSet;

import net.raltenix.leff.midi.event.ChannelEvent;
import net.raltenix.leff.midi.event.MidiEvent;
import net.raltenix.leff.midi.event.SystemExclusiveEvent;
import net.raltenix.leff.midi.event.meta.EndOfTrack;
import net.raltenix.leff.midi.event.meta.MetaEvent;

/**
 * The events of one track chunk, in tick order
 */
public class MidiTrack {

    /**
     * Sorted by MidiEvent.compareTo, so events land in tick order whatever order insertEvent
     * receives them in.
     */
    private final TreeSet<MidiEvent> events = new TreeSet<>();

    public MidiTrack() {
    }

    /**
     * Reads the body of an MTrk chunk. Running status is kept in this call only.
     */
    MidiTrack(byte[] data) throws IOException {
        Reader reader = new Reader(data);
        long tick = 0;
        int runningStatus = 0;

        while (reader.pos < data.length) {
            long delta = reader.readVarLen();
            // Deltas accumulate into the absolute tick: deltas 0, 96, 96 give ticks 0, 96, 192.
            tick += delta;
            int status = reader.read();

            //Running status: a data byte repeats the last channel status
            if (status < 0x80) {
                if (runningStatus == 0) {
                    throw new IOException("MIDI data byte without a status at tick " + tick);
                }
                // Step back so that the byte just read is taken again as the first data byte of
                // the repeated status.
                reader.pos--;
                status = runningStatus;
            }

            // Statuses 0x80 to 0xEF are channel messages, and only these set running status. The
            // high nibble, 8 to E, picks the class in ChannelEvent.create; for example 0x93 is
            // type 9, a NoteOn on channel 3.
            if (status < 0xF0) {
                runningStatus = status;
                int type = status >> 4;
                int value1 = reader.readData();
                // Program change and channel aftertouch carry one data byte, so value2 stays 0 for
                // them.
                int value2 = ChannelEvent.getDataLength(type) == 2 ? reader.readData() : 0;
                insertEvent(ChannelEvent.create(type, tick, delta, status & 0x0F, value1, value2));

            } else if (status == 0xFF) {
                int type = reader.read();
                MetaEvent metaEvent = MetaEvent.create(tick, delta, type, reader.readBytes(reader.readVarLen()));
                insertEvent(metaEvent);
                // Bytes left in the chunk after the end of track are not read.
                if (metaEvent instanceof EndOfTrack) {
                    break;
                }

            } else if (status == 0xF0 || status == 0xF7) {
                // The status byte, F0 or F7, is kept so that writeTo writes back the same one.
                insertEvent(new SystemExclusiveEvent(tick, delta, status, reader.readBytes(reader.readVarLen())));

            } else {
                throw new IOException("Unexpected MIDI status " + status + " at tick " + tick);
            }
        }
    }

    public TreeSet<MidiEvent> getEvents() {
        return events;
    }

    public void insertEvent(MidiEvent event) {
        events.add(event);
    }

    /**
     * Writes the MTrk chunk. The end of track is written once, at the last tick of the events.
     */
    void writeTo(DataOutputStream out) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        long lastTick = 0;
        long endTick = 0;

        // Events come in tick order, so each delta written is the gap from the previous written
        // event and is never negative.
        for (MidiEvent event : events) {
            // The end tick counts every event, including those not written, so an end of track
            // read later than the last note keeps the track that long.
            endTick = Math.max(endTick, event.getTick());
            byte[] bytes = null;
            if (event instanceof ChannelEvent) {
                bytes = ((ChannelEvent) event).getMessage();
            } else if (event instanceof MetaEvent && !(event instanceof EndOfTrack)) {
                bytes = withLength(new byte[] {(byte) 0xFF, (byte) ((MetaEvent) event).getType()}, ((MetaEvent) event).getData());
            } else if (event instanceof SystemExclusiveEvent) {
                bytes = withLength(new byte[] {(byte) ((SystemExclusiveEvent) event).getStatus()}, ((SystemExclusiveEvent) event).getData());
            }

            //Real-time and end of track events are not written here
            if (bytes != null) {
                writeVarLen(body, event.getTick() - lastTick);
                body.write(bytes);
                lastTick = event.getTick();
            }
        }
        // The closing FF 2F 00 sits at endTick; with no events it comes at delta 0.
        writeVarLen(body, endTick - lastTick);
        body.write(new byte[] {(byte) 0xFF, 0x2F, 0x00});

        out.writeInt(MidiFile.TRACK_ID);
        // The body is built in memory first because the chunk header needs its byte length ahead
        // of it.
        out.writeInt(body.size());
        body.writeTo(out);
    }

    /**
     * Puts head, then the data length as a variable-length quantity, then the data: meta type 0x03
     * with 5 bytes becomes FF 03 05 and the bytes.
     */
    public static byte[] withLength(byte[] head, byte[] data) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bytes.write(head);
        writeVarLen(bytes, data.length);
        bytes.write(data);
        return bytes.toByteArray();
    }

    /**
     * Seven bits per byte, most significant group first, bit 7 set on all but the last. For 200
     * the shift stops at 7, giving 0x81 then 0x48; zero gives the single byte 0x00.
     */
    private static void writeVarLen(ByteArrayOutputStream out, long value) {
        int shift = 28;
        while (shift > 0 && (value >> shift) == 0) {
            shift -= 7;
        }
        for (; shift > 0; shift -= 7) {
            out.write((int) ((value >> shift) & 0x7F) | 0x80);
        }
        out.write((int) (value & 0x7F));
    }

    /**
     * Cursor over one chunk; every read past its end is a truncated file
     */
    private static class Reader {
        final byte[] data;
        int pos = 0;

        Reader(byte[] data) {
            this.data = data;
        }

        int read() throws IOException {
            if (pos >= data.length) {
                throw new EOFException("MIDI track ends inside an event");
            }
            return data[pos++] & 0xFF;
        }

        int readData() throws IOException {
            int value = read();
            // A byte with the top bit set would be a new status, so it is rejected as channel data
            // instead of being read as a value.
            if (value > 0x7F) {
                throw new IOException("MIDI data byte expected, found " + value);
            }
            return value;
        }

        long readVarLen() throws IOException {
            long value = 0;
            int b;
            int count = 0;
            do {
                b = read();
                value = (value << 7) | (b & 0x7F);
            } while ((b & 0x80) != 0 && ++count < 4);
            return value;
        }

        byte[] readBytes(long length) throws IOException {
            // Comparing against the bytes left also keeps length within int range before the cast
            // below.
            if (length > data.length - pos) {
                throw new EOFException("MIDI track ends inside an event");
            }
            byte[] bytes = new byte[(int) length];
            System.arraycopy(data, pos, bytes, 0, bytes.length);
            pos += bytes.length;
            return bytes;
        }
    }
}

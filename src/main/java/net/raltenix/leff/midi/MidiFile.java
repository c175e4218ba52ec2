package net.raltenix.leff.midi;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A standard MIDI file: header (type, resolution in ticks per quarter note) and its tracks
 */
public class MidiFile {

    private static final int HEADER_ID = 0x4D546864; //"MThd"
    static final int TRACK_ID = 0x4D54726B; //"MTrk"

    private int type = 1;
    private int resolution = 480;
    private final List<MidiTrack> tracks = new ArrayList<>();

    public MidiFile() {
    }

    /**
     * Reads a whole file. A stream that is not a MIDI file, or ends early, throws IOException.
     */
    public MidiFile(InputStream inputStream) throws IOException {
        if (inputStream == null) {
            throw new IOException("No MIDI input stream");
        }
        DataInputStream in = new DataInputStream(new BufferedInputStream(inputStream));

        if (in.readInt() != HEADER_ID) {
            throw new IOException("Not a MIDI file");
        }
        int headerLength = in.readInt();
        if (headerLength < 6) {
            throw new IOException("Bad MIDI header length " + headerLength);
        }
        type = in.readUnsignedShort();
        int trackCount = in.readUnsignedShort();
        resolution = in.readShort();
        //Negative is SMPTE time, which the players here cannot time
        if (resolution <= 0) {
            throw new IOException("Unsupported MIDI time division " + resolution);
        }
        readChunk(in, headerLength - 6);

        //Chunks of other kinds are skipped
        while (tracks.size() < trackCount) {
            int id = in.readInt();
            byte[] chunk = readChunk(in, in.readInt() & 0xFFFFFFFFL);
            if (id == TRACK_ID) {
                tracks.add(new MidiTrack(chunk));
            }
        }
    }

    public int getType() {
        return type;
    }

    public int getResolution() {
        return resolution;
    }

    public void setResolution(int resolution) {
        this.resolution = resolution;
    }

    public List<MidiTrack> getTracks() {
        return tracks;
    }

    public int getTrackCount() {
        return tracks.size();
    }

    public void addTrack(MidiTrack track) {
        tracks.add(track);
    }

    /**
     * Writes the file and closes the stream: callers hand the stream over and never close it
     */
    public void writeToFile(OutputStream outputStream) throws IOException {
        DataOutputStream out = new DataOutputStream(new BufferedOutputStream(outputStream));
        try {
            out.writeInt(HEADER_ID);
            out.writeInt(6);
            out.writeShort(type);
            out.writeShort(tracks.size());
            out.writeShort(resolution);
            for (MidiTrack track : tracks) {
                track.writeTo(out);
            }
        } finally {
            out.close();
        }
    }

    /**
     * Reads length bytes, a block at a time, so a broken length fails at the end of the stream
     * instead of allocating it whole
     */
    private static byte[] readChunk(DataInputStream in, long length) throws IOException {
        ByteArrayOutputStream chunk = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (chunk.size() < length) {
            int read = in.read(buffer, 0, (int) Math.min(buffer.length, length - chunk.size()));
            if (read < 0) {
                throw new EOFException("MIDI file ends inside a chunk");
            }
            chunk.write(buffer, 0, read);
        }
        return chunk.toByteArray();
    }
}

package net.raltenix.leff.midi.event.meta;

import net.raltenix.leff.midi.event.MidiEvent;

/**
 * A meta event of a file (FF type length data). Meta events exist in files only: on a MIDI
 * connection the byte FF is System Reset.
 */
public abstract class MetaEvent extends MidiEvent {

    private final int type;

    protected MetaEvent(long tick, long delta, int type) {
        super(tick, delta);
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * The bytes after the length, as written in a file
     */
    public abstract byte[] getData();

    /**
     * The event of a meta type and its data. Types not used here, and known types with too short
     * data, keep their bytes in a GenericMetaEvent.
     */
    public static MetaEvent create(long tick, long delta, int type, byte[] data) {
        switch (type) {
            case 0x01: return new Text(tick, delta, data);
            case 0x02: return new CopyrightNotice(tick, delta, data);
            case 0x03: return new TrackName(tick, delta, data);
            case 0x05: return new Lyrics(tick, delta, data);
            case 0x2F: return new EndOfTrack(tick, delta);
            case 0x7F: return new SequencerSpecificEvent(tick, delta, data);
            case 0x51:
                if (data.length >= 3) {
                    return new Tempo(tick, delta, (data[0] & 0xFF) << 16 | (data[1] & 0xFF) << 8 | (data[2] & 0xFF));
                }
                break;
            case 0x58:
                if (data.length >= 4) {
                    return new TimeSignature(tick, delta, data[0] & 0xFF, data[1] & 0xFF, data[2] & 0xFF, data[3] & 0xFF);
                }
                break;
            case 0x59:
                if (data.length >= 2) {
                    return new KeySignature(tick, delta, data[0], data[1]);
                }
                break;
        }
        return new GenericMetaEvent(tick, delta, type, data);
    }
}

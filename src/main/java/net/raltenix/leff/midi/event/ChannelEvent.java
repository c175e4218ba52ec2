package net.raltenix.leff.midi.event;

/**
 * A channel voice message: a status nibble (8 to E), a channel 0..15 and one or two data bytes.
 */
public abstract class ChannelEvent extends MidiEvent {

    private final int type;
    private final int channel;
    protected int value1;
    protected int value2;

    protected ChannelEvent(long tick, long delta, int type, int channel, int value1, int value2) {
        super(tick, delta);
        this.type = type;
        this.channel = channel;
        this.value1 = value1;
        this.value2 = value2;
    }

    public int getChannel() {
        return channel;
    }

    /**
     * The message as sent on a MIDI cable: status byte, then one data byte (program change,
     * channel aftertouch) or two.
     */
    public byte[] getMessage() {
        byte status = (byte) (type << 4 | channel);
        if (getDataLength(type) == 1) {
            return new byte[] {status, (byte) (value1 & 0x7F)};
        }
        return new byte[] {status, (byte) (value1 & 0x7F), (byte) (value2 & 0x7F)};
    }

    /**
     * Number of data bytes that follow a status of this type
     */
    public static int getDataLength(int type) {
        return (type == 0xC || type == 0xD) ? 1 : 2;
    }

    /**
     * The event of a channel message of the given status nibble, or null when it is not one
     */
    public static ChannelEvent create(int type, long tick, long delta, int channel, int value1, int value2) {
        switch (type) {
            case 0x8: return new NoteOff(tick, delta, channel, value1, value2);
            case 0x9: return new NoteOn(tick, delta, channel, value1, value2);
            case 0xA: return new NoteAftertouch(tick, delta, channel, value1, value2);
            case 0xB: return new Controller(tick, delta, channel, value1, value2);
            case 0xC: return new ProgramChange(tick, delta, channel, value1);
            case 0xD: return new ChannelAftertouch(tick, delta, channel, value1);
            case 0xE: return new PitchBend(tick, delta, channel, value1, value2);
            default: return null;
        }
    }
}

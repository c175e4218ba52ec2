package net.raltenix.leff.midi.event;

/**
 * Channel pressure (status Dn): one data byte
 */
public class ChannelAftertouch extends ChannelEvent {

    public ChannelAftertouch(long tick, long delta, int channel, int amount) {
        super(tick, delta, 0xD, channel, amount, 0);
    }
}

/*
 * The track name meta event, type 03, holding its bytes as read.
 */
package net.raltenix.leff.midi.event.meta;

public class TrackName extends TextualMetaEvent {

    public TrackName(long tick, long delta, byte[] data) {
        super(tick, delta, 0x03, data);
    }
}

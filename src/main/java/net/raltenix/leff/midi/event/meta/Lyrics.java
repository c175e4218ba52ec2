/*
 * The lyric meta event, type 05, holding its text bytes as read.
 */
package net.raltenix.leff.midi.event.meta;

public class Lyrics extends TextualMetaEvent {

    public Lyrics(long tick, long delta, byte[] data) {
        super(tick, delta, 0x05, data);
    }
}

/*
 * Routes note events to per-channel counters after checking that the channel is 0..15 and the note
 * is 0..127, then merges the channels into views for display. Out-of-range input is dropped
 * silently instead of throwing. The melodic views OR together every channel except 9 and then fold
 * the 128 notes onto 12 pitch classes. toList turns a boolean array into the indices that are
 * true.
 */
package net.raltenix.midi_playing_state_object;

import java.util.ArrayList;

/**
 * Notes sounding on the 16 MIDI channels, counted from NoteOn and NoteOff events. A note stays on
 * while it has more NoteOns than NoteOffs. "Normalized" means pitch class (note % 12); "melodic"
 * means every channel but 9, the General MIDI percussion channel.
 */
public class MidiPlayingStateObject {

    public static final int CHANNELS_COUNT = 16;
    public static final int DRUM_CHANNEL = 9;

    /**
     * Filled in the constructor, so getChannel and the loops never meet a null entry.
     */
    private final MidiPlayingStateObjectChannel[] channels = new MidiPlayingStateObjectChannel[CHANNELS_COUNT];

    public MidiPlayingStateObject() {
        for (int i = 0; i < CHANNELS_COUNT; i++) {
            channels[i] = new MidiPlayingStateObjectChannel();
        }
    }

    public void noteOn(int channelNumber, int noteValue) {
        if (isValid(channelNumber, noteValue)) {
            channels[channelNumber].noteOn(noteValue);
        }
    }

    public void noteOff(int channelNumber, int noteValue) {
        if (isValid(channelNumber, noteValue)) {
            channels[channelNumber].noteOff(noteValue);
        }
    }

    public void allNotesOff() {
        for (MidiPlayingStateObjectChannel channel : channels) {
            channel.allNotesOff();
        }
    }

    /**
     * The channel 0..15, or null for another number.
     */
    public MidiPlayingStateObjectChannel getChannel(int channelNumber) {
        return channelNumber >= 0 && channelNumber < CHANNELS_COUNT ? channels[channelNumber] : null;
    }

    public boolean[] getMelodicNotesArray() {
        boolean[] notes = new boolean[MidiPlayingStateObjectChannel.NOTES_COUNT];
        for (int ch = 0; ch < CHANNELS_COUNT; ch++) {
            if (ch == DRUM_CHANNEL) {
                continue;
            }
            boolean[] channelNotes = channels[ch].getNotesArray();
            for (int i = 0; i < notes.length; i++) {
                // A note counts as on if it sounds on any melodic channel; note 60 held on
                // channels 0 and 9 counts only through channel 0.
                notes[i] |= channelNotes[i];
            }
        }
        return notes;
    }

    public boolean[] getMelodicNotesNormalizedArray() {
        boolean[] melodicNotes = getMelodicNotesArray();
        boolean[] notes = new boolean[12];
        for (int i = 0; i < melodicNotes.length; i++) {
            // Folding example: notes 60 and 72 both land on index 0, and 61 lands on index 1.
            notes[i % 12] |= melodicNotes[i];
        }
        return notes;
    }

    public ArrayList<Integer> getMelodicNotesNormalizedList() {
        return toList(getMelodicNotesNormalizedArray());
    }

    /**
     * Package-private so the channel class can reuse it; the list is ascending because indices are
     * scanned in order.
     */
    static ArrayList<Integer> toList(boolean[] notes) {
        ArrayList<Integer> list = new ArrayList<>();
        for (int i = 0; i < notes.length; i++) {
            if (notes[i]) {
                list.add(i);
            }
        }
        return list;
    }

    private static boolean isValid(int channelNumber, int noteValue) {
        return channelNumber >= 0 && channelNumber < CHANNELS_COUNT
                && noteValue >= 0 && noteValue < MidiPlayingStateObjectChannel.NOTES_COUNT;
    }
}

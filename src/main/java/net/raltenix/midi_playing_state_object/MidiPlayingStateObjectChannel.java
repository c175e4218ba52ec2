package net.raltenix.midi_playing_state_object;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Sounding notes of one MIDI channel: the pending NoteOns of each note 0..127.
 */
public class MidiPlayingStateObjectChannel {

    public static final int NOTES_COUNT = 128;

    private final int[] notesCountArray = new int[NOTES_COUNT];

    void noteOn(int noteValue) {
        notesCountArray[noteValue]++;
    }

    void noteOff(int noteValue) {
        if (notesCountArray[noteValue] > 0) {
            notesCountArray[noteValue]--;
        }
    }

    void allNotesOff() {
        Arrays.fill(notesCountArray, 0);
    }

    public int[] getNotesCountArray() {
        return notesCountArray;
    }

    /**
     * Whether each note 0..127 is on.
     */
    public boolean[] getNotesArray() {
        boolean[] notes = new boolean[NOTES_COUNT];
        for (int i = 0; i < NOTES_COUNT; i++) {
            notes[i] = notesCountArray[i] > 0;
        }
        return notes;
    }

    /**
     * Whether each pitch class 0..11 (note % 12) is on.
     */
    public boolean[] getNotesNormalizedArray() {
        boolean[] notes = new boolean[12];
        for (int i = 0; i < NOTES_COUNT; i++) {
            notes[i % 12] |= notesCountArray[i] > 0;
        }
        return notes;
    }

    /**
     * The pitch classes that are on, in ascending order.
     */
    public ArrayList<Integer> getNotesNormalizedList() {
        return MidiPlayingStateObject.toList(getNotesNormalizedArray());
    }
}

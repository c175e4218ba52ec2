package net.raltenix.generalmidistrings;

import android.content.res.Resources;

import java.util.ArrayList;

/**
 * General MIDI names. The names themselves are the gm_drum_note_array string array, indexed by
 * note value, so it holds at least DRUM_NOTE_LAST + 1 entries.
 */
public class GeneralMidiStringsUtils {

    /**
     * First and last notes of the General MIDI percussion key map (Acoustic Bass Drum to Open
     * Cuica), the notes gm_drum_note_array names.
     */
    public static final int DRUM_NOTE_FIRST = 35;
    public static final int DRUM_NOTE_LAST = 81;

    /**
     * The General MIDI percussion note values in ascending order (res is not needed for this
     * order).
     */
    public static ArrayList<Integer> getDrumNotesValuesSorted(Resources res) {
        ArrayList<Integer> values = new ArrayList<>();
        for (int note = DRUM_NOTE_FIRST; note <= DRUM_NOTE_LAST; note++) {
            values.add(note);
        }
        return values;
    }
}

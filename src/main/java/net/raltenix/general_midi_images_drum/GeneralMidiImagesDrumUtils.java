package net.raltenix.general_midi_images_drum;

import android.content.res.Resources;

import java.util.ArrayList;

import net.raltenix.midifileplayer.R;

/**
 * Images of the General MIDI percussion notes (35..81), one per group of drums.
 */
public class GeneralMidiImagesDrumUtils {

    /**
     * Drawable ids indexed by note value 0..127; 0 (no image) outside the percussion key map.
     */
    public static ArrayList<Integer> getImageResourcesIds(Resources res) {
        ArrayList<Integer> ids = new ArrayList<>();
        for (int note = 0; note < 128; note++) {
            ids.add(getImageResourceId(note));
        }
        return ids;
    }

    private static int getImageResourceId(int note) {
        switch (note) {
            case 35: case 36:
                return R.drawable.gm_drum_kick;
            case 37: case 38: case 39: case 40:
                return R.drawable.gm_drum_snare;
            case 41: case 43: case 45: case 47: case 48: case 50:
                return R.drawable.gm_drum_tom;
            case 42: case 44: case 46:
                return R.drawable.gm_drum_hihat;
            case 49: case 51: case 52: case 53: case 55: case 57: case 59:
                return R.drawable.gm_drum_cymbal;
            default:
                return note >= 35 && note <= 81 ? R.drawable.gm_drum_percussion : 0;
        }
    }
}

/*
 * Builds the list of drawable ids for the 128 General MIDI programs, giving every program the
 * image of its family of eight consecutive programs.
 */
package net.raltenix.general_midi_images_instruments;

import android.content.res.Resources;

import java.util.ArrayList;

import net.raltenix.midifileplayer.R;

/**
 * Images of the General MIDI programs: one per family of 8 programs.
 */
public class GeneralMidiImagesInstrumentsUtils {

    /**
     * Sixteen family images in program order, one per block of eight programs, so 16 times 8
     * covers all 128.
     */
    private static final int[] FAMILIES_IMAGES = {
            R.drawable.gm_instrument_piano,
            R.drawable.gm_instrument_chromatic_percussion,
            R.drawable.gm_instrument_organ,
            R.drawable.gm_instrument_guitar,
            R.drawable.gm_instrument_bass,
            R.drawable.gm_instrument_strings,
            R.drawable.gm_instrument_ensemble,
            R.drawable.gm_instrument_brass,
            R.drawable.gm_instrument_reed,
            R.drawable.gm_instrument_pipe,
            R.drawable.gm_instrument_synth_lead,
            R.drawable.gm_instrument_synth_pad,
            R.drawable.gm_instrument_synth_effects,
            R.drawable.gm_instrument_ethnic,
            R.drawable.gm_instrument_percussive,
            R.drawable.gm_instrument_sound_effects
    };

    /**
     * Drawable ids indexed by program 0..127.
     */
    public static ArrayList<Integer> getImageResourcesIds(Resources res) {
        ArrayList<Integer> ids = new ArrayList<>();
        for (int program = 0; program < 128; program++) {
            // Integer division groups programs eight at a time: programs 0 to 7 get the piano
            // image, program 33 gets index 33 / 8 = 4, the bass image, and 127 gets index 15,
            // sound effects.
            ids.add(FAMILIES_IMAGES[program / 8]);
        }
        return ids;
    }
}

package net.raltenix.androidmusicscaletool;

import java.util.ArrayList;

/**
 * A scale or chord set on a root note.
 */
public class MusicScaleToolTunedScale {

    private final MusicScaleToolEnumScale scale;
    private final int rootNote;

    private MusicScaleToolTunedScale(MusicScaleToolEnumScale scale, int rootNote) {
        this.scale = scale;
        this.rootNote = rootNote;
    }

    public int getRootNote() {
        return rootNote;
    }

    public String getTemplateLabelShort() {
        return scale.getTemplateLabelShort();
    }

    /**
     * The scales (withScales) and chords (withChords) whose pitch-class set is exactly that of
     * notes. Notes are reduced to pitch classes, so octaves, doublings and inversions do not
     * matter. Results follow the order of MusicScaleToolEnumScale, then of the root from C.
     */
    public static ArrayList<MusicScaleToolTunedScale> getMatchPerfect(ArrayList<Integer> notes, boolean withScales, boolean withChords) {
        ArrayList<MusicScaleToolTunedScale> matches = new ArrayList<>();
        int mask = 0;
        for (Integer note : notes) {
            if (note != null) {
                mask |= 1 << ((note % 12 + 12) % 12);
            }
        }
        if (mask == 0) {
            return matches;
        }
        for (MusicScaleToolEnumScale scale : MusicScaleToolEnumScale.values()) {
            if (scale.isChord() ? !withChords : !withScales) {
                continue;
            }
            for (int root = 0; root < 12; root++) {
                if (scale.getMask(root) == mask) {
                    matches.add(new MusicScaleToolTunedScale(scale, root));
                }
            }
        }
        return matches;
    }
}

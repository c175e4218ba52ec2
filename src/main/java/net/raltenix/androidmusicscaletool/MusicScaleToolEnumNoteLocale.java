package net.raltenix.androidmusicscaletool;

/**
 * Note naming systems; localeTitles is indexed by pitch class (C = 0). The order of the entries is
 * the order of the settings' notes locale spinner (prefs_notes_locale_index_int).
 */
public enum MusicScaleToolEnumNoteLocale {
    English(new String[]{"C", "C#", "D", "Eb", "E", "F", "F#", "G", "Ab", "A", "Bb", "B"}),
    Latin(new String[]{"Do", "Do#", "Re", "Mib", "Mi", "Fa", "Fa#", "Sol", "Lab", "La", "Sib", "Si"}),
    German(new String[]{"C", "Cis", "D", "Es", "E", "F", "Fis", "G", "As", "A", "B", "H"});

    private final String[] localeTitles;

    MusicScaleToolEnumNoteLocale(String[] localeTitles) {
        this.localeTitles = localeTitles;
    }

    public String[] getLocaleTitles() {
        return localeTitles;
    }
}

// Stand-in for the native FluidSynth synthesizer's soundfont (net.raltenix.fluidsynth): a soundfont
// loaded by FluidSynthService, named by the path it was loaded from.
package net.raltenix.fluidsynth;

public class SoundFont {

    private final String name;

    public SoundFont(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

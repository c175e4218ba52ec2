package net.raltenix.midifileplayer.model

import android.content.Context

import androidx.preference.PreferenceManager

import java.io.File

import net.raltenix.fluidsynth.FluidSynthService
import net.raltenix.midifileplayer.R

object MainActivityViewModelFluidSynthUtils {

    // Loads the soundfont saved in the preferences, else the default one, which the app copies
    // from its assets into its external files folder when it is missing there
    fun loadSoundFont(context: Context, fluidSynthService: FluidSynthService?) {
        val defaultSoundFont = File(context.getExternalFilesDir(null), "midi_sequencer.sf2")
        if (!defaultSoundFont.exists()) {
            context.assets.open("midi_sequencer.sf2").use { input -> defaultSoundFont.outputStream().use { input.copyTo(it) } }
        }
        val soundFontPath = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(context.getString(R.string.prefs_sound_font_path), null)
                ?: defaultSoundFont.path
        fluidSynthService?.loadSoundFont(soundFontPath)
    }

    // The soundfont asked for last, while the synthesizer loads it
    private var pendingSoundFontPath: String? = null

    // Loads the soundfont; it is saved once the synthesizer has loaded it (onSoundFontLoaded), so
    // a file it refuses leaves the saved one. False without a synthesizer.
    fun setSoundFontPath(context: Context, soundFontPath: String?, fluidSynthService: FluidSynthService?): Boolean {
        if (fluidSynthService == null) {
            return false
        }
        pendingSoundFontPath = soundFontPath
        fluidSynthService.loadSoundFont(soundFontPath)
        return true
    }

    // The synthesizer's answer to the last load: a soundfont set with setSoundFontPath and loaded
    // becomes the saved one
    fun onSoundFontLoaded(context: Context, loaded: Boolean) {
        val soundFontPath = pendingSoundFontPath ?: return
        pendingSoundFontPath = null
        if (loaded) {
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putString(context.getString(R.string.prefs_sound_font_path), soundFontPath)
                    .apply()
        }
    }
}

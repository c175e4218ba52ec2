package net.raltenix.midifileplayer.utils

import android.util.Log

import java.io.File

import org.json.JSONObject

import net.raltenix.fluidsynth.FluidSynthService

object FluidSynthSettingsUtils {

    // Applies each setting of the JSON file, {"name": value}, by the value's type: whole numbers
    // as int settings, other numbers as num settings, text as str settings. A missing file changes
    // nothing.
    fun loadFluidSynthSettingsJson(fluidSynthService: FluidSynthService?, file: File) {
        if (fluidSynthService == null || !file.exists()) {
            return
        }
        try {
            val json = JSONObject(file.readText())
            for (name in json.keys()) {
                when (val value = json.get(name)) {
                    is Int -> fluidSynthService.settingsSetInt(name, value)
                    is Number -> fluidSynthService.settingsSetNum(name, value.toFloat())
                    is String -> fluidSynthService.settingsSetStr(name, value)
                }
            }
        } catch (e: Exception) {
            Log.e("Volcano", "Volcano FluidSynthSettingsUtils.loadFluidSynthSettingsJson() $file: $e")
        }
    }
}

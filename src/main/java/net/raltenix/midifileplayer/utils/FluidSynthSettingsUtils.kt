package net.raltenix.midifileplayer.utils

import android.content.Context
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

    // Sets one setting in filesDir/fluidSynthSettings.json, keeping the others. A whole number is
    // written as such only for an int setting: a num keeps its decimal point, so that loading the
    // file gives each setting its type again.
    fun saveFluidSynthSettingJson(context: Context?, name: String, value: Number) {
        val file = File(context?.filesDir ?: return, "fluidSynthSettings.json")
        try {
            val json = if (file.exists()) JSONObject(file.readText()) else JSONObject()
            json.put(name, if (value is Int) value else value.toFloat())
            file.writeText(json.keys().asSequence().joinToString(",", "{", "}") {
                val entry = json.get(it)
                JSONObject.quote(it) + ":" + if (entry is String) JSONObject.quote(entry) else entry.toString()
            })
        } catch (e: Exception) {
            Log.e("Volcano", "Volcano FluidSynthSettingsUtils.saveFluidSynthSettingJson() $file: $e")
        }
    }
}

/*
 * Loads the MIDI file the app was opened with into the view model, once. A file URI is loaded by
 * its path and any other scheme through a stream from the content resolver. Playback starts after
 * loading when the saved preference asks for it, which it does by default.
 */
package net.raltenix.midifileplayer.model

import android.content.Context
import android.net.Uri
import android.util.Log

import androidx.preference.PreferenceManager

import net.raltenix.midifileplayer.R

object MainActivityViewModelMidiFileUtils {

    // The file the app was opened with, set by MainActivity and loaded once the player is bound
    var initMidiFileUri: Uri? = null

    fun loadInitMidiFile(context: Context, viewModel: MainActivityViewModel) {
        val uri = initMidiFileUri ?: return
        // The URI is cleared before loading, so a second call does nothing.
        initMidiFileUri = null
        val autoStart = PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(context.getString(R.string.prefs_auto_start_on_file_loaded), true)
        if (uri.scheme == "file") {
            viewModel.loadMidiFile(uri.path, autoStart, "MainActivityViewModelMidiFileUtils::loadInitMidiFile()")
        } else {
            // If the stream can't be opened, the failure is logged and null is passed on to the
            // view model.
            val inputStream = try {
                context.contentResolver.openInputStream(uri)
            } catch (e: Exception) {
                Log.e("Volcano", "Volcano MainActivityViewModelMidiFileUtils.loadInitMidiFile() $uri: $e")
                null
            }
            viewModel.loadMidiFile(inputStream, uri, autoStart, "MainActivityViewModelMidiFileUtils::loadInitMidiFile()")
        }
    }
}

/*
 * Stores playlists as JSON files. The active playlist lives in the app's private files folder,
 * together with the path of the user file it was saved to. Both are read back from that one file,
 * and a missing or unreadable file yields null.
 */
package net.raltenix.midifileplayer.model

import android.content.Context
import android.util.Log

import java.io.File

import org.json.JSONObject

import net.raltenix.midifileplayer.playlist.Playlist

object MainActivityViewModelPlaylistUtils {

    // The active playlist and the user file it was last saved to, kept in the app's files
    private const val ACTIVE_PLAYLIST_FILE_NAME = "active_playlist.json"

    fun getNewPlaylist(context: Context): Playlist {
        return Playlist()
    }

    fun getLastOpenedPlaylist(context: Context): Playlist? {
        // Returns null when the file is missing or can't be parsed, or when it has no "playlist"
        // object.
        return readActivePlaylistJson(context)?.optJSONObject("playlist")?.let { Playlist.fromJson(it) }
    }

    fun getLastOpenedPlaylistUserFilePath(context: Context): String? {
        // JSONObject.put removes the key when given null, so a null path is not stored. A missing
        // or empty value comes back as null.
        return readActivePlaylistJson(context)?.optString("userFilePath")?.takeIf { it.isNotEmpty() }
    }

    fun savePlaylist(playlist: Playlist?, file: File, setAsCurrentEditPlaylist: Boolean): Boolean {
        return playlist != null && writeJson(file, playlist.toJson())
    }

    fun saveActivePlaylist(context: Context, playlist: Playlist?, playlistUserFilePath: String?): Boolean {
        return playlist != null && writeJson(File(context.filesDir, ACTIVE_PLAYLIST_FILE_NAME),
                JSONObject().put("playlist", playlist.toJson()).put("userFilePath", playlistUserFilePath))
    }

    private fun readActivePlaylistJson(context: Context): JSONObject? {
        val file = File(context.filesDir, ACTIVE_PLAYLIST_FILE_NAME)
        return try {
            if (file.exists()) JSONObject(file.readText()) else null
        } catch (e: Exception) {
            Log.e("Volcano", "Volcano MainActivityViewModelPlaylistUtils.readActivePlaylistJson() $e")
            null
        }
    }

    private fun writeJson(file: File, json: JSONObject): Boolean {
        return try {
            // Overwrites the whole file. Any failure is logged and reported as false.
            file.writeText(json.toString())
            true
        } catch (e: Exception) {
            Log.e("Volcano", "Volcano MainActivityViewModelPlaylistUtils.writeJson() $e")
            false
        }
    }
}

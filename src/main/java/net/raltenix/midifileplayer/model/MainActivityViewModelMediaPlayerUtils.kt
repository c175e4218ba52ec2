package net.raltenix.midifileplayer.model

import android.content.Context
import android.media.MediaPlayer
import android.util.Log

object MainActivityViewModelMediaPlayerUtils {

    // Releases the player and returns null, for the caller to store
    fun releaseMediaPlayer(mediaPlayer: MediaPlayer?): MediaPlayer? {
        mediaPlayer?.release()
        return null
    }

    // A prepared player for the audio file, positioned at the delay. Null when it cannot be played.
    fun getMediaPlayer(context: Context, audioFilePath: String?, delayMilli: Int): MediaPlayer? {
        if (audioFilePath == null) {
            return null
        }
        val mediaPlayer = MediaPlayer()
        return try {
            mediaPlayer.setDataSource(audioFilePath)
            mediaPlayer.prepare()
            mediaPlayer.seekTo(delayMilli)
            mediaPlayer
        } catch (e: Exception) {
            Log.e("Volcano", "Volcano MainActivityViewModelMediaPlayerUtils.getMediaPlayer() $audioFilePath: $e")
            mediaPlayer.release()
            null
        }
    }
}

package net.raltenix.midifileplayer.playlist

import org.json.JSONObject

/**
 * The playlist the app keeps active between starts. It is saved as JSON in the app's files.
 */
class Playlist(var version: Int = VERSION) {

    private var listener: OnUpdateListener? = null

    fun setListener(listener: OnUpdateListener?) {
        this.listener = listener
    }

    // Brings a playlist saved by an older version up to this one
    fun checkVersion() {
        if (version < VERSION) {
            version = VERSION
        }
    }

    fun toJson(): JSONObject {
        return JSONObject().put("version", version)
    }

    interface OnUpdateListener {
        fun onBpmChange(bpm: Float)
        fun onChangeChannelCc(channelIndex: Int, type: Int, value: Int)
        fun onChangeChannelMute(channelIndex: Int, mute: Boolean)
        fun onChangeChannelProgram(channelIndex: Int, soundfontId: Int, bankNumber: Int, num: Int)
        fun onSoundFontAdded(soundfontPath: String?)
        fun onSoundFontRemoved(soundfontPath: String?)
        fun onSoundFontUpdated(soundfontPath: String?)
    }

    companion object {
        const val VERSION = 1

        fun fromJson(json: JSONObject): Playlist {
            return Playlist(json.optInt("version", 0))
        }
    }
}

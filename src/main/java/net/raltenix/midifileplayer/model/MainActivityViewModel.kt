/*
 * Android view model that binds the MIDI file player, FluidSynth and MIDI connector services,
 * picks up the virtual MIDI device from a static instance, and routes MIDI between them. Events
 * from the playing file or from external inputs go through receive(), which acts on transport
 * commands and rescales channel volume. receive() then hands them to sendWithCheck(), which
 * filters by event type before sending to the local synth, the connector and the virtual device.
 * Each service callback is handled here first (resets, preference persistence, companion audio
 * sync) and then passed to one optional forward listener per service, set by the UI. Playback
 * options, volume and the active playlist are restored from default shared preferences and written
 * back to them. Services arrive asynchronously through ServiceConnection callbacks, so each
 * service reference is nullable and most calls on it go through safe calls.
 */
package net.raltenix.midifileplayer.model

import android.app.Application
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.media.MediaPlayer
import android.media.midi.MidiDeviceInfo
import android.media.midi.MidiDeviceStatus
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.util.Log

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.preference.PreferenceManager

import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream
import java.util.Arrays

import net.raltenix.fluidsynth.FluidSynthService
import net.raltenix.fluidsynth.SoundFont
import net.raltenix.leff.midi.event.ChannelEvent
import net.raltenix.leff.midi.event.Controller
import net.raltenix.leff.midi.event.ExpandedEvent
import net.raltenix.leff.midi.event.MidiEvent
import net.raltenix.leff.midi.event.NoteOff
import net.raltenix.leff.midi.event.NoteOn
import net.raltenix.leff.midi.event.ProgramChange
import net.raltenix.leff.midi.event.meta.MetaEvent
import net.raltenix.midi_file_player_service.MidiFilePlayerService
import net.raltenix.midiconnector.MidiConnectorService
import net.raltenix.midiconnector.miditools.MidiPortWrapper
import net.raltenix.midifileobject.MidiFileObjectChannel
import net.raltenix.midifileplayer.R
import net.raltenix.midifileplayer.midi_virtual_device_service.MidiVirtualDeviceService
import net.raltenix.midifileplayer.playlist.Playlist
import net.raltenix.midifileplayer.utils.FileUtils
import net.raltenix.midifileplayer.utils.FluidSynthSettingsUtils
import net.raltenix.midifileplayer.utils.MidiBufferToLeffEvent
import net.raltenix.midifileplayer.utils.MidiBufferUtils

/**
 * Built by the view-model framework with the Application; the constructor declares
 * FileNotFoundException because init calls loadInitPlaylist, which carries the same declaration.
 */
class MainActivityViewModel
@Throws(FileNotFoundException::class)
constructor(application: Application) : AndroidViewModel(application) {

    // ---- Event listeners ----
    private var listener: OnSomethingListener? = null

    // Event listener forwarding
    private var fluidSynthListenerForward: FluidSynthOnLoadSoundFontListener? = null
    // Forward fields are set by the UI and receive each callback after this class has handled it;
    // every use is a safe call, so a null forward just drops the notification.
    private var midiVirtualDeviceServiceForward: MidiVirtualDeviceService.OnSomethingListener? = null
    private var midiFilePlayerListenerForward: MidiFilePlayerListener? = null
    private var playlistListenerForward: OnPlaylistUpdateListener? = null
    private var midiConnectorServiceListenerForward: MidiConnectorListener? = null

    // ---- MidiFilePlayer ----
    private var midiFilePlayerService: MidiFilePlayerService? = null
    // Set only in onServiceConnected and checked in onCleared, so unbindService and the stop call
    // there run only for a binding that actually connected.
    private var midiFilePlayerServiceBound = false


    // ---- FluidSynth ----
    var fluidSynthService: FluidSynthService? = null
        // Writable only inside this class: assigned on connection, nulled on disconnection.
        private set
    private var isFluidSynthServiceBound = false
    // Read-only view of isFluidSynthServiceBound for callers outside the view model.
    val fluidSynthServiceBound: Boolean
        get() = isFluidSynthServiceBound
    // Gates the local synth only in sendWithCheck and send; the all-sound, all-notes and
    // all-controllers resets and the metronome click address fluidSynthService regardless of it.
    var enableLocalSynth = false


    // ---- MidiConnector ----
    private var midiConnectorService: MidiConnectorService? = null
    private var isMidiConnectorServiceBound = false


    // ---- MidiVirtualDeviceService ----
    private var midiVirtualDeviceService: MidiVirtualDeviceService? = null


    // Notification
    private var notificationManager: NotificationManagerCompat? = null

    // Playlist
    private var playlist: Playlist? = null
    // Path of the user file the active playlist was loaded from or saved as, or null when it has
    // none; saveActivePlaylist stores it alongside the playlist and getPlaylistUserFileName
    // derives the display name from it.
    private var playlistUserFilePath: String? = null

    // Live data
    private val playlistLiveData = MutableLiveData<Playlist>()

    // ---- Observable properties (LiveData) ----
    private val fluidSynthServiceLiveData = MutableLiveData<FluidSynthService>()
    // Filled with postValue, so observers see each service on the main thread after the connection
    // callback; the player and synth LiveData are reset to null only in onCleared.
    private val midiConnectorServiceLiveData = MutableLiveData<MidiConnectorService>()
    private val midiVirtualDeviceServiceLiveData = MutableLiveData<MidiVirtualDeviceService>()
    private val midiFilePlayerServiceLiveData = MutableLiveData<MidiFilePlayerService>()


    // Audio file
    var mediaPlayerAudioFilePath: String? = null
    // Plays the .mp3 or .wav found next to the current MIDI file by loadAudioFile; null when there
    // is none. The player's start and stop callbacks start and pause it.
    private var mediaPlayer: MediaPlayer? = null
    // Millisecond position the audio is prepared at by getMediaPlayer and sought back to on every
    // stop, so audio and MIDI line up from this offset.
    var mediaPlayerMp3DelayMilli = 0
        set(mp3DelayMilli) {
            field = mp3DelayMilli
            // Every assignment, including the one at the end of init, is written to shared
            // preferences; the declared initial 0 does not pass through the setter.
            PreferenceManager.getDefaultSharedPreferences(context)
                    .edit()
                    .putInt(context.getString(R.string.prefs_media_player_mp3_delay_milli)
                            , field)
                    .apply()
        }

    // Read by sendWithCheck to decide only whether the connector and virtual device get an event
    // of that type; the expanded flag also controls the clock start, stop and tick messages sent
    // from the player callbacks.
    var sendMidiNoteEventsToExternalOutputs = true
    var sendMidiExpandedToExternalOutputs = false
    var sendMidiProgramChangeToExternalOutputs = true
    var sendMidiControlChangeToExternalOutputs = true

    // When true, onTick sends a click to the local synth on every quarter note of the loaded file.
    var metronome = false

    // 0x7F is 127, the largest 7-bit MIDI data value and the full-volume default.
    var mainVolume = 0x7F
        set(mainVolume) {
            // Values outside 0..127 are ignored silently and the previous volume stays; an
            // accepted value is pushed at once as a channel volume message to every channel of the
            // loaded file.
            if (mainVolume >= 0 && mainVolume < 128) {
                field = mainVolume
                sendChannelsVolumeSettingsMidiEvents()
            }
        }

    // Resolved on each access from the Application, so it is the application context and is
    // already usable in init because AndroidViewModel's constructor has run.
    private val context: Context
        get() = getApplication<Application>().applicationContext

    // Service connectors

    private val midiFilePlayerServiceConnection: ServiceConnection = object : ServiceConnection {
        // Runs on the main thread some time after bindService in init; until then
        // midiFilePlayerService is null and every player call in this class is a no-op.
        override fun onServiceConnected(className: ComponentName, binder: IBinder) {
            Log.d("Volcano", "Volcano MainActivityViewModel midiFilePlayerService Connected")
            val playerBinder = binder as MidiFilePlayerService.MidiFilePlayerServiceBinder
            midiFilePlayerService = playerBinder.service
            midiFilePlayerServiceBound = true
            // The listener is attached before the stored options are applied, so any callbacks
            // raised by these setters already reach this class.
            midiFilePlayerService?.setOnSomethingListener(midiFilePlayerServiceListener)

            // Initializing playback options
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            // Restores speed (default 1), pitch (default 0), markers and loop from preferences
            // each time the service connects.
            midiFilePlayerService?.setSpeed(
                    preferences.getFloat(context.getString(R.string.prefs_playback_speed), 1f)
            )
            midiFilePlayerService?.setPitch(
                    preferences.getInt(context.getString(R.string.prefs_playback_pitch), 0)
            )
            midiFilePlayerService?.setMarkersEnable(
                    preferences.getBoolean(context.getString(R.string.prefs_markers_enable), false)
            )
            midiFilePlayerService?.setLoop(
                    preferences.getBoolean(context.getString(R.string.prefs_player_loop), false)
            )
            val lyricsLineMaxSize = preferences.getInt(
                    context.getString(R.string.prefs_lyrics_line_max_size),
                    context.resources.getInteger(R.integer.default_lyrics_line_max_size)
            )
            val lyricsBlockMaxLines = preferences.getInt(
                    context.getString(R.string.prefs_lyrics_block_max_lines),
                    context.resources.getInteger(R.integer.default_lyrics_block_max_lines)
            )
            // Lyrics layout is applied only if a file object exists at connection time; the start
            // and end ratios are fixed at 4 and 8 rather than read from preferences.
            if (midiFilePlayerService != null && midiFilePlayerService?.midiFileObject != null) {
                midiFilePlayerService?.midiFileObject?.lyricsLineMaxSize = lyricsLineMaxSize
                midiFilePlayerService?.midiFileObject?.lyricsBlockMaxLines = lyricsBlockMaxLines
                midiFilePlayerService?.midiFileObject?.lyricsStartRatio = 4f
                midiFilePlayerService?.midiFileObject?.lyricsEndRatio = 8f
            }

            // The forward hears of the connection before the initial file load is started, so it
            // knows the service by the time load callbacks arrive.
            midiFilePlayerListenerForward?.onServiceConnected()
            MainActivityViewModelMidiFileUtils.loadInitMidiFile(context, this@MainActivityViewModel)
            // Live Data
            midiFilePlayerServiceLiveData.postValue(midiFilePlayerService)
        }

        override fun onServiceDisconnected(arg0: ComponentName) {
        }
    }

    private val midiFilePlayerServiceListener: MidiFilePlayerService.OnSomethingListener = object : MidiFilePlayerService.OnSomethingListener {
        override fun onMidiFileLoaded(filePath: String?, fileUri: Uri?, midiFileLoaded: Boolean) {
            // Clears controllers, pitch bends, sounding voices and held notes on every output so
            // nothing carries over from the previous file; a failed load passes null, which just
            // releases any previous audio.
            allControllersOff()
            allPitchBendsOff()
            allSoundOff()
            allNotesOff()
            loadAudioFile(if (midiFileLoaded) filePath else null)

            midiFilePlayerListenerForward?.onMidiFileLoaded(filePath, fileUri, midiFileLoaded)
        }

        override fun onStartPlaying(startTempo: Boolean) {
            // With expanded events enabled a clock start precedes playback; sendWithCheck sends
            // events that are not notes, program changes or controllers to external outputs
            // without a flag check.
            if (sendMidiExpandedToExternalOutputs) {
                val clockStart: ByteArray = MidiBufferUtils.getExpandedClockStart()
                sendWithCheck(clockStart, 0, clockStart.size, 0)
            }

            // starting audio file
            if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getString(R.string.prefs_play_audio_enable), false)) {
                // Audio starts only when the play-audio preference is on; it was already
                // positioned at mediaPlayerMp3DelayMilli by loadAudioFile or the last stop.
                mediaPlayer?.start()
            }
            midiFilePlayerListenerForward?.onStartPlaying(startTempo)
        }

        override fun onStopPlaying(fromUser: Boolean) {
            // Silences everything before sending the clock stop, so external devices get the note
            // and controller resets first.
            allSoundOff()
            allNotesOff()
            allControllersOff()
            if (sendMidiExpandedToExternalOutputs) {
                val clockStop: ByteArray = MidiBufferUtils.getExpandedClockStop()
                sendWithCheck(clockStop, 0, clockStop.size, 0)
            }

            // pausing audio file instead and resetting to delay time
            mediaPlayer?.pause()
            // Seeking back to the delay offset means the next start plays the audio from that
            // offset, whatever position the MIDI playback resumes from.
            mediaPlayer?.seekTo(mediaPlayerMp3DelayMilli)

            midiFilePlayerListenerForward?.onStopPlaying(fromUser)

            // Auto-advance runs only when playback ended on its own (fromUser false) and the
            // preference is on; FileUtils picks the next path using midiExtensions, nothing
            // happens when it returns null, and the next file loads with autoStart true.
            if (!fromUser && PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getString(R.string.prefs_auto_play_next_file), false)) {
                val nextFilePath = FileUtils.getNextFilePath(midiFilePlayerService?.midiFileObject?.filePath, midiExtensions)
                if (nextFilePath != null) {
                    loadMidiFile(nextFilePath, true, "MainActivityViewModel::midiFilePlayerServiceListener::onStopPlaying() auto next")
                }
            }
        }

        override fun onContinuePlaying() {
            midiFilePlayerListenerForward?.onContinuePlaying()
        }

        override fun onStartTempoBeat() {
            // Sent with send(), so the beat note skips the per-type filter, goes to both external
            // targets and to the local synth when enabled, and is reported to the
            // OnSomethingListener; 0x9 is channel index 9, the percussion channel.
            val playNoteBuff = MidiBufferUtils.getNoteOnBuffer(0x9, METRONOME_NOTE_VALUE, METRONOME_NOTE_VELOCITY)
            send(playNoteBuff, 0, playNoteBuff.size, 0)

            midiFilePlayerListenerForward?.onStartTempoBeat()
        }

        override fun onTick(tickIndex: Long) {
            if (sendMidiExpandedToExternalOutputs) {
                val midiFileObject = midiFilePlayerService?.midiFileObject
                val ppqn = midiFileObject?.resolution ?: 96
                // MIDI clock runs at 24 pulses per quarter note, so a pulse is due every
                // resolution/24 ticks, written as 4 * ppqn / 96 in integer arithmetic: at 96 ppqn
                // every 4th tick, at 480 ppqn every 20th; 96 is assumed when no file is loaded.
                if (tickIndex % (4 * ppqn / 96) == 0L) {
                    val clockClock: ByteArray = MidiBufferUtils.getExpandedClockClock()
                    sendWithCheck(clockClock, 0, clockClock.size, 0)
                }
            }

            if (metronome) {
                val midiFileObject = midiFilePlayerService?.midiFileObject
                val resolution = midiFileObject?.resolution ?: 96
                // One click per quarter note: with resolution 480 the click falls on ticks 0, 480,
                // 960 and so on.
                if (tickIndex % resolution == 0L) {
                    // metronome click goes to the local synth only
                    val playNoteBuff = MidiBufferUtils.getNoteOnBuffer(0x9, METRONOME_NOTE_VALUE, METRONOME_NOTE_VELOCITY)
                    // Calling the send helper directly also bypasses enableLocalSynth, so the
                    // click sounds even when the local synth is disabled for file playback.
                    MainActivityViewModelMidiSendUtils.send(fluidSynthService, null, null, playNoteBuff, 0, playNoteBuff.size)
                }
            }

            midiFilePlayerListenerForward?.onTick(tickIndex)
        }

        override fun onSeekEffective(tickIndex: Long) {
            // Cuts notes that were started before the jump; the new position does not replay them.
            allSoundOff()
            allNotesOff()
            allControllersOff()
            midiFilePlayerListenerForward?.onSeekEffective(tickIndex)
        }

        override fun onMidiMessage(eventObject: MidiEvent, data: ByteArray, offset: Int, count: Int, timestamp: Long) {
            // meta events are for the screens only: FF is System Reset on a connection
            if (eventObject !is MetaEvent) receive(eventObject, data, offset, count, timestamp)
            // The forward gets every message, meta events included, while only non-meta events are
            // routed to outputs.
            midiFilePlayerListenerForward?.onMidiMessage(eventObject, data, offset, count, timestamp)
        }

        override fun onBpmChanged(bpm: Float) {
            midiFilePlayerListenerForward?.onBpmChanged(bpm)
        }

        override fun onPitchChanged(pitch: Int) {
            // saving pitch option in shared preferences
            val preferences = PreferenceManager.getDefaultSharedPreferences(getApplication<Application>().applicationContext)
            // Pitch is persisted here, from the service callback, rather than in the pitch
            // property setter, so whatever change the service reports is saved; sounding notes are
            // cut because they started at the old transposition.
            val editor = preferences.edit()
            editor.putInt(getApplication<Application>().applicationContext.getString(R.string.prefs_playback_pitch), pitch)
            editor.apply()

            allSoundOff()
            allNotesOff()

            midiFilePlayerListenerForward?.onPitchChanged(pitch)
        }

        override fun onSpeedChanged(speed: Float) {
            // Speed is not persisted here; the playingSpeed setter saves it.
            midiFilePlayerListenerForward?.onSpeedChanged(speed)
        }

        override fun onMarkersEnableChanged(markersEnable: Boolean) {
            // Marker state is persisted from the callback, like pitch, so the value restored on
            // the next connection is the one the service last reported.
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            val editor = preferences.edit()
            editor.putBoolean(context.getString(R.string.prefs_markers_enable), markersEnable)
            editor.apply()
            midiFilePlayerListenerForward?.onMarkersEnableChanged(markersEnable)
        }

        override fun onLoopMarkersChanged(tickStart: Long, tickEnd: Long) {
            midiFilePlayerListenerForward?.onLoopMarkersChanged(tickStart, tickEnd)
        }

        override fun onChannelEnableChanged(channelNumber: Int, channelEnabled: Boolean) {
            // Disabling a channel sends All Notes Off for it on all three targets so its held
            // notes stop; enabling sends nothing.
            if (!channelEnabled) {
                MainActivityViewModelMidiSendUtils.sendAllNotesOff(fluidSynthService, midiConnectorService, midiVirtualDeviceService, channelNumber)
            }
            midiFilePlayerListenerForward?.onChannelEnableChanged(channelNumber, channelEnabled)
        }

        override fun onChannelProgramChanged(channelNumber: Int, programNumber: Int) {
            // A negative programNumber means use the channel's program from the file, or 0 when
            // there is no file, channel or program; for example -1 with a file program of 24 sends
            // 24. The forward still receives the original, possibly negative, value.
            val finalProgramNumber = if (programNumber >= 0) programNumber else midiFilePlayerService?.midiFileObject?.Channels?.get(channelNumber)?.programNumber?.toInt() ?: 0
            val programBuff = MidiBufferUtils.getProgramBuffer(channelNumber, finalProgramNumber)
            sendWithCheck(programBuff, 0, programBuff.size, 0)
            midiFilePlayerListenerForward?.onChannelProgramChanged(channelNumber, programNumber)
        }
    }

    private val fluidSynthServiceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName, service: IBinder) {
            Log.d("Volcano", "Volcano MainActivityViewModel fluidSynthService Connected")
            val binder = service as FluidSynthService.LocalBinder
            // From here on fluidSynthService is non-null until onServiceDisconnected, and all the
            // local-synth sends in this class start reaching it.
            fluidSynthService = binder.getService()
            isFluidSynthServiceBound = true

            // settings
            fluidSynthService?.settingsSetInt("synth.polyphony", 64)
            // Polyphony 64 is set first, and the JSON settings from the app's files directory are
            // applied after it.
            val settingsFile = File(context.filesDir, "fluidSynthSettings.json")
            FluidSynthSettingsUtils.loadFluidSynthSettingsJson(fluidSynthService, settingsFile)

            // Live data
            fluidSynthServiceLiveData.postValue(fluidSynthService)
            // soundfont loading listener
            fluidSynthService?.setOnLoadSoundFontListener(fluidSynthServiceOnLoadSoundFontListener)

            // The load listener was attached just above, before the soundfont load is started, so
            // the load's onLoaded or onError is not missed.
            fluidSynthListenerForward?.onServiceConnected()

            // sound font
            MainActivityViewModelFluidSynthUtils.loadSoundFont(getApplication<Application>().applicationContext, fluidSynthService)

            // channels settings
            sendChannelsSettingsMidiEvents(false, false)
            // Pushes the loaded file's channel volumes and programs so the new synth matches the
            // file; nothing is sent if the player has no file yet.
            loadProjectSoundFonts()
        }

        override fun onServiceDisconnected(componentName: ComponentName) {
            // The LiveData keeps the last service here; only onCleared posts null for it.
            fluidSynthService = null
            isFluidSynthServiceBound = false
        }
    }

    private val fluidSynthServiceOnLoadSoundFontListener: FluidSynthService.OnLoadSoundFontListener = object : FluidSynthService.OnLoadSoundFontListener {
        override fun onLoaded() {
            MainActivityViewModelFluidSynthUtils.onSoundFontLoaded(context, true)
            // Channel volumes and programs are resent once the soundfont is in, so the programs
            // chosen earlier are applied against the new instruments.
            sendChannelsSettingsMidiEvents(false, false)
            fluidSynthListenerForward?.onLoaded()
        }

        override fun onError() {
            Log.e("Volcano", "Volcano MainActivityViewModel::OnLoadSoundFontListener onError()")
            MainActivityViewModelFluidSynthUtils.onSoundFontLoaded(context, false)
            fluidSynthListenerForward?.onError()
        }
    }

    private val midiConnectorServiceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            Log.d("Volcano", "Volcano MainActivityViewModel midiConnectorService Connected")
            val binder = service as MidiConnectorService.LocalBinder
            midiConnectorService = binder.getService()
            isMidiConnectorServiceBound = true
            // Live data
            midiConnectorServiceLiveData.postValue(midiConnectorService)

            // The listener is attached first, then its onServiceConnected is called directly so
            // the forward hears of the connection as with the other services; auto-connect then
            // runs over the current ports.
            midiConnectorService?.setListener(midiConnectorServiceListener)
            midiConnectorServiceListener?.onServiceConnected()

            // auto connect all midi ports
            MainActivityViewModelMidiConnectorUtils.autoConnectMidiPorts(getApplication<Application>().applicationContext, midiConnectorService)
        }

        override fun onServiceDisconnected(arg0: ComponentName) {
            midiConnectorService = null
            isMidiConnectorServiceBound = false
        }
    }
    // Public and reassignable, but the connector keeps the object passed to setListener at
    // connection time, so reassigning this property later does not change what the service calls.
    var midiConnectorServiceListener: MidiConnectorListener? = object : MidiConnectorListener {
        override fun onServiceConnected() {
            midiConnectorServiceListenerForward?.onServiceConnected()
        }

        override fun onDeviceOpenFailed(midiDeviceInfo: MidiDeviceInfo) {
            midiConnectorServiceListenerForward?.onDeviceOpenFailed(midiDeviceInfo)
        }

        override fun onInputPortConnected(midiPortWrapper: MidiPortWrapper) {
            // Resending channels settings
            sendChannelsSettingsMidiEvents(false, false)
            midiConnectorServiceListenerForward?.onInputPortConnected(midiPortWrapper)
        }

        override fun onInputPortConnectionFailed(midiPortWrapper: MidiPortWrapper) {
            midiConnectorServiceListenerForward?.onInputPortConnectionFailed(midiPortWrapper)
        }

        override fun onOutputPortConnected(midiPortWrapper: MidiPortWrapper) {
            midiConnectorServiceListenerForward?.onOutputPortConnected(midiPortWrapper)
        }

        override fun onOutputPortConnectionFailed(midiPortWrapper: MidiPortWrapper) {
            midiConnectorServiceListenerForward?.onOutputPortConnectionFailed(midiPortWrapper)
        }

        override fun onDeviceAdded(midiDeviceInfo: MidiDeviceInfo) {
            // Each new device triggers another auto-connect pass so its ports get connected; below
            // API 23 the pass is skipped.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                MainActivityViewModelMidiConnectorUtils.autoConnectMidiPorts(getApplication<Application>().applicationContext, midiConnectorService)
            }
            midiConnectorServiceListenerForward?.onDeviceAdded(midiDeviceInfo)
        }

        override fun onDeviceRemoved(midiDeviceInfo: MidiDeviceInfo) {
            midiConnectorServiceListenerForward?.onDeviceRemoved(midiDeviceInfo)
        }

        override fun onSend(bytes: ByteArray, offset: Int, count: Int, timestamp: Long) {
            // Bytes from external devices take the same path as virtual device input, so a channel
            // volume from outside is recorded and rescaled before reaching the outputs.
            receiveFromExternalInputs(bytes, offset, count, timestamp)
            midiConnectorServiceListenerForward?.onSend(bytes, offset, count, timestamp)
        }
    }

    private val notificationBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Missing extras give null, and any id other than 0 or 1 is ignored; 0 stops and
            // rewinds, 1 starts using the start-tempo preference read at that moment.
            val action = intent.extras?.getInt("notification_broadcast_action_id")
            when (action) {
                0 -> stopPlaying(true, true)
                1 -> {
                    val preferences = PreferenceManager.getDefaultSharedPreferences(context)
                    val startTempo = preferences.getBoolean(
                            context.getString(R.string.prefs_start_tempo), false
                    )
                    startPlaying(startTempo)
                }
            }
        }
    }

    // Runs after the property initializers above, so the connection and listener objects passed to
    // bindService already exist; placed above them it would pass uninitialized references.
    init {
        // bindService only requests the connection; each onServiceConnected runs later on the main
        // thread.
        application.bindService(Intent(application, MidiFilePlayerService::class.java), midiFilePlayerServiceConnection, Context.BIND_AUTO_CREATE)
        application.bindService(Intent(application, FluidSynthService::class.java), fluidSynthServiceConnection, Context.BIND_AUTO_CREATE)
        // The connector is bound only on API 23 and later with the platform MIDI feature;
        // otherwise midiConnectorService stays null and every send passes null for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && application.packageManager.hasSystemFeature("android.software.midi")) {
            application.bindService(Intent(application, MidiConnectorService::class.java), midiConnectorServiceConnection, Context.BIND_AUTO_CREATE)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Taken from a static instance rather than bound; it may still be null here, in which
            // case onInstanceCreated supplies it later.
            midiVirtualDeviceService = MidiVirtualDeviceService.instance
            MidiVirtualDeviceService.setOnSomethingListener(object : MidiVirtualDeviceService.OnSomethingListener {
                override fun onInstanceCreated(service: MidiVirtualDeviceService?) {
                    Log.d("Volcano", "Volcano MainActivityViewModel::MidiVirtualDeviceService::onInstanceCreated()")
                    midiVirtualDeviceService = service
                    midiVirtualDeviceServiceLiveData.postValue(midiVirtualDeviceService)
                    midiVirtualDeviceServiceForward?.onInstanceCreated(service)
                }

                override fun onDeviceStatusChanged(status: MidiDeviceStatus) {
                    midiVirtualDeviceServiceForward?.onDeviceStatusChanged(status)
                }

                override fun onClose() {
                    midiVirtualDeviceServiceForward?.onClose()
                }

                override fun onSend(service: MidiVirtualDeviceService, data: ByteArray, offset: Int, count: Int, timestamp: Long) {
                    receiveFromExternalInputs(data, offset, count, timestamp)
                    midiVirtualDeviceServiceForward?.onSend(service, data, offset, count, timestamp)
                }
            })
            // Posts the current instance, possibly null, so observers get a first value even when
            // the device appears later.
            midiVirtualDeviceServiceLiveData.postValue(midiVirtualDeviceService)
        }

        // restoring options from shared preferences
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        // Defaults match the field initializers, so a fresh install keeps notes, programs and
        // controllers forwarded and expanded events off.
        sendMidiNoteEventsToExternalOutputs = preferences.getBoolean(context.getString(R.string.prefs_send_midi_note_events_to_external_outputs), true)
        sendMidiProgramChangeToExternalOutputs = preferences.getBoolean(context.getString(R.string.prefs_send_midi_program_change_events_to_external_outputs), true)
        sendMidiControlChangeToExternalOutputs = preferences.getBoolean(context.getString(R.string.prefs_send_midi_control_change_events_to_external_outputs), true)
        sendMidiExpandedToExternalOutputs = preferences.getBoolean(context.getString(R.string.prefs_send_midi_expanded_events_to_external_outputs), false)
        // Goes through the setter; the player service is not connected yet, so there are no
        // channels to send to, and the volume takes effect when channel settings are sent later.
        mainVolume = preferences.getInt(context.getString(R.string.prefs_main_volume), 127)
        metronome = preferences.getBoolean(context.getString(R.string.prefs_metronome_enable), false)

        // loadPlaylist already posts the playlist; the post below repeats the same object after
        // the notification is set up.
        loadInitPlaylist()
        initNotification(getApplication<Application>().applicationContext)
        playlistLiveData.postValue(playlist)
        // Counts constructed view models; nothing in this class decrements it.
        instanceCpt++
        mediaPlayerMp3DelayMilli = preferences.getInt(context.getString(R.string.prefs_media_player_mp3_delay_milli), 0)
    }

    override fun onCleared() {
        Log.d("Volcano", "Volcano MainActivityViewModel::onCleared()")
        // The receiver registered in initNotification is unregistered first, then the notification
        // with tag "TAG" and id 1 and any others are cancelled.
        getApplication<Application>().applicationContext.unregisterReceiver(notificationBroadcastReceiver)
        notificationManager?.cancel("TAG", 1)
        notificationManager?.cancelAll()
        super.onCleared()
        if (midiFilePlayerServiceBound) {
            // Playback is stopped with fromUser false before unbinding; each bound flag is cleared
            // and the LiveData set to null so observers drop the service.
            midiFilePlayerService?.stopPlaying(false)
            getApplication<Application>().unbindService(midiFilePlayerServiceConnection)
            midiFilePlayerServiceBound = false
            midiFilePlayerServiceLiveData.postValue(null)
        }
        if (isFluidSynthServiceBound) {
            getApplication<Application>().unbindService(fluidSynthServiceConnection)
            isFluidSynthServiceBound = false
            fluidSynthServiceLiveData.postValue(null)
        }
        if (isMidiConnectorServiceBound) {
            getApplication<Application>().unbindService(midiConnectorServiceConnection)
        }
        // Lets go of the virtual device listener that init set, which holds this view model
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) MidiVirtualDeviceService.setOnSomethingListener(null)
        // The value returned by releaseMediaPlayer replaces the field, the same way loadAudioFile
        // does.
        mediaPlayer = MainActivityViewModelMediaPlayerUtils.releaseMediaPlayer(mediaPlayer)
        playlistLiveData.postValue(null)
        // The playlist is saved last; clearing the LiveData above does not affect it because
        // saving reads the playlist and path fields, which are still set.
        saveActivePlaylist()
    }

    // ---- Playlist ----

    fun playlistLiveData(): MutableLiveData<Playlist> {
        return playlistLiveData
    }

    fun createPlaylist(): Boolean {
        // Always true, since loadPlaylist returns true on every path; the new playlist has no user
        // file path.
        return loadPlaylist(MainActivityViewModelPlaylistUtils.getNewPlaylist(getApplication<Application>().applicationContext), null)
    }

    private fun loadPlaylist(_project: Playlist?, projectUserFilePath: String?): Boolean {
        // A null playlist is only logged: it is still stored, posted, saved and reported to the
        // forward, and the method still returns true.
        if (_project == null) {
            Log.e("Volcano", "Volcano MainActivityViewModel::loadPlaylist() _project IS NULL")
        }
        _project?.checkVersion()
        playlist = _project
        // Every update from the new playlist is passed straight to playlistListenerForward; this
        // class adds no handling of its own.
        _project?.setListener(object : Playlist.OnUpdateListener {
            override fun onBpmChange(bpm: Float) {
                playlistListenerForward?.onBpmChange(bpm)
            }

            override fun onChangeChannelCc(channelIndex: Int, type: Int, value: Int) {
                playlistListenerForward?.onChangeChannelCc(channelIndex, type, value)
            }

            override fun onChangeChannelMute(channelIndex: Int, mute: Boolean) {
                playlistListenerForward?.onChangeChannelMute(channelIndex, mute)
            }

            override fun onChangeChannelProgram(channelIndex: Int, soundfontId: Int, bankNumber: Int, num: Int) {
                playlistListenerForward?.onChangeChannelProgram(channelIndex, soundfontId, bankNumber, num)
            }

            override fun onSoundFontAdded(soundfontPath: String?) {
                playlistListenerForward?.onSoundFontAdded(soundfontPath)
            }

            override fun onSoundFontRemoved(soundfontPath: String?) {
                playlistListenerForward?.onSoundFontRemoved(soundfontPath)
            }

            override fun onSoundFontUpdated(soundfontPath: String?) {
                playlistListenerForward?.onSoundFontUpdated(soundfontPath)
            }
        })
        playlistUserFilePath = projectUserFilePath
        playlistLiveData.postValue(playlist)
        // The active playlist is persisted as soon as it is loaded, together with its user path.
        saveActivePlaylist()
        playlistListenerForward?.onPlaylistLoaded(playlist, projectUserFilePath)
        return true
    }

    @Throws(FileNotFoundException::class)
    private fun loadInitPlaylist(): Boolean {
        val lastOpenedPlaylist = MainActivityViewModelPlaylistUtils.getLastOpenedPlaylist(getApplication<Application>().applicationContext)
        // The user file path is read only when a last-opened playlist was found; otherwise a new
        // playlist with no path is loaded.
        val lastOpenedPlaylistUserFilePath = if (lastOpenedPlaylist != null) {
            MainActivityViewModelPlaylistUtils.getLastOpenedPlaylistUserFilePath(getApplication<Application>().applicationContext)
        } else {
            Log.d("Volcano", "Volcano MainActivityViewModel::loadInitPlaylist not loaded from last")
            null
        }
        return loadPlaylist(lastOpenedPlaylist
                ?: MainActivityViewModelPlaylistUtils.getNewPlaylist(getApplication<Application>().applicationContext),
                lastOpenedPlaylistUserFilePath)
    }

    fun savePlaylist(file: File, setAsCurrentEditPlaylist: Boolean): Boolean {
        val projectSaved = MainActivityViewModelPlaylistUtils.savePlaylist(playlist, file, setAsCurrentEditPlaylist)
        Log.d("Volcano", "Volcano MainActivityViewModel::savePlaylist projectSaved: $projectSaved")
        if (projectSaved) {
            // On success with setAsCurrentEditPlaylist the saved file becomes the active
            // playlist's user file; otherwise the path is cleared, so later active saves record no
            // user file. On failure the path is left unchanged.
            playlistUserFilePath = if (setAsCurrentEditPlaylist) file.path else null
            Log.d("Volcano", "Volcano MainActivityViewModel::savePlaylist playlistUserFilePath: $playlistUserFilePath")
        }
        return projectSaved
    }

    fun saveActivePlaylist(): Boolean {
        return MainActivityViewModelPlaylistUtils.saveActivePlaylist(getApplication<Application>().applicationContext, playlist, playlistUserFilePath)
    }

    fun getPlaylistUserFileName(): String? {
        // Returns the part after the last slash, so "lists/live/set.json" gives "set.json"; a path
        // without a slash, or null, is returned as it is.
        if (playlistUserFilePath != null && playlistUserFilePath!!.contains("/")) {
            return playlistUserFilePath!!.substring(playlistUserFilePath!!.lastIndexOf("/") + 1)
        }
        return playlistUserFilePath
    }

    // ---- MidiFilePlayer ----

    fun midiFilePlayerServiceLiveData(): MutableLiveData<MidiFilePlayerService> {
        return midiFilePlayerServiceLiveData
    }

    fun loadMidiFile(inputStream: InputStream?, fileUri: Uri?, autoStart: Boolean, from: String): Boolean {
        // Both overloads return false while the player service is unbound, otherwise whatever the
        // service returns.
        return midiFilePlayerService?.loadMidiFile(inputStream, fileUri, autoStart, from) ?: false
    }

    fun loadMidiFile(filePath: String?, autoStart: Boolean, from: String): Boolean {
        return midiFilePlayerService?.loadMidiFile(filePath, autoStart, from) ?: false
    }

    fun startPlaying(startTempo: Boolean): Boolean {
        return midiFilePlayerService?.startPlaying(startTempo) ?: false
    }

    fun continuePlaying(): Boolean {
        return midiFilePlayerService?.continuePlaying() ?: false
    }

    fun stopPlaying(fromUser: Boolean, seekToStart: Boolean): Boolean {
        // Rewinds only when the service reports it actually stopped; with the service unbound the
        // result is false and nothing is reset.
        val stopped = midiFilePlayerService?.stopPlaying(fromUser) == true
        if (stopped && seekToStart) {
            resetSong("MainActivityViewModel::stopPlaying()")
        }
        return stopped
    }

    fun pausePlaying(fromUser: Boolean): Boolean {
        // Toggles: while playing it stops without rewinding, keeping the position; otherwise it
        // continues from the current position.
        return if (isPlaying()) stopPlaying(fromUser, false) else continuePlaying()
    }

    fun isPlaying(): Boolean {
        return midiFilePlayerService?.isPlaying() == true
    }

    private fun resetSong(from: String) {
        midiFilePlayerService?.resetSong(from)
    }

    var playingSpeed: Float
        get() = midiFilePlayerService?.getSpeed() ?: 1f
        set(speed) {
            // Ignored while unbound; the stored preference is the speed read back from the service
            // after setting, not the argument.
            if (midiFilePlayerService != null) {
                midiFilePlayerService?.setSpeed(speed)
                // saving speed option in shared preferences
                val editor = PreferenceManager.getDefaultSharedPreferences(context).edit()
                editor.putFloat(context.getString(R.string.prefs_playback_speed), midiFilePlayerService?.getSpeed() ?: 1f)
                editor.apply()
            }
        }

    var pitch: Int
        get() = midiFilePlayerService?.getPitch() ?: 0
        set(pitch) {
            // Not persisted here; the service's onPitchChanged callback saves the value.
            midiFilePlayerService?.setPitch(pitch)
        }

    // ---- FluidSynth ----

    fun fluidSynthServiceLiveData(): MutableLiveData<FluidSynthService> {
        return fluidSynthServiceLiveData
    }

    private fun getSoundFontByPath(path: String?): SoundFont? {
        // Linear scan comparing each soundfont's name with the given path; null when the synth is
        // unbound, has no fonts or nothing matches.
        val soundFontCount = fluidSynthService?.getSoundFontCount() ?: 0
        for (i in 0 until soundFontCount) {
            val font = fluidSynthService?.getSoundFont(i)
            if (font != null && font.name == path) {
                return font
            }
        }
        return null
    }

    fun setSoundFontPath(soundFontPath: String?): Boolean {
        return MainActivityViewModelFluidSynthUtils.setSoundFontPath(getApplication<Application>().applicationContext, soundFontPath, fluidSynthService)
    }

    fun loadSoundFont(soundFontPath: String?) {
        fluidSynthService?.loadSoundFont(soundFontPath)
    }

    fun setFluidSynthGain(gain: Float) {
        // Applied to the running synth and to the synth.gain setting; the listener gets the gain
        // read back, or null while unbound.
        fluidSynthService?.setGain(gain)
        fluidSynthService?.settingsSetNum("synth.gain", gain)
        listener?.onFluidSynthGainChange(fluidSynthService?.getGain())
    }

    // ---- MidiConnector / MidiVirtualDevice ----

    fun midiConnectorLiveData(): MutableLiveData<MidiConnectorService> {
        return midiConnectorServiceLiveData
    }

    fun midiVirtualDeviceServiceLiveData(): MutableLiveData<MidiVirtualDeviceService> {
        return midiVirtualDeviceServiceLiveData
    }

    // ---- MIDI routing ----

    fun receiveFromExternalInputs(data: ByteArray, offset: Int, count: Int, timestamp: Long) {
        // Parsed once here to look for a channel volume; the parsed event is handed to receive so
        // it is not parsed again, and getOrNull skips channels the file object lacks.
        val midiEvent = MidiBufferToLeffEvent.getMidiEvent(data, offset, count, timestamp)
        // remembering the volume requested by the external input
        if (midiEvent is Controller && midiEvent.controllerType == 7) {
            midiFilePlayerService?.midiFileObject?.Channels?.getOrNull(midiEvent.channel)
                    ?.setAppPlayingVolume(midiEvent.value.toShort())
        }
        receive(midiEvent, data, offset, count, timestamp)
    }

    private fun receive(data: ByteArray, offset: Int, count: Int, timestamp: Long) {
        // Parses the bytes itself and delegates to the public overload.
        receive(MidiBufferToLeffEvent.getMidiEvent(data, offset, count, timestamp), data, offset, count, timestamp)
    }

    fun receive(midiEvent: MidiEvent?, data: ByteArray, offset: Int, count: Int, timestamp: Long) {
        // Works on a copy so the caller's array is left untouched and may be reused after return;
        // only a channel volume replaces the copy with a rebuilt message, which is why offset and
        // count are reset.
        var buffer: ByteArray = data.clone()
        var bufferOffset = offset
        var bufferCount = count
        // Bytes that did not parse into an event are forwarded unchanged.
        if (midiEvent != null) {
            if (midiEvent is ExpandedEvent) {
                // 250, 251 and 252 are the MIDI real-time Start, Continue and Stop bytes; they
                // drive the player and are still forwarded below.
                when (midiEvent.id) {
                    250 -> startPlaying(false)
                    251 -> continuePlaying()
                    252 -> stopPlaying(true, false)
                }
            } else if (midiEvent is ChannelEvent && midiEvent is Controller) {
                when (midiEvent.controllerType) {
                    7 -> {
                        // channel volume scaled by the main volume and the app channel volume
                        val appVolume: Short = midiFilePlayerService?.midiFileObject?.Channels
                                ?.getOrNull(midiEvent.channel)?.appVolume ?: 127
                        // Scaling divides by 127 * 127 = 16129: main 127, app 127, value 100 gives
                        // 100; main 64, app 127, value 100 gives 812800 / 16129 = 50 after integer
                        // division.
                        buffer = MidiBufferUtils.getControllerBuffer(
                                midiEvent.channel,
                                midiEvent.controllerType,
                                mainVolume * appVolume * midiEvent.value / 16129
                        )
                        bufferCount = buffer.size
                        bufferOffset = 0
                    }
                    // The companion's controller numbers act as transport commands only when the
                    // value is above 0; like any controller they are still forwarded below.
                    MIDI_ACTION_START -> if (midiEvent.value > 0) startPlaying(false)
                    MIDI_ACTION_CONTINUE -> if (midiEvent.value > 0) continuePlaying()
                    MIDI_ACTION_STOP -> if (midiEvent.value > 0) stopPlaying(true, false)
                    MIDI_ACTION_START_OLD -> if (midiEvent.value > 0) startPlaying(false)
                }
            }
        }
        // Every event reaches sendWithCheck, whether handled above or not.
        sendWithCheck(buffer, bufferOffset, bufferCount, 0)
    }

    fun sendWithCheck(data: ByteArray?, offset: Int, count: Int, timestamp: Long) {
        if (data != null) {
            // Re-parses the bytes to pick the filter; events that are not notes, program changes
            // or controllers, and bytes that do not parse, always go to external outputs.
            val midiEvent = MidiBufferToLeffEvent.getMidiEvent(data, offset, count, timestamp)
            val sendToExternalOutputs = when (midiEvent) {
                is NoteOn -> sendMidiNoteEventsToExternalOutputs
                is NoteOff -> sendMidiNoteEventsToExternalOutputs
                is ProgramChange -> sendMidiProgramChangeToExternalOutputs
                // All Notes Off (123) and Reset All Controllers (121) are always forwarded
                is Controller -> if (midiEvent.controllerType != 123 && midiEvent.controllerType != 121) sendMidiControlChangeToExternalOutputs else true
                else -> true
            }
            // The local synth depends only on enableLocalSynth, and both external targets are on
            // or off together; a sustain controller (64) with control-change forwarding off
            // reaches only the local synth, if enabled.
            MainActivityViewModelMidiSendUtils.send(
                    if (enableLocalSynth) fluidSynthService else null,
                    if (sendToExternalOutputs) midiConnectorService else null,
                    if (sendToExternalOutputs) midiVirtualDeviceService else null,
                    data, offset, count
            )
        }
    }

    fun send(data: ByteArray?, offset: Int, count: Int, timestamp: Long) {
        // Unfiltered send: both external targets always get the bytes, the local synth only with
        // enableLocalSynth, and the listener is notified even when data is null.
        MainActivityViewModelMidiSendUtils.send(if (enableLocalSynth) fluidSynthService else null, midiConnectorService, midiVirtualDeviceService, data, offset, count)
        listener?.onSend(data, offset, count, timestamp)
    }

    fun allSoundOff() {
        // Channels 0 to 15 cover all 16 MIDI channels; the listener is notified once after the
        // loop.
        for (channelNumber in 0 until 16) {
            allSoundOff(channelNumber)
        }
        listener?.onAllSoundOff()
    }

    private fun allSoundOff(channelNumber: Int) {
        // Goes to all three targets, regardless of enableLocalSynth and the forwarding flags.
        MainActivityViewModelMidiSendUtils.sendAllSoundOff(fluidSynthService, midiConnectorService, midiVirtualDeviceService, channelNumber)
    }

    fun allNotesOff() {
        for (channelNumber in 0 until 16) {
            allNotesOff(channelNumber)
        }
        listener?.onAllNotesOff()
    }

    private fun allNotesOff(channelNumber: Int) {
        // Like allSoundOff, this reaches all three targets regardless of the forwarding flags.
        MainActivityViewModelMidiSendUtils.sendAllNotesOff(fluidSynthService, midiConnectorService, midiVirtualDeviceService, channelNumber)
        val midiFileObject = midiFilePlayerService?.midiFileObject
        if (midiFileObject != null) {
            // resetting the playing notes state
            if (midiFileObject.Channels != null) {
                // Clears the file object's record of sounding notes for this channel, so its view
                // of what is playing matches the silenced outputs.
                midiFileObject.Channels[channelNumber].setAppPlayingNotesOnCount(0)
                Arrays.fill(midiFileObject.Channels[channelNumber].appPlayingNotesOn, false)
            }
            // Index 9 is the percussion channel, whose notes are also tracked per drum.
            if (channelNumber == 9) {
                for (drum in midiFileObject.Drums) {
                    drum.setAppPlayingNoteOn(false)
                    drum.setAppPlayingNoteOnCount(0)
                }
            }
            // panic runs once per channel, so allNotesOff() calls it 16 times.
            midiFilePlayerService?.panic()
        }
    }

    fun allControllersOff() {
        for (channelNumber in 0 until 16) {
            allControllersOff(channelNumber)
        }
    }

    fun allControllersOff(channelNumber: Int) {
        // The local synth always receives the reset; external targets get it only when
        // control-change forwarding is on.
        MainActivityViewModelMidiSendUtils.sendAllControllersOff(
                fluidSynthService,
                if (sendMidiControlChangeToExternalOutputs) midiConnectorService else null,
                if (sendMidiControlChangeToExternalOutputs) midiVirtualDeviceService else null,
                channelNumber
        )
    }

    fun allPitchBendsOff() {
        for (channelNumber in 0 until 16) {
            allPitchBendsOff(channelNumber)
        }
    }

    fun allPitchBendsOff(channelNumber: Int) {
        // 8192 is the centre of the 14-bit pitch-bend range (0 to 16383), meaning no bend; sent
        // with send(), so the forwarding flags do not apply.
        val pitchBendBuff = MidiBufferUtils.getPitchBendBuffer(channelNumber, 8192, 0, 64)
        send(pitchBendBuff, 0, pitchBendBuff.size, 0)
    }

    fun sendChannelsSettingsMidiEvents(allNotesOff: Boolean, allControllersOff: Boolean) {
        // Does nothing until a file is loaded, then walks every channel entry of the file object.
        val channels = midiFilePlayerService?.midiFileObject?.Channels
        if (channels != null) {
            for (channelNumber in channels.indices) {
                sendChannelSettingsMidiEvents(channelNumber, channels[channelNumber], allNotesOff, allControllersOff)
            }
        }
    }

    private fun sendChannelSettingsMidiEvents(channelNumber: Int, channel: MidiFileObjectChannel, allNotesOff: Boolean, allControllersOff: Boolean) {
        // The optional resets go first so that the volume and program sent afterwards follow them.
        if (allNotesOff) {
            allNotesOff(channelNumber)
        }
        if (allControllersOff) {
            MainActivityViewModelMidiSendUtils.sendAllControllersOff(
                    fluidSynthService,
                    if (sendMidiControlChangeToExternalOutputs) midiConnectorService else null,
                    if (sendMidiControlChangeToExternalOutputs) midiVirtualDeviceService else null,
                    channelNumber
            )
        }
        sendChannelVolumeSettingsMidiEvents(channelNumber)
        // a negative app program number means the file's own program is used, 0 when it gives none
        val appProgramNumber = channel.appProgramNumber
        // With appProgramNumber -1 and file program -1 this sends 0; with file program 5 it sends
        // 5; with appProgramNumber 12 it sends 12.
        val programBuff = MidiBufferUtils.getProgramBuffer(channelNumber,
                (if (appProgramNumber < 0) channel.programNumber.coerceAtLeast(0).toShort() else appProgramNumber).toInt())
        // Filtered like any program change, so external outputs get it only when program-change
        // forwarding is on.
        sendWithCheck(programBuff, 0, programBuff.size, 0)
    }

    private fun sendChannelsVolumeSettingsMidiEvents() {
        // Used by the mainVolume setter to resend only volumes, leaving programs alone.
        val channels = midiFilePlayerService?.midiFileObject?.Channels
        if (channels != null) {
            for (channelNumber in channels.indices) {
                sendChannelVolumeSettingsMidiEvents(channelNumber)
            }
        }
    }

    private fun sendChannelVolumeSettingsMidiEvents(channelNumber: Int) {
        val channel = midiFilePlayerService?.midiFileObject?.Channels?.getOrNull(channelNumber)
        // getVolumeCalculate combines the channel's own volume with mainVolume; with no channel at
        // that index 127 is sent.
        val controllerBuff = MidiBufferUtils.getControllerBuffer(channelNumber, 7, channel?.getVolumeCalculate(mainVolume) ?: 127)
        sendWithCheck(controllerBuff, 0, controllerBuff.size, 0)
    }

    // ---- Audio file ----

    fun loadAudioFile(midiFilePath: String?) {
        // Any previous player is released and the path cleared first, so a null path or a MIDI
        // file with no companion leaves no audio.
        mediaPlayer = MainActivityViewModelMediaPlayerUtils.releaseMediaPlayer(mediaPlayer)
        mediaPlayerAudioFilePath = null
        if (midiFilePath != null) {
            val midiFile = File(midiFilePath)
            if (midiFile.exists()) {
                // looking for an audio file with the same name next to the midi file
                val mp3FilePath = "${midiFile.parent}/${midiFile.nameWithoutExtension}.mp3"
                // mp3 is preferred: for song.mid the lookup is song.mp3 and then song.wav; no
                // other extension is tried.
                if (File(mp3FilePath).exists()) {
                    mediaPlayerAudioFilePath = mp3FilePath
                    // The new player is prepared at the current delay offset, ready for
                    // onStartPlaying to start it.
                    mediaPlayer = MainActivityViewModelMediaPlayerUtils.getMediaPlayer(getApplication<Application>(), mediaPlayerAudioFilePath, mediaPlayerMp3DelayMilli)
                } else {
                    val wavFilePath = "${midiFile.parent}/${midiFile.nameWithoutExtension}.wav"
                    if (File(wavFilePath).exists()) {
                        mediaPlayerAudioFilePath = wavFilePath
                        mediaPlayer = MainActivityViewModelMediaPlayerUtils.getMediaPlayer(getApplication<Application>(), mediaPlayerAudioFilePath, mediaPlayerMp3DelayMilli)
                    }
                }
            }
        }
    }

    // ---- Notification ----

    private fun initNotification(context: Context) {
        // Registered on the application context for the "notification_action" broadcast and
        // unregistered in onCleared; the manager is kept so onCleared can cancel the notification.
        context.registerReceiver(notificationBroadcastReceiver, IntentFilter("notification_action"))
        notificationManager = NotificationManagerCompat.from(context)
        MainActivityViewModelNotificationUtils.initNotification(context, notificationManager!!)
    }

    // ---- Listeners setters ----

    fun setOnSomethingListener(listener: OnSomethingListener?) {
        // Receives the view model's own events: resets, gain changes and unfiltered sends.
        this.listener = listener
    }

    fun setMidiFilePlayerListenerForward(listener: MidiFilePlayerListener?) {
        midiFilePlayerListenerForward = listener
    }

    fun setFluidSynthListenerForward(listener: FluidSynthOnLoadSoundFontListener?) {
        fluidSynthListenerForward = listener
    }

    fun setMidiConnectorServiceListenerForward(listener: MidiConnectorListener?) {
        midiConnectorServiceListenerForward = listener
    }

    fun setMidiVirtualDeviceServiceForward(listener: MidiVirtualDeviceService.OnSomethingListener?) {
        midiVirtualDeviceServiceForward = listener
    }

    fun setPlaylistListenerForward(listener: OnPlaylistUpdateListener?) {
        playlistListenerForward = listener
    }

    private fun loadProjectSoundFonts() {}

    companion object {

        /**
         * Note number and velocity of the click sent on channel index 9 by onStartTempoBeat and by
         * the metronome in onTick.
         */
        val METRONOME_NOTE_VALUE = 75
        val METRONOME_NOTE_VELOCITY = 127

        /**
         * Controller numbers that receive() maps to start, continue and stop when their value is
         * above 0.
         */
        val MIDI_ACTION_START_OLD = 0x74
        val MIDI_ACTION_START = 0x72
        val MIDI_ACTION_CONTINUE = 0x73
        val MIDI_ACTION_STOP = 0x74

        var instanceCpt = 0

        /**
         * Extensions FileUtils.getNextFilePath uses to find the next file when auto-play of the
         * next file is on.
         */
        val midiExtensions = arrayListOf("kar", "mid", "midex", "midi")
    }

    // Implemented by the UI to hear about events this view model produces itself rather than those
    // it forwards from services.
    interface OnSomethingListener {
        fun onAllNotesOff()
        fun onAllSoundOff()
        fun onFluidSynthGainChange(gain: Float?)
        fun onSend(data: ByteArray?, offset: Int, count: Int, timestamp: Long)
    }

    // Each forward interface extends its service's listener with onServiceConnected, which this
    // class calls after its connection callback has stored the service.
    interface MidiFilePlayerListener : MidiFilePlayerService.OnSomethingListener {
        fun onServiceConnected()
    }

    interface FluidSynthOnLoadSoundFontListener : FluidSynthService.OnLoadSoundFontListener {
        fun onServiceConnected()
    }

    interface MidiConnectorListener : MidiConnectorService.MidiConnectorListener {
        fun onServiceConnected()
    }

    // onPlaylistLoaded is called by loadPlaylist with the new playlist and its user file path,
    // either of which may be null.
    interface OnPlaylistUpdateListener : Playlist.OnUpdateListener {
        fun onPlaylistLoaded(midiPlaylist: Playlist?, filePath: String?)
    }

}

/*
 * Hosts the player's screens and relays the view model's three services (player, synthesizer and
 * MIDI connector) to whichever fragments are currently shown. onCreate builds the toolbar, the
 * drawer and the volume overlay, and adds the main and controls fragments on a fresh start. It
 * then applies saved preferences and, on a fresh start only, opens the file of a VIEW intent and
 * asks for the notification permission. LiveData observers fill the service fields, which stay
 * null until the view model delivers them. Service callbacks that touch views are posted with
 * runOnUiThread. Each refresh method looks its fragment up by tag and skips it when it is absent
 * or has no view.
 */
package net.raltenix.midifileplayer;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.media.midi.MidiDeviceInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;

import java.io.File;
import java.io.FileNotFoundException;

import net.raltenix.fluidsynth.FluidSynthService;
import net.raltenix.leff.midi.event.ChannelEvent;
import net.raltenix.leff.midi.event.MidiEvent;
import net.raltenix.leff.midi.event.NoteOff;
import net.raltenix.leff.midi.event.NoteOn;
import net.raltenix.leff.midi.event.meta.KeySignature;
import net.raltenix.leff.midi.event.meta.TimeSignature;
import net.raltenix.midi_file_player_service.MidiFilePlayerService;
import net.raltenix.midiconnector.MidiConnectorService;
import net.raltenix.midiconnector.miditools.MidiPortWrapper;
import net.raltenix.midifileobject.MidiFileObject;
import net.raltenix.midifileobject.MidiFileObjectChannel;
import net.raltenix.midifileobject.MidiFileObjectKeySignature;
import net.raltenix.midifileplayer.databinding.ActivityMainBinding;
import net.raltenix.midifileplayer.databinding.ActivityMainVolumeBinding;
import net.raltenix.midifileplayer.databinding.DrawerHeaderBinding;
import net.raltenix.midifileplayer.fragments.debug.FileInfoDialogFragment;
import net.raltenix.midifileplayer.fragments.debug.GuitarFragment;
import net.raltenix.midifileplayer.fragments.debug.StatsFragment;
import net.raltenix.midifileplayer.fragments.PlayAudioFragment;
import net.raltenix.midifileplayer.fragments.debug.DebugFragment;
import net.raltenix.midifileplayer.main_activity_utils.MainActivityMidiUtils;
import net.raltenix.midifileplayer.main_activity_utils.MainActivityToolbarUtils;
import net.raltenix.midifileplayer.main_activity_utils.MainActivityUtils;
import net.raltenix.midifileplayer.model.MainActivityViewModel;
import net.raltenix.midifileplayer.model.MainActivityViewModelMidiFileUtils;
import net.raltenix.midifileplayer.model.MainActivityViewModelNotificationUtils;
import net.raltenix.midifileplayer.old.fragments.ChannelsOldFragment;
import net.raltenix.midifileplayer.utils.FragmentUtils;
import net.raltenix.midifileplayer.utils.SleepModeUtils;
import net.raltenix.midifileplayer.utils.UriUtils;

public class MainActivity extends AppCompatActivity {

    /**
     * View binding of the activity layout. Its drawer, toolbar and navigation view are wired once
     * in onCreate.
     */
    private ActivityMainBinding mBinding;

    private MainActivityViewModel viewModel;
    /**
     * Filled by the view model's LiveData. The methods that use it check for null before reading
     * the position, tempo or signatures from it.
     */
    private MidiFilePlayerService midiFilePlayerService;
    /**
     * Only handed out through getFluidSynthService, for instance to the WAV export. Null until
     * delivered.
     */
    private FluidSynthService fluidSynthService;
    /**
     * Only handed out through getMidiConnectorService. Null until delivered.
     */
    private MidiConnectorService midiConnectorService;

    // Main volume overlay, shown and hidden by the player controls
    public View mVolumeOverlay;
    public View mVolumeMainLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        // Toolbar and drawer
        setSupportActionBar(mBinding.toolbar.getRoot());
        // The toggle puts the drawer button in the toolbar. syncState aligns its icon with whether
        // the drawer is open right now.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, mBinding.drawerLayout,
                mBinding.toolbar.getRoot(), R.string.drawer_open, R.string.drawer_close);
        mBinding.drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        // Any back-stack change may uncover the main screen, whose title then shows the app and
        // file name again.
        getSupportFragmentManager().addOnBackStackChangedListener(this::refreshMainTitle);

        // After a recreation such as a rotation, the provider returns the same view model. The
        // field is set before initViewModel and initVolumeOverlay, because both read it.
        viewModel = new ViewModelProvider(this).get(MainActivityViewModel.class);
        initViewModel();
        initVolumeOverlay();
        // The drawer header is the navigation view's header at index 0.
        DrawerHeaderBinding drawerHeader = DrawerHeaderBinding.bind(mBinding.navigationView.getHeaderView(0));
        drawerHeader.panicButton.setOnClickListener(v -> MainActivityMidiUtils.INSTANCE.panic(this));
        drawerHeader.purchaseButton
                .setOnClickListener(v -> FragmentUtils.INSTANCE.showPurchaseDialogFragment(this, getString(R.string.purchase_disable_ads)));
        drawerHeader.contactButton
                .setOnClickListener(v -> startActivity(Intent.createChooser(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                        .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " " + BuildConfig.VERSION_NAME), getString(R.string.contact))));
        // The drawer closes on any item. Returning false for an unknown id leaves that item
        // unselected.
        mBinding.navigationView.setNavigationItemSelectedListener(item -> {
            mBinding.drawerLayout.closeDrawers();
            return showDrawerScreen(item.getItemId());
        });

        // Main screen and player controls, kept by the fragment manager across recreations
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, MainFragment.Companion.newInstance(), MainFragment.TAG)
                    .add(R.id.fragment_controls_container, PlayerControlsFragment.Companion.newInstance(), PlayerControlsFragment.TAG)
                    .commit();
        }

        // Runs on every creation, because orientation and the sleep setting apply to this activity
        // instance.
        applyPreferences();

        MainActivityUtils.INSTANCE.saveAppInstallVersion(this);
        // Only on a fresh start. After a recreation the intent was already handled and the
        // permission already asked for.
        if (savedInstanceState == null) {
            openViewIntentFile();
            // The playback notification shows on Android 13 and later only once the user allows
            // it. Not asked together with the storage permission for a file, as only one request
            // is shown at a time.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && getIntent().getData() == null
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                // Request code 1 is matched in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent replaces the stored one, because openViewIntentFile reads getIntent().
        setIntent(intent);
        openViewIntentFile();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 9843: the soundfont picked in the settings, copied into the app's files, then handed to
        // the synthesizer, which loads or refuses it
        if (requestCode == 9843 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            File soundFontsDir = new File(getFilesDir(), "soundfonts");
            // The copy blocks on the picked document, so it runs on a worker thread. Only the
            // view-model call and the toast go back to the UI thread.
            new Thread(() -> {
                // Named after the picked document's file name, inside the soundfonts directory.
                File soundFontFile = new File(soundFontsDir, UriUtils.INSTANCE.getFileName(this, uri));
                boolean copied;
                try {
                    // The directory is created on first use. If it cannot be made, the copy is not
                    // attempted and copied is false.
                    copied = (soundFontsDir.isDirectory() || soundFontsDir.mkdirs())
                            && UriUtils.INSTANCE.copyUriToPath(this, uri, soundFontFile.getPath());
                } catch (FileNotFoundException e) {
                    // A document that cannot be opened counts as not copied.
                    copied = false;
                }
                // Copied into an effectively final local so the UI-thread lambda can capture it.
                boolean finalCopied = copied;
                runOnUiThread(() -> {
                    // The || skips setSoundFontPath after a failed copy. A false return from it
                    // also shows the toast.
                    if (!finalCopied || !viewModel.setSoundFontPath(soundFontFile.getPath())) {
                        Toast.makeText(this, R.string.soundfont_not_loaded, Toast.LENGTH_LONG).show();
                    }
                });
            }).start();
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving the app asks first, while the setting is on
        if (getSupportFragmentManager().getBackStackEntryCount() == 0
                && PreferenceManager.getDefaultSharedPreferences(this).getBoolean(getString(R.string.prefs_quit_confirm), true)) {
            FragmentUtils.INSTANCE.showDialogFragment(this, QuitConfirmDialogFragment.Companion.newInstance(), QuitConfirmDialogFragment.TAG);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is read. The empty arrays that an interrupted request returns
        // count as refused.
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        // 2: the storage permission asked for to open the file of a VIEW intent
        if (requestCode == 2 && granted) {
            // Retries now that reading is allowed. getIntent() still holds the same VIEW intent.
            openViewIntentFile();
        }
        // 3: the storage permission asked for by the settings' older soundfont row
        if (requestCode == 3 && granted) {
            FragmentUtils.INSTANCE.showSelectSoundfontFragment(this);
        }
        // 1: the notification permission, after the view model posted its notification
        if (requestCode == 1 && granted) {
            MainActivityViewModelNotificationUtils.INSTANCE.initNotification(getApplicationContext(), NotificationManagerCompat.from(this));
        }
    }

    // ---- Getters used by the screens ----

    public MainActivityViewModel getViewModel() {
        return viewModel;
    }

    public MidiFilePlayerService getMidiFilePlayerService() {
        return midiFilePlayerService;
    }

    public FluidSynthService getFluidSynthService() {
        return fluidSynthService;
    }

    public MidiConnectorService getMidiConnectorService() {
        return midiConnectorService;
    }

    // The song model of the loaded file
    public MidiFileObject getMidiFileInfo() {
        // Null until the player service arrives through its LiveData.
        return midiFilePlayerService != null ? midiFilePlayerService.getMidiFileObject() : null;
    }

    // ---- Start ----

    private void applyPreferences() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The local synthesizer is on unless the user turned it off.
        viewModel.setEnableLocalSynth(preferences.getBoolean(getString(R.string.prefs_enable_local_synth), true));
        // Value 1 locks portrait and 2 locks landscape. 0, the default, or any other value leaves
        // orientation to the device.
        switch (preferences.getInt(getString(R.string.prefs_lock_screen_orientation_int), 0)) {
            case 1:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case 2:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            default:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        // Reapplies the stored sleep-mode setting to this new activity instance.
        SleepModeUtils.INSTANCE.setPreventSleepMode(this, SleepModeUtils.INSTANCE.getPreventSleepMode(this));
    }

    // Hands the file of a VIEW intent to the player, now or once the player service is bound
    private void openViewIntentFile() {
        Uri uri = getIntent().getData();
        // Launcher starts and intents without data return here, so this is harmless to call on
        // every start.
        if (!Intent.ACTION_VIEW.equals(getIntent().getAction()) || uri == null) {
            return;
        }
        // Non-file URIs, such as content URIs, are stored as they are. A file URI first goes
        // through a path lookup that may ask for the storage permission.
        if (!"file".equals(uri.getScheme())) {
            MainActivityViewModelMidiFileUtils.INSTANCE.setInitMidiFileUri(uri);
        } else {
            // null while the storage permission is asked for, or when the file does not exist
            String filePath = MainActivityUtils.actionView(this);
            if (filePath == null) {
                return;
            }
            MainActivityViewModelMidiFileUtils.INSTANCE.setInitMidiFileUri(Uri.fromFile(new File(filePath)));
        }
        // Loading needs the player service. Without it, only the URI is recorded here.
        if (midiFilePlayerService != null) {
            MainActivityViewModelMidiFileUtils.INSTANCE.loadInitMidiFile(getApplicationContext(), viewModel);
        }
    }

    private void initViewModel() {
        // LiveData also delivers its latest value to a new observer, so after a recreation the
        // field is refilled and the controls refreshed at once. The observers are bound to this
        // activity's lifecycle.
        viewModel.midiFilePlayerServiceLiveData().observe(this, service -> {
            midiFilePlayerService = service;
            refreshPlayerControls();
        });
        viewModel.fluidSynthServiceLiveData().observe(this, service -> fluidSynthService = service);
        viewModel.midiConnectorLiveData().observe(this, service -> midiConnectorService = service);
        // Load results are posted to the UI thread before the settings screen is touched.
        viewModel.setFluidSynthListenerForward(new MainActivityViewModel.FluidSynthOnLoadSoundFontListener() {
            @Override
            public void onServiceConnected() {
            }

            @Override
            public void onLoaded() {
                runOnUiThread(() -> refreshSettingsSoundFont());
            }

            @Override
            public void onError() {
                runOnUiThread(() -> {
                    Toast.makeText(MainActivity.this, R.string.soundfont_not_loaded, Toast.LENGTH_LONG).show();
                    // Refreshed after a refusal too, so the settings stop showing the refused
                    // soundfont as chosen.
                    refreshSettingsSoundFont();
                });
            }
        });

        // Player callbacks arrive on the player's thread
        viewModel.setMidiFilePlayerListenerForward(new MainActivityViewModel.MidiFilePlayerListener() {
            @Override
            public void onServiceConnected() {
            }

            @Override
            public void onStartPlaying(boolean startByTempo) {
                runOnUiThread(() -> {
                    PlayerControlsFragment playerControlsFragment = getPlayerControlsFragment();
                    if (playerControlsFragment != null) {
                        playerControlsFragment.onStartPlaying();
                    }
                });
            }

            @Override
            public void onContinuePlaying() {
                runOnUiThread(() -> {
                    PlayerControlsFragment playerControlsFragment = getPlayerControlsFragment();
                    if (playerControlsFragment != null) {
                        playerControlsFragment.onContinuePlaying();
                    }
                });
            }

            @Override
            public void onStartTempoBeat() {
            }

            @Override
            public void onStopPlaying(boolean fromUser) {
                runOnUiThread(() -> {
                    PlayerControlsFragment playerControlsFragment = getPlayerControlsFragment();
                    if (playerControlsFragment != null) {
                        playerControlsFragment.onStopPlaying();
                    }
                    // A null event clears every shown note and refreshes all 16 channel signals.
                    refreshPlayedNote(null);
                });
            }

            @Override
            public void onMidiFileLoaded(String path, Uri uri, boolean success) {
                // Only success is used here; the path and URI are ignored.
                runOnUiThread(() -> onMidiFileLoadedUi(success));
            }

            @Override
            public void onSeekEffective(long tick) {
                // Notes shown from before the jump are cleared along with the new position.
                runOnUiThread(() -> {
                    refreshPosition(tick);
                    refreshPlayedNote(null);
                });
            }

            @Override
            public void onPitchChanged(int pitch) {
                // The playing key is read pitched, so a pitch change refreshes the key signature
                // and clears the shown notes.
                runOnUiThread(() -> {
                    refreshPlayedNote(null);
                    refreshSignatures();
                });
            }

            @Override
            public void onMarkersEnableChanged(boolean enable) {
            }

            @Override
            public void onLoopMarkersChanged(long loopMarkerStartTick, long loopMarkerEndTick) {
                runOnUiThread(() -> {
                    PlayerControlsFragment playerControlsFragment = getPlayerControlsFragment();
                    if (playerControlsFragment != null) {
                        playerControlsFragment.refreshLoopMarkersPositions();
                    }
                });
            }

            @Override
            public void onSpeedChanged(float speed) {
            }

            @Override
            public void onChannelEnableChanged(int channelIndex, boolean enable) {
            }

            @Override
            public void onChannelProgramChanged(int channelIndex, int programNumber) {
            }

            @Override
            public void onTick(long tick) {
                runOnUiThread(() -> refreshPosition(tick));
            }

            @Override
            public void onBpmChanged(float bpm) {
                runOnUiThread(() -> {
                    PlayerControlsFragment playerControlsFragment = getPlayerControlsFragment();
                    if (playerControlsFragment != null) {
                        // The controls show whole beats per minute, so a tempo of 119.6 shows as
                        // 120.
                        playerControlsFragment.refreshMidiFileInfoBpm(Math.round(bpm));
                    }
                });
            }

            @Override
            public void onMidiMessage(MidiEvent event, byte[] message, int offset, int count, long timestamp) {
                // The new signatures are read from the player service, not from this event.
                if (event instanceof TimeSignature || event instanceof KeySignature) {
                    runOnUiThread(() -> refreshSignatures());
                }
                MidiFileObject midiFileInfo = getMidiFileInfo();
                // Runs on the calling thread before the post, so the count is already updated when
                // the UI refresh reads it.
                if ((event instanceof NoteOn || event instanceof NoteOff) && midiFileInfo != null) {
                    // notes sounding per channel, which light the channels' signals
                    MidiFileObjectChannel channel = midiFileInfo.Channels[((ChannelEvent) event).getChannel()];
                    // A NoteOn with velocity 0 counts as a note off, as in the MIDI standard.
                    boolean noteOn = event instanceof NoteOn && ((NoteOn) event).getVelocity() > 0;
                    // Clamped at 0, so an unmatched note off cannot go negative. A count of 0
                    // followed by a NoteOff stays 0, and 2 followed by a NoteOn becomes 3.
                    channel.setAppPlayingNotesOnCount(Math.max(0, channel.getAppPlayingNotesOnCount() + (noteOn ? 1 : -1)));
                    runOnUiThread(() -> refreshPlayedNote((ChannelEvent) event));
                }
            }
        });

        // The MIDI screen's lists follow the devices and their connections
        viewModel.setMidiConnectorServiceListenerForward(new MainActivityViewModel.MidiConnectorListener() {
            // Every device or connection change refreshes both device lists. These callbacks call
            // refreshMidiConnections directly, and it posts to the UI thread itself.
            @Override public void onServiceConnected() { }
            @Override public void onDeviceOpenFailed(MidiDeviceInfo info) { refreshMidiConnections(); }
            @Override public void onInputPortConnected(MidiPortWrapper port) { refreshMidiConnections(); }
            @Override public void onInputPortConnectionFailed(MidiPortWrapper port) { refreshMidiConnections(); }
            @Override public void onOutputPortConnected(MidiPortWrapper port) { refreshMidiConnections(); }
            @Override public void onOutputPortConnectionFailed(MidiPortWrapper port) { refreshMidiConnections(); }
            @Override public void onDeviceAdded(MidiDeviceInfo info) { refreshMidiConnections(); }
            @Override public void onDeviceRemoved(MidiDeviceInfo info) { refreshMidiConnections(); }
            @Override public void onSend(byte[] bytes, int offset, int count, long timestamp) { }
        });
    }

    private void initVolumeOverlay() {
        ActivityMainVolumeBinding volumeBinding = ActivityMainVolumeBinding.inflate(getLayoutInflater());
        // Added over the content as a full-screen layer, so the overlay can catch taps anywhere
        // while it is visible.
        addContentView(volumeBinding.getRoot(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mVolumeOverlay = volumeBinding.volumeOverlay;
        mVolumeMainLayout = volumeBinding.volumeMainLayout;
        mVolumeOverlay.setVisibility(View.GONE);
        // A tap beside the volume panel closes the overlay
        mVolumeOverlay.setOnClickListener(v -> mVolumeOverlay.setVisibility(View.GONE));
        // The seekbar spans 0 to 127, the range of a 7-bit MIDI value.
        volumeBinding.volumeSeekbar.setMax(127);
        // The progress is set before the listener is attached, so the initial value is not written
        // back to the view model or the preferences.
        volumeBinding.volumeSeekbar.setProgress(viewModel.getMainVolume());
        volumeBinding.volumeSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each step of a drag is applied and saved at once. apply() writes the preference
                // without blocking the UI thread.
                viewModel.setMainVolume(progress);
                PreferenceManager.getDefaultSharedPreferences(MainActivity.this).edit()
                        .putInt(getString(R.string.prefs_main_volume), progress).apply();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    // ---- Screens ----

    // Opens the screen of a drawer entry
    private boolean showDrawerScreen(int itemId) {
        // Returns true for each handled item so the drawer marks it selected. Other ids return
        // false.
        switch (itemId) {
            case R.id.drawerMidi:
                FragmentUtils.INSTANCE.showFragment(this, MidiConnectionsFragment.Companion.newInstance(), MidiConnectionsFragment.TAG);
                return true;
            case R.id.drawerLyrics:
                FragmentUtils.INSTANCE.showFragment(this, LyricsFragment.Companion.newInstance(), LyricsFragment.TAG);
                return true;
            case R.id.drawerNotes:
                FragmentUtils.INSTANCE.showFragment(this, GuitarFragment.Companion.newInstance(), GuitarFragment.TAG);
                return true;
            case R.id.drawerStats:
                FragmentUtils.INSTANCE.showFragment(this, StatsFragment.Companion.newInstance(), StatsFragment.TAG);
                return true;
            case R.id.drawerFileInfo:
                FragmentUtils.INSTANCE.showDialogFragment(this, FileInfoDialogFragment.Companion.newInstance(), FileInfoDialogFragment.TAG);
                return true;
            case R.id.drawerAudio:
                // Some screens expose their tag through a companion getter, others as a constant.
                // Each is added under its own tag so the refresh methods can find it again.
                FragmentUtils.INSTANCE.showFragment(this, PlayAudioFragment.Companion.newInstance(), PlayAudioFragment.Companion.getTAG());
                return true;
            case R.id.drawerDebug:
                FragmentUtils.INSTANCE.showFragment(this, DebugFragment.Companion.newInstance(), DebugFragment.Companion.getTAG());
                return true;
            case R.id.drawerChannels:
                FragmentUtils.INSTANCE.showFragment(this, ChannelsOldFragment.Companion.newInstance(), ChannelsOldFragment.TAG);
                return true;
            case R.id.drawerSettings:
                FragmentUtils.INSTANCE.showFragment(this, SettingsFragment.Companion.newInstance(), SettingsFragment.Companion.getTAG());
                return true;
            default:
                return false;
        }
    }

    // The screen shown under the tag, or null
    private <T extends Fragment> T getShownFragment(String tag, Class<T> type) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        // isInstance is false for null, so a missing fragment, one of another type, or one without
        // a view all give null.
        return type.isInstance(fragment) && fragment.getView() != null ? type.cast(fragment) : null;
    }

    // The soundfont the settings show, once the synthesizer has loaded or refused one
    private void refreshSettingsSoundFont() {
        SettingsFragment settingsFragment = getShownFragment(SettingsFragment.Companion.getTAG(), SettingsFragment.class);
        if (settingsFragment != null) {
            // Both soundfont rows of the settings are refreshed, the current one and the older
            // one.
            settingsFragment.refreshSoundFontLayout();
            settingsFragment.refreshSoundFontLayoutOld();
        }
    }

    private PlayerControlsFragment getPlayerControlsFragment() {
        // Cast directly, since this tag is only given to the controls fragment added in onCreate.
        // A fragment without a view counts as absent.
        PlayerControlsFragment fragment = (PlayerControlsFragment) getSupportFragmentManager().findFragmentByTag(PlayerControlsFragment.TAG);
        return fragment != null && fragment.getView() != null ? fragment : null;
    }

    private void refreshMidiConnections() {
        // Posted to the UI thread because the connector callbacks call this from wherever they
        // run.
        runOnUiThread(() -> {
            MidiConnectionsFragment fragment = (MidiConnectionsFragment) getSupportFragmentManager().findFragmentByTag(MidiConnectionsFragment.TAG);
            if (fragment != null && fragment.getView() != null) {
                fragment.refreshInputsDevices();
                fragment.refreshOutputDevices();
            }
        });
    }

    // The app's name, and the loaded file's name, while no screen covers the main one
    private void refreshMainTitle() {
        // Screens on the back stack keep their own titles.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            MainActivityToolbarUtils.INSTANCE.setTitleWithFileName(this, R.string.app_name);
        }
    }

    private void onMidiFileLoadedUi(boolean success) {
        // The controls and the lyrics are refreshed after a failed load as well, after the toast.
        if (!success) {
            Toast.makeText(this, R.string.midi_file_not_loaded, Toast.LENGTH_LONG).show();
        }
        PlayerControlsFragment playerControlsFragment = getPlayerControlsFragment();
        if (playerControlsFragment != null) {
            playerControlsFragment.onMidiFileLoaded();
        }
        LyricsFragment lyricsFragment = getShownFragment(LyricsFragment.TAG, LyricsFragment.class);
        if (lyricsFragment != null) {
            lyricsFragment.refreshLyricsLayout();
        }
        refreshPlayerControls();
    }

    // What the controls show of the player and of the loaded file
    private void refreshPlayerControls() {
        // Called when the service arrives and after each file load. Without the controls fragment
        // or the service, only the title is refreshed.
        refreshMainTitle();
        PlayerControlsFragment playerControlsFragment = getPlayerControlsFragment();
        if (playerControlsFragment != null && midiFilePlayerService != null) {
            playerControlsFragment.onObserveMidiFilePlayerService();
            playerControlsFragment.refreshTimeEndTextView(getMidiFileInfo());
            // The tick is read from the service here, whereas refreshPosition receives it from a
            // tick or seek callback.
            playerControlsFragment.refreshTimeNowTextView(midiFilePlayerService.getTickIndex(), getMidiFileInfo());
            playerControlsFragment.refreshMidiFileInfoBpm(Math.round(midiFilePlayerService.getPlayingBpm()));
            refreshSignatures();
        }
    }

    private void refreshPosition(long tick) {
        // Called for every tick and seek, so each screen that follows the position is refreshed
        // only while shown.
        PlayerControlsFragment playerControlsFragment = getPlayerControlsFragment();
        if (playerControlsFragment != null) {
            playerControlsFragment.refreshSongPositionSeekBar();
            playerControlsFragment.refreshTimeNowTextView(tick, getMidiFileInfo());
        }
        LyricsFragment lyricsFragment = getShownFragment(LyricsFragment.TAG, LyricsFragment.class);
        if (lyricsFragment != null) {
            lyricsFragment.refreshLyricsCurrentLine(tick);
        }
        StatsFragment statsFragment = getShownFragment(StatsFragment.TAG, StatsFragment.class);
        if (statsFragment != null) {
            statsFragment.refreshTimeSignaturesPosition(tick);
        }
    }

    // A note played, or all notes off (null), on the screens that show the notes
    private void refreshPlayedNote(ChannelEvent event) {
        GuitarFragment guitarFragment = getShownFragment(GuitarFragment.TAG, GuitarFragment.class);
        if (guitarFragment != null) {
            // A NoteOn with velocity 0 still goes to noteOnNoteOff, along with its velocity.
            if (event instanceof NoteOn) {
                guitarFragment.noteOnNoteOff(event.getChannel(), ((NoteOn) event).getNoteValue(), ((NoteOn) event).getVelocity());
            } else if (event instanceof NoteOff) {
                guitarFragment.noteOff(event.getChannel(), ((NoteOff) event).getNoteValue());
            } else {
                // Reached with a null event, which clears every note.
                guitarFragment.allNoteOff();
            }
        }
        ChannelsOldFragment channelsOldFragment = getShownFragment(ChannelsOldFragment.TAG, ChannelsOldFragment.class);
        if (channelsOldFragment != null) {
            // With a null event, all 16 channel signals are refreshed. Otherwise only the event's
            // channel is, so a note on channel 9 refreshes signal 9 alone.
            for (int channelNumber = 0; channelNumber < 16; channelNumber++) {
                if (event == null || event.getChannel() == channelNumber) {
                    channelsOldFragment.refreshChannelSignal(channelNumber);
                }
            }
        }
        DrumChannelFragment drumChannelFragment = getShownFragment(DrumChannelFragment.TAG, DrumChannelFragment.class);
        if (drumChannelFragment != null) {
            if (event instanceof NoteOn) {
                drumChannelFragment.noteOn(event.getChannel(), ((NoteOn) event).getNoteValue(), ((NoteOn) event).getVelocity());
            } else if (event instanceof NoteOff) {
                drumChannelFragment.noteOff(event.getChannel(), ((NoteOff) event).getNoteValue());
            } else {
                // Reached with a null event, which clears every drum note.
                drumChannelFragment.allNoteOff();
            }
        }
    }

    // Time and key signatures in effect at the playing position
    private void refreshSignatures() {
        PlayerControlsFragment playerControlsFragment = getPlayerControlsFragment();
        // Without the service or the controls, nothing is refreshed.
        if (playerControlsFragment != null && midiFilePlayerService != null) {
            playerControlsFragment.refreshMidiFileInfoTimeSignature(midiFilePlayerService.getTimeSignatureNumerator(),
                    midiFilePlayerService.getTimeSignatureRealDenominator());
            // When no key signature is in effect, -1 is passed as the scale.
            MidiFileObjectKeySignature keySignature = midiFilePlayerService.getPlayingKeySignature();
            playerControlsFragment.refreshKeySignature(this, midiFilePlayerService.getPlayingKeySignatureKeyPitched(),
                    keySignature != null ? keySignature.getScale() : -1);
        }
    }
}

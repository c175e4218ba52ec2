// Stand-in for the native FluidSynth synthesizer (net.raltenix.fluidsynth): a bound Service keeping
// FluidSynth settings by name, the gain, the soundfonts loaded and the MIDI bytes it is sent. It
// plays no sound; render hands the work to Debian's fluidsynth command.
package net.raltenix.fluidsynth;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class FluidSynthService extends Service {

    public interface OnLoadSoundFontListener {
        void onLoaded();

        void onError();
    }

    public class LocalBinder extends Binder {
        public FluidSynthService getService() {
            return FluidSynthService.this;
        }
    }

    // Debian's default General MIDI soundfont (package timgm6mb-soundfont, or another that provides it)
    private static final String DEFAULT_SOUNDFONT_PATH = "/usr/share/sounds/sf2/default-GM.sf2";

    private final IBinder binder = new LocalBinder();
    private final Handler handler = new Handler(Looper.getMainLooper());
    // Integer, Double or String values, as FluidSynth's int, num and str settings
    private final Map<String, Object> settings = new ConcurrentHashMap<>();
    private final List<SoundFont> soundFonts = new CopyOnWriteArrayList<>();
    private final ByteArrayOutputStream sentMidiBytes = new ByteArrayOutputStream();
    private OnLoadSoundFontListener onLoadSoundFontListener = null;

    public FluidSynthService() {
        settings.put("synth.gain", 0.2); // FluidSynth's default gain
        // FluidSynth's default reverb
        settings.put("synth.reverb.active", 1);
        settings.put("synth.reverb.room-size", 0.2);
        settings.put("synth.reverb.damp", 0.0);
        settings.put("synth.reverb.width", 0.5);
        settings.put("synth.reverb.level", 0.9);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void setOnLoadSoundFontListener(OnLoadSoundFontListener listener) {
        onLoadSoundFontListener = listener;
    }

    public void settingsSetInt(String name, int value) {
        settings.put(name, value);
    }

    public int settingsGetInt(String name) {
        Object value = settings.get(name);
        return value instanceof Integer ? (Integer) value : 0;
    }

    public void settingsSetNum(String name, float value) {
        settings.put(name, (double) value);
    }

    public double settingsGetNum(String name) {
        Object value = settings.get(name);
        return value instanceof Double ? (Double) value : 0;
    }

    public void settingsSetStr(String name, String value) {
        settings.put(name, value);
    }

    public String settingsGetStr(String name) {
        Object value = settings.get(name);
        return value instanceof String ? (String) value : null;
    }

    public void setGain(float gain) {
        settingsSetNum("synth.gain", gain);
    }

    public float getGain() {
        return (float) settingsGetNum("synth.gain");
    }

    /**
     * A RIFF "sfbk" file is loaded (added to the soundfonts used by render); anything else is
     * not. The listener hears the result later, on the main thread.
     */
    public void loadSoundFont(String path) {
        final boolean loaded = isSoundFont(path);
        if (loaded) soundFonts.add(new SoundFont(path));
        handler.post(() -> {
            OnLoadSoundFontListener listener = onLoadSoundFontListener;
            if (listener == null) return;
            if (loaded) listener.onLoaded();
            else listener.onError();
        });
    }

    private static boolean isSoundFont(String path) {
        if (path == null) return false;
        byte[] header = new byte[12];
        try (FileInputStream in = new FileInputStream(path)) {
            return in.read(header) == header.length
                    && new String(header, 0, 4, StandardCharsets.US_ASCII).equals("RIFF")
                    && new String(header, 8, 4, StandardCharsets.US_ASCII).equals("sfbk");
        } catch (IOException e) {
            return false;
        }
    }

    public int getSoundFontCount() {
        return soundFonts.size();
    }

    public SoundFont getSoundFont(int index) {
        return soundFonts.get(index);
    }

    /**
     * Takes MIDI bytes as the synthesizer would play them; they are kept, in order.
     */
    public void send(byte[] data, int offset, int count) {
        synchronized (sentMidiBytes) {
            sentMidiBytes.write(data, offset, count);
        }
    }

    public byte[] getSentMidiBytes() {
        synchronized (sentMidiBytes) {
            return sentMidiBytes.toByteArray();
        }
    }

    /**
     * Renders the MIDI file to a WAV file with the current settings and the loaded soundfonts (the
     * last loaded first), or Debian's default GM soundfont when none is loaded; blocks until done.
     * fluidsynth writes the WAV itself, so no raw PCM file is made at pcmPath.
     */
    public boolean render(String midiPath, String pcmPath, String wavPath, double sampleRate) {
        List<String> command = new ArrayList<>(Arrays.asList("fluidsynth", "-ni", "-q"));
        for (Map.Entry<String, Object> setting : settings.entrySet()) {
            command.add("-o");
            command.add(setting.getKey() + "=" + setting.getValue());
        }
        command.addAll(Arrays.asList("-r", String.valueOf(sampleRate), "-T", "wav", "-F", wavPath));
        if (soundFonts.isEmpty()) command.add(DEFAULT_SOUNDFONT_PATH);
        for (SoundFont soundFont : soundFonts) command.add(soundFont.getName());
        command.add(midiPath);
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            boolean rendered = process.waitFor() == 0 && new File(wavPath).isFile();
            if (!rendered) Log.e("Volcano", "Volcano FluidSynthService::render " + output);
            return rendered;
        } catch (IOException e) {
            Log.e("Volcano", "Volcano FluidSynthService::render " + e.getMessage());
            return false;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }
}

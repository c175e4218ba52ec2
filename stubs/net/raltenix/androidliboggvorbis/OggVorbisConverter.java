// Stand-in for the native Vorbis encoder (net.raltenix.androidliboggvorbis): convert hands the WAV
// to Debian's oggenc and reports start, progress (oggenc's percentages) and finish to its
// listeners, on the converting thread, whatever the outcome.
package net.raltenix.androidliboggvorbis;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OggVorbisConverter {

    public interface OnConvertListener {
        void OnStart(String wavFilePath);

        void OnConvert(int cpt, int total);

        void OnFinished(boolean success, String oggFilePath);
    }

    // oggenc's progress line: "[ 32.5%] [ 0m00s remaining]"
    private static final Pattern PROGRESS = Pattern.compile("\\[\\s*(\\d+)(\\.\\d+)?%\\]");

    private final List<OnConvertListener> listeners = new CopyOnWriteArrayList<>();

    public void addOnConvertListener(OnConvertListener listener) {
        listeners.add(listener);
    }

    /**
     * Encodes the WAV file to an Ogg Vorbis file at VBR quality -0.1..1 (libvorbis' scale, oggenc's
     * -1..10 divided by 10); blocks until done. Progress is counted in percent, out of 100.
     */
    public boolean convert(String wavPath, String oggPath, float quality) {
        for (OnConvertListener listener : listeners) listener.OnStart(wavPath);
        boolean converted = false;
        if (wavPath != null && oggPath != null && new File(wavPath).isFile()) {
            try {
                Process process = new ProcessBuilder("oggenc", "-q", String.valueOf(quality * 10), "-o", oggPath, wavPath)
                        .redirectErrorStream(true).start();
                readProgress(process.getInputStream());
                converted = process.waitFor() == 0 && new File(oggPath).isFile();
            } catch (IOException e) {
                Log.e("Volcano", "Volcano OggVorbisConverter::convert " + e.getMessage());
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        if (converted) {
            for (OnConvertListener listener : listeners) listener.OnConvert(100, 100);
        }
        for (OnConvertListener listener : listeners) listener.OnFinished(converted, oggPath == null ? "" : oggPath);
        return converted;
    }

    // oggenc ends each progress line with a carriage return
    private void readProgress(InputStream output) throws IOException {
        StringBuilder line = new StringBuilder();
        int c;
        while ((c = output.read()) >= 0) {
            if (c != '\r' && c != '\n') {
                line.append((char) c);
                continue;
            }
            Matcher matcher = PROGRESS.matcher(line);
            if (matcher.find()) {
                int percent = Integer.parseInt(matcher.group(1));
                for (OnConvertListener listener : listeners) listener.OnConvert(percent, 100);
            }
            line.setLength(0);
        }
    }
}

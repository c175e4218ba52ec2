package net.raltenix.midifileplayer.midi_virtual_device_service;

import android.media.midi.MidiDeviceService;
import android.media.midi.MidiDeviceStatus;
import android.media.midi.MidiReceiver;
import android.util.Log;

import java.io.IOException;

/**
 * The app's own MIDI device (res/xml/midi_device_service_info), started by the system when another
 * app opens it. What arrives on its input port goes to the listener's onSend; what the app sends
 * goes out of its output port.
 */
public class MidiVirtualDeviceService extends MidiDeviceService {

    public interface OnSomethingListener {
        void onInstanceCreated(MidiVirtualDeviceService service);

        void onDeviceStatusChanged(MidiDeviceStatus status);

        void onClose();

        void onSend(MidiVirtualDeviceService service, byte[] data, int offset, int count, long timestamp);
    }

    public static MidiVirtualDeviceService instance = null;
    private static OnSomethingListener listener = null;

    private final MidiReceiver inputPortReceiver = new MidiReceiver() {
        @Override
        public void onSend(byte[] data, int offset, int count, long timestamp) {
            OnSomethingListener l = listener;
            if (l != null) l.onSend(MidiVirtualDeviceService.this, data, offset, count, timestamp);
        }
    };

    public static void setOnSomethingListener(OnSomethingListener onSomethingListener) {
        listener = onSomethingListener;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        if (listener != null) listener.onInstanceCreated(this);
    }

    @Override
    public void onDestroy() {
        instance = null;
        super.onDestroy();
    }

    @Override
    public MidiReceiver[] onGetInputPortReceivers() {
        return new MidiReceiver[] {inputPortReceiver};
    }

    @Override
    public void onDeviceStatusChanged(MidiDeviceStatus status) {
        if (listener != null) listener.onDeviceStatusChanged(status);
    }

    @Override
    public void onClose() {
        if (listener != null) listener.onClose();
    }

    /**
     * Sends the bytes out of the output port, to every app connected to it.
     */
    public void send(byte[] data, int offset, int count) {
        MidiReceiver[] outputPortReceivers = getOutputPortReceivers();
        if (outputPortReceivers == null) return;
        try {
            outputPortReceivers[0].send(data, offset, count);
        } catch (IOException e) {
            Log.e("Volcano", "Volcano MidiVirtualDeviceService::send " + e.getMessage());
        }
    }
}

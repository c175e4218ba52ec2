package net.raltenix.midiconnector;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.midi.MidiDevice;
import android.media.midi.MidiDeviceInfo;
import android.media.midi.MidiInputPort;
import android.media.midi.MidiManager;
import android.media.midi.MidiOutputPort;
import android.media.midi.MidiReceiver;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.raltenix.midiconnector.miditools.MidiPortWrapper;

/**
 * Joins the app to the MIDI devices that MidiManager reports. Seen from the app, a device's input
 * ports are outputs (the app sends to them: outputPorts, connectOutputPort, send) and its output
 * ports are inputs (the app receives from them: inputPorts, connectInputPort, listener onSend).
 * Callbacks name the port by its device type: opening a device input port calls
 * onInputPortConnected. A device is opened when one of its ports is first connected. Callbacks run
 * on the main thread, except onSend, which runs on the port's reading thread.
 */
public class MidiConnectorService extends Service {

    public interface MidiConnectorListener {
        void onDeviceOpenFailed(MidiDeviceInfo midiDeviceInfo);

        void onInputPortConnected(MidiPortWrapper midiPortWrapper);

        void onInputPortConnectionFailed(MidiPortWrapper midiPortWrapper);

        void onOutputPortConnected(MidiPortWrapper midiPortWrapper);

        void onOutputPortConnectionFailed(MidiPortWrapper midiPortWrapper);

        void onDeviceAdded(MidiDeviceInfo midiDeviceInfo);

        void onDeviceRemoved(MidiDeviceInfo midiDeviceInfo);

        void onSend(byte[] bytes, int offset, int count, long timestamp);
    }

    public class LocalBinder extends Binder {
        public MidiConnectorService getService() {
            return MidiConnectorService.this;
        }
    }

    private interface OnDeviceOpened {
        void onDeviceOpened(MidiDevice device);
    }

    private final IBinder binder = new LocalBinder();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MidiManager midiManager;
    private MidiConnectorListener listener = null;

    // Opened devices by device id, and the connections waiting for a device being opened
    private final Map<Integer, MidiDevice> devices = new HashMap<>();
    private final Map<Integer, List<OnDeviceOpened>> devicesOpening = new HashMap<>();
    // Device input ports the app sends to, and device output ports it receives from
    private final Map<MidiPortWrapper, MidiInputPort> openedInputPorts = new ConcurrentHashMap<>();
    private final Map<MidiPortWrapper, MidiOutputPort> openedOutputPorts = new ConcurrentHashMap<>();

    private final MidiReceiver receiver = new MidiReceiver() {
        @Override
        public void onSend(byte[] msg, int offset, int count, long timestamp) {
            MidiConnectorListener l = listener;
            if (l != null) l.onSend(msg, offset, count, timestamp);
        }
    };

    private final MidiManager.DeviceCallback deviceCallback = new MidiManager.DeviceCallback() {
        @Override
        public void onDeviceAdded(MidiDeviceInfo device) {
            if (listener != null) listener.onDeviceAdded(device);
        }

        @Override
        public void onDeviceRemoved(MidiDeviceInfo device) {
            closeDevice(device);
            if (listener != null) listener.onDeviceRemoved(device);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        midiManager = (MidiManager) getSystemService(Context.MIDI_SERVICE);
        midiManager.registerDeviceCallback(deviceCallback, handler);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        midiManager.unregisterDeviceCallback(deviceCallback);
        closeAll(openedInputPorts.values());
        closeAll(openedOutputPorts.values());
        closeAll(devices.values());
        openedInputPorts.clear();
        openedOutputPorts.clear();
        devices.clear();
        super.onDestroy();
    }

    public void setListener(MidiConnectorListener listener) {
        this.listener = listener;
    }

    /**
     * The input ports of every device: the ports the app can send to.
     */
    public List<MidiPortWrapper> getOutputPorts() {
        return getPorts(MidiPort.MIDI_PORT_TYPE_INPUT);
    }

    /**
     * The output ports of every device: the ports the app can receive from.
     */
    public List<MidiPortWrapper> getInputPorts() {
        return getPorts(MidiPort.MIDI_PORT_TYPE_OUTPUT);
    }

    @SuppressWarnings("deprecation")
    private List<MidiPortWrapper> getPorts(int type) {
        List<MidiPortWrapper> ports = new ArrayList<>();
        for (MidiDeviceInfo device : midiManager.getDevices()) {
            for (MidiDeviceInfo.PortInfo port : device.getPorts()) {
                if (port.getType() == type) ports.add(new MidiPortWrapper(device, type, port.getPortNumber()));
            }
        }
        return ports;
    }

    public boolean isPortConnected(MidiPortWrapper wrapper) {
        return openedInputPorts.containsKey(wrapper) || openedOutputPorts.containsKey(wrapper);
    }

    /**
     * An id that stays the same across sessions while the device keeps its names. It holds no "|",
     * the separator of the saved id lists.
     */
    public String getId(MidiPortWrapper wrapper) {
        Bundle properties = wrapper.getDeviceInfo().getProperties();
        String id = properties.getString(MidiDeviceInfo.PROPERTY_NAME)
                + "/" + properties.getString(MidiDeviceInfo.PROPERTY_MANUFACTURER)
                + "/" + properties.getString(MidiDeviceInfo.PROPERTY_PRODUCT)
                + "/" + wrapper.getType() + "/" + wrapper.getPortIndex();
        return id.replace('|', '_');
    }

    /**
     * Opens a device input port, which send then writes to.
     */
    public void connectOutputPort(final MidiPortWrapper wrapper) {
        if (isPortConnected(wrapper)) return;
        openDevice(wrapper.getDeviceInfo(), device -> {
            MidiInputPort port = device == null ? null : device.openInputPort(wrapper.getPortIndex());
            if (port == null) {
                if (listener != null) listener.onInputPortConnectionFailed(wrapper);
                return;
            }
            openedInputPorts.put(wrapper, port);
            if (listener != null) listener.onInputPortConnected(wrapper);
        });
    }

    public void disconnectOutputPort(MidiPortWrapper wrapper) {
        close(openedInputPorts.remove(wrapper));
    }

    /**
     * Opens a device output port, whose messages go to the listener's onSend.
     */
    public void connectInputPort(final MidiPortWrapper wrapper) {
        if (isPortConnected(wrapper)) return;
        openDevice(wrapper.getDeviceInfo(), device -> {
            MidiOutputPort port = device == null ? null : device.openOutputPort(wrapper.getPortIndex());
            if (port == null) {
                if (listener != null) listener.onOutputPortConnectionFailed(wrapper);
                return;
            }
            port.connect(receiver);
            openedOutputPorts.put(wrapper, port);
            if (listener != null) listener.onOutputPortConnected(wrapper);
        });
    }

    public void disconnectInputPort(MidiPortWrapper wrapper) {
        MidiOutputPort port = openedOutputPorts.remove(wrapper);
        if (port != null) port.disconnect(receiver);
        close(port);
    }

    /**
     * Sends the bytes to every connected device input port.
     */
    public void send(byte[] data, int offset, int count) {
        for (MidiInputPort port : openedInputPorts.values()) {
            try {
                port.send(data, offset, count);
            } catch (IOException e) {
                Log.e("Volcano", "Volcano MidiConnectorService::send " + e.getMessage());
            }
        }
    }

    private void openDevice(final MidiDeviceInfo info, OnDeviceOpened onDeviceOpened) {
        final int id = info.getId();
        if (devices.containsKey(id)) {
            onDeviceOpened.onDeviceOpened(devices.get(id));
            return;
        }
        List<OnDeviceOpened> waiting = devicesOpening.get(id);
        if (waiting != null) {
            waiting.add(onDeviceOpened);
            return;
        }
        waiting = new ArrayList<>();
        waiting.add(onDeviceOpened);
        devicesOpening.put(id, waiting);
        midiManager.openDevice(info, device -> {
            if (device != null) devices.put(id, device);
            else if (listener != null) listener.onDeviceOpenFailed(info);
            for (OnDeviceOpened o : devicesOpening.remove(id)) o.onDeviceOpened(device);
        }, handler);
    }

    private void closeDevice(MidiDeviceInfo info) {
        closeDevicePorts(openedInputPorts, info);
        closeDevicePorts(openedOutputPorts, info);
        close(devices.remove(info.getId()));
    }

    private static <T extends Closeable> void closeDevicePorts(Map<MidiPortWrapper, T> ports, MidiDeviceInfo info) {
        for (MidiPortWrapper wrapper : new ArrayList<>(ports.keySet())) {
            if (wrapper.getDeviceInfo().equals(info)) close(ports.remove(wrapper));
        }
    }

    private static void closeAll(Iterable<? extends Closeable> closeables) {
        for (Closeable c : closeables) close(c);
    }

    private static void close(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException e) {
            Log.e("Volcano", "Volcano MidiConnectorService::close " + e.getMessage());
        }
    }
}

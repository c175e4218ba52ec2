/*
 * Builds a plain list screen in code, requests the Bluetooth and location permissions in onCreate,
 * and scans only between onResume and onPause. Each scan result, filtered on the MIDI service
 * UUID, is added once, and devices and adapter grow in the same order so a clicked position maps
 * to its device. Picking a row stops the scan and asks MidiManager to open the device. On success
 * the device joins the static list and the screen finishes; on failure a toast is shown and
 * scanning resumes.
 */
package net.raltenix.midiconnector;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.midi.MidiDevice;
import android.media.midi.MidiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists the Bluetooth LE MIDI devices found while it is in front; the one picked is opened with
 * MidiManager.openBluetoothDevice, so it joins the devices MidiManager reports.
 */
public class DeviceScanActivity extends Activity {

    // The MIDI service of the Bluetooth LE MIDI specification
    private static final ParcelUuid MIDI_SERVICE_UUID = ParcelUuid.fromString("03B80E5A-EDE8-4B33-A751-6CE34EC4C700");

    // A Bluetooth MIDI device stays in MidiManager's list while it is open, so these stay open.
    private static final List<MidiDevice> openedDevices = new ArrayList<>();

    /**
     * Kept parallel to adapter: entry i is the device that row i shows, which the click listener
     * relies on.
     */
    private final List<BluetoothDevice> devices = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    /**
     * Null whenever no scan is running, so stopScan does nothing the second time it is called.
     */
    private BluetoothLeScanner scanner = null;

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BluetoothDevice device = result.getDevice();
            // A device is reported many times during a scan; the contains check, which relies on
            // BluetoothDevice equality, keeps one row per device.
            if (!devices.contains(device)) {
                devices.add(device);
                // Falls back to the hardware address when the device advertises no name.
                adapter.add(device.getName() != null ? device.getName() : device.getAddress());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Bluetooth MIDI devices");
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView listView = new ListView(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> open(devices.get(position)));
        setContentView(listView);
        // The scan itself starts in onResume, which runs again once the permission dialog closes.
        if (!permissionsGranted()) requestPermissions(getPermissions(), 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (permissionsGranted()) startScan();
    }

    @Override
    protected void onPause() {
        stopScan();
        super.onPause();
    }

    private static String[] getPermissions() {
        // Scan results need the location permission too, as the manifest cannot say neverForLocation
        // with the resources it is built against (API 29)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // From Android 12 on, scanning and connecting have their own runtime permissions;
            // earlier versions need only fine location.
            return new String[] {Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION};
        }
        return new String[] {Manifest.permission.ACCESS_FINE_LOCATION};
    }

    private boolean permissionsGranted() {
        for (String permission : getPermissions()) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    private void startScan() {
        BluetoothAdapter bluetoothAdapter = ((BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // A missing or switched-off adapter stops here with a toast, and scanner stays null.
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            Toast.makeText(this, "Bluetooth is off", Toast.LENGTH_LONG).show();
            return;
        }
        scanner = bluetoothAdapter.getBluetoothLeScanner();
        ScanFilter filter = new ScanFilter.Builder().setServiceUuid(MIDI_SERVICE_UUID).build();
        scanner.startScan(Collections.singletonList(filter), new ScanSettings.Builder().build(), scanCallback);
    }

    private void stopScan() {
        if (scanner != null) scanner.stopScan(scanCallback);
        scanner = null;
    }

    private void open(final BluetoothDevice device) {
        // Scanning stops before the open request; if the open fails, it is restarted in the
        // callback.
        stopScan();
        MidiManager midiManager = (MidiManager) getSystemService(Context.MIDI_SERVICE);
        // The callback is posted to a main-looper handler, so the toast, finish and scan restart
        // all run on the UI thread.
        midiManager.openBluetoothDevice(device, midiDevice -> {
            // A null device means the open failed, and the user can then pick another row once
            // scanning resumes.
            if (midiDevice != null) {
                openedDevices.add(midiDevice);
                finish();
            } else {
                Toast.makeText(this, "Could not open " + device.getAddress(), Toast.LENGTH_LONG).show();
                startScan();
            }
        }, new Handler(Looper.getMainLooper()));
    }
}

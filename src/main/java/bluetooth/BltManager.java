/*
 * Wraps the default BluetoothAdapter behind one shared instance. initBltManager must run before
 * clickBlt or stopSearthBltDevice, because both dereference the adapter it stores. clickBlt turns
 * an action code into an enable, disable, discovery or discoverable request. registerBltReceiver
 * installs one BroadcastReceiver that turns found-device and bond-state broadcasts into calls on
 * the stored OnRegisterBltReceiver. unregisterReceiver removes that receiver, and registering
 * again replaces the old one first.
 */
package bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 蓝牙管理: the default BluetoothAdapter, the search, and a receiver that reports found devices
 * and bond-state changes to an OnRegisterBltReceiver.
 */
public class BltManager {

    /**
     * 蓝牙广播回调
     */
    public interface OnRegisterBltReceiver {
        // 搜索到设备
        void onBluetoothDevice(BluetoothDevice device);

        // 正在配对
        void onBltIng(BluetoothDevice device);

        // 配对完成
        void onBltEnd(BluetoothDevice device);

        // 取消配对 / 未配对
        void onBltNone(BluetoothDevice device);
    }

    /**
     * getInstance creates it on first use and then keeps returning it, so every caller shares the
     * adapter, callback and receiver fields.
     */
    private static BltManager bltManager;
    /**
     * Null until initBltManager runs. BluetoothAdapter.getDefaultAdapter also returns null on a
     * device without Bluetooth.
     */
    private BluetoothAdapter bluetoothAdapter;
    private OnRegisterBltReceiver onRegisterBltReceiver;
    /**
     * The receiver currently registered, or null. registerBltReceiver and unregisterReceiver use
     * it to remove the previous receiver.
     */
    private BroadcastReceiver searchDevices;

    private BltManager() {
    }

    public static BltManager getInstance() {
        if (bltManager == null) {
            bltManager = new BltManager();
        }
        return bltManager;
    }

    /**
     * 初始化: takes the device's default Bluetooth adapter.
     */
    public void initBltManager(Context context) {
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * Runs one of the BltContant actions.
     */
    public void clickBlt(Context context, int blue) {
        // Codes not listed here do nothing.
        switch (blue) {
            case BltContant.BLUE_TOOTH_OPEN:
                // 打开蓝牙
                if (!bluetoothAdapter.isEnabled()) {
                    bluetoothAdapter.enable();
                }
                break;
            case BltContant.BLUE_TOOTH_CLOSE:
                // 关闭蓝牙
                bluetoothAdapter.disable();
                break;
            case BltContant.BLUE_TOOTH_SEARTH:
                // 搜索设备: restart a search already running
                if (bluetoothAdapter.isDiscovering()) {
                    bluetoothAdapter.cancelDiscovery();
                }
                // Found devices arrive as ACTION_FOUND broadcasts, which reach onBluetoothDevice
                // only after registerBltReceiver has been called.
                bluetoothAdapter.startDiscovery();
                break;
            case BltContant.BLUE_TOOTH_MY_SEARTH:
                // 让本机可以被搜索到 (300 秒)
                Intent discoverable = new Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
                discoverable.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 300);
                context.startActivity(discoverable);
                break;
            case BltContant.BLUE_TOOTH_CLEAR:
                // 停止搜索
                stopSearthBltDevice();
                break;
        }
    }

    /**
     * Registers the receiver of ACTION_FOUND and ACTION_BOND_STATE_CHANGED; a receiver registered
     * by an earlier call is unregistered first.
     */
    public void registerBltReceiver(Context context, OnRegisterBltReceiver onRegisterBltReceiver) {
        this.onRegisterBltReceiver = onRegisterBltReceiver;
        // Without this step, each call would leave another receiver registered, and each found
        // device would be reported once per receiver.
        if (searchDevices != null) {
            try {
                context.unregisterReceiver(searchDevices);
            } catch (IllegalArgumentException e) {
                // registered with another context, or already gone
            }
        }
        // The callback is read through BltManager.this on each broadcast, so it is always the
        // listener from the latest registerBltReceiver call.
        searchDevices = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Both handled actions carry the device in EXTRA_DEVICE, so it is read once before
                // branching.
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                    BltManager.this.onRegisterBltReceiver.onBluetoothDevice(device);
                } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                    // A missing EXTRA_BOND_STATE defaults to BOND_NONE and is reported through
                    // onBltNone. Any other state value calls nothing.
                    int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE);
                    switch (bondState) {
                        case BluetoothDevice.BOND_BONDING:
                            BltManager.this.onRegisterBltReceiver.onBltIng(device);
                            break;
                        case BluetoothDevice.BOND_BONDED:
                            BltManager.this.onRegisterBltReceiver.onBltEnd(device);
                            break;
                        case BluetoothDevice.BOND_NONE:
                            BltManager.this.onRegisterBltReceiver.onBltNone(device);
                            break;
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        // The receiver is registered on the given context, so unregisterReceiver must be called
        // with that same context.
        context.registerReceiver(searchDevices, filter);
    }

    /**
     * 配对状态的文字
     */
    public String bltStatus(int bondState) {
        // For example, BOND_BONDING gives 正在连接, and any value other than the three bond states
        // gives 未知.
        switch (bondState) {
            case BluetoothDevice.BOND_BONDED:
                return "连接完成";
            case BluetoothDevice.BOND_BONDING:
                return "正在连接";
            case BluetoothDevice.BOND_NONE:
                return "未连接";
            default:
                return "未知";
        }
    }

    /**
     * 停止搜索
     */
    public void stopSearthBltDevice() {
        // Cancels only a running discovery; when idle, this does nothing.
        if (bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.cancelDiscovery();
        }
    }

    /**
     * Unregisters the receiver; throws IllegalArgumentException when it is not registered.
     */
    public void unregisterReceiver(Context context) {
        // The field is cleared before unregistering, so a later registerBltReceiver will not try
        // to remove this receiver again, even if this call throws.
        BroadcastReceiver receiver = searchDevices;
        searchDevices = null;
        context.unregisterReceiver(receiver);
    }
}

package bluetooth;

import java.util.UUID;

/**
 * Standard Bluetooth LE UUIDs of the heart-rate profile.
 */
public class BleDefinedUUIDs {

    /**
     * All three use the Bluetooth base UUID. Only the 16-bit number in the first group differs.
     */
    public static class Service {
        // 心率服务
        public static final UUID HEART_RATE = UUID.fromString("0000180d-0000-1000-8000-00805f9b34fb");
    }

    public static class Characteristic {
        // 心率测量值
        public static final UUID HEART_RATE_MEASUREMENT = UUID.fromString("00002a37-0000-1000-8000-00805f9b34fb");
    }

    public static class Descriptor {
        // Client Characteristic Configuration: written to turn notifications on
        public static final UUID CHAR_CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    }
}

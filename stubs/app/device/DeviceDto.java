// Stand-in for an internal piece of the Plotline in-app engagement SDK (not served here): the device description it reports.
package app.device;

public final class DeviceDto {
    public final int kind;
    public String id;
    public String version;
    public String name;
    public String type;
    public String label;
    /** The SDK's init identifiers (ConfigLoadTask copies them here). */
    public String apiKey;
    public String userId;
    public String deviceId;
    public String sessionId;
    public String locale;

    public DeviceDto(int kind) {
        this.kind = kind;
    }
}

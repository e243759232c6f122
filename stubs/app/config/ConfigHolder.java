// Stand-in for an internal piece of the Plotline in-app engagement SDK (not served here): the holder of its loaded configuration.
package app.config;

public final class ConfigHolder {
}

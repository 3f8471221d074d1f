/*
 * Writes toggle settings into a search config builder: it builds a fresh ToggleSettings from this
 * step's enabled flag and value, then sets it on the config.
 */
package unnamed;

public final class ConfigApplier implements ConfigStep {
    public final boolean enabled;
    public final int value;

    public ConfigApplier(int value, boolean enabled) {
        this.enabled = enabled;
        this.value = value;
    }

    @Override
    public final void configure(SearchConfigBuilder searchConfig) {
        int i = ConfigRegistry.VALUE;
        LiteBuilder builder = ToggleSettings.newBuilder();
        boolean current = ((ToggleSettings) builder.instance).getEnabled();
        boolean enabled = this.enabled;
        // The enabled flag is written only when it differs from the fresh builder's value.
        if (current != enabled) {
            builder.copyOnWrite();
            ((ToggleSettings) builder.instance).setEnabled(enabled);
        }
        int value = this.value;
        // copyOnWrite is called before each change to a builder's instance.
        builder.copyOnWrite();
        ((ToggleSettings) builder.instance).setValue(value);
        ToggleSettings settings = (ToggleSettings) builder.build();
        searchConfig.copyOnWrite();
        ((SearchConfig) searchConfig.instance).setToggleSettings(settings);
    }
}

/*
 * Singleton ValueSupplier whose supply call reads ConfigProvider's configuration values and
 * returns their flag value each time.
 */
package app.support;

import config.ConfigProvider;

public final class ProviderFlagSupplier implements ValueSupplier {
    public static final ProviderFlagSupplier INSTANCE = new ProviderFlagSupplier();

    @Override
    public final Object supply() {
        Flag<Long> flag = Flags.LONG_FLAG;
        return ConfigProvider.INSTANCE.configValues.get().flagValue();
    }
}

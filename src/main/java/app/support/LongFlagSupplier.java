/*
 * Singleton ValueSupplier that returns FlagProvider's current long flag value each time supply is
 * called.
 */
package app.support;

import config.FlagProvider;

public final class LongFlagSupplier implements ValueSupplier {
    public static final LongFlagSupplier INSTANCE = new LongFlagSupplier();

    @Override
    public final Object supply() {
        Flag<Long> flag = Flags.LONG_FLAG;
        return FlagProvider.INSTANCE.flags().longFlag();
    }
}

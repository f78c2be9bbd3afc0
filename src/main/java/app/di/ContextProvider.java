/*
 * Static provider that returns the context held by a ContextModule, throwing NullPointerException
 * rather than returning null.
 */
package app.di;

import android.content.Context;

import java.util.Objects;

import app.module.ContextModule;

import app.provider.ProviderFactory;

public final class ContextProvider implements ProviderFactory {

  public static Context provideContext(ContextModule instance) {
    Context context = instance.context;
    Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
    return context;
  }
}

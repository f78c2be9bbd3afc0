/*
 * Static provider that gets the Application from a ContextModule's context through
 * ProductImagesModule, and throws NullPointerException if that lookup yields null.
 */
package app.di;

import android.app.Application;

import app.product.images.ProductImagesModule;

import java.util.Objects;

import app.module.ContextModule;

import app.provider.ProviderFactory;

public final class ApplicationProvider implements ProviderFactory {

  public static Application provideApplication(ContextModule instance) {
    Application application = ProductImagesModule.getApplication(instance.context);
    Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
    return application;
  }
}

/*
 * Runnable that installs a link listener into the callbacks of the core's container.
 */
package app.support.search;

import execution.ExecutionContext;
import app.init.Core;
import app.support.sdk.SdkRegistry;

import java.util.Objects;

public final class ListenerAssigner implements Runnable {
  public final SupportPlugin.LinkListener listener;

  public ListenerAssigner(final SupportPlugin.LinkListener listener_) {
    listener = listener_;
  }

  @Override
  public void run() {
    final SupportPlugin.LinkListener listener_ = listener;
    final ExecutionContext context = ((Core) SdkRegistry.core).container;
    // A missing container throws NullPointerException here. A null listener leaves the current one
    // in place instead of clearing it.
    Objects.requireNonNull(context);
    if (listener_ != null) {
      context.callbacks.linkListener = listener_;
    }
  }
}

package app.support.sdk;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

import platform.ConversationApi;

/**
 * Process-wide state of the support SDK: the Core and API built by the first install, the
 * application context, and whether install was called and has completed.
 */
public final class SdkRegistry {
    public static final Object lock = new Object();
    /** The app.init.Core (a SupportCore) built by SupportPlugin.install. */
    public static volatile Object core;
    public static volatile ConversationApi conversationApi;
    public static volatile Context appContext;
    public static final AtomicBoolean installCalled = new AtomicBoolean(false);
    /** Set by SupportInitializer.initialize once the SDK can be used. */
    public static final AtomicBoolean installed = new AtomicBoolean(false);

    /** Install was called with valid arguments: its tasks run on the worker before any later one. */
    public static boolean isInstalled() {
        return installCalled.get();
    }
}

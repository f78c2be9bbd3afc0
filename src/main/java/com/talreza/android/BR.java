package com.talreza.android;

/**
 * Binding variable ids of the app module, as data binding generates them (only the ones the
 * bindings read).
 */
public class BR {
  public static final int _all = 0;

  public static final int viewModel = 24;
}

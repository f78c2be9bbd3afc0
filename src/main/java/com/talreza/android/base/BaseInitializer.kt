package com.talreza.android.base

import android.content.Context
import androidx.startup.Initializer

/**
 * Base of the app's startup initializers. Subclasses call super.create first, then fill their
 * fields through the application's entry point and return the service they built.
 */
abstract class BaseInitializer : Initializer<Any> {
    override fun create(context: Context): Any = Unit
}

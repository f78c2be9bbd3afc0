/*
 * Generated component type that exposes only the Editor2DInjector hook.
 */
package app.base;

import app.editor.ui.Editor2DInjector;

import dagger.hilt.internal.GeneratedComponent;

public abstract class BaseMenuHost implements Editor2DInjector, GeneratedComponent {
}

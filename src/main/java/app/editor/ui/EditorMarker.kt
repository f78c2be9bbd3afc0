/*
 * An empty marker interface with no members for implementers to provide.
 */
package app.editor.ui

interface EditorMarker

/*
 * Declares EditorCallback, an interface with no members.
 */
package app.editor.ui

interface EditorCallback

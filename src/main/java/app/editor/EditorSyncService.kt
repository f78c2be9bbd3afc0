package app.editor

/**
 * Upload of local designs started at launch by EditorSyncServiceInitializer.
 */
interface EditorSyncService

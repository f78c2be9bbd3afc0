package app.converter

/**
 * The kind of object AppUtil.createStrategy hands out (ObjectRenderer or DesignService). Nothing
 * in the app calls createStrategy, so the kind has no members of its own.
 */
interface DateConverter

/*
 * Holds one benefit entry as a plain title and subtitle pair.
 */
package app.benefits

data class Benefit(val title: String, @JvmField val subtitle: String)

/*
 * Line callback that stores the regex's first captured number in a shared IntRef when it is above
 * 1024.
 */
package storage

import kotlin.jvm.internal.Ref

class BufferSizeParser(
    private val bufferSizeRegex: Regex,
    private val requiredBufferSize: Ref.IntRef
) : (String) -> Unit {
    override fun invoke(line: String) {
        val match = bufferSizeRegex.find(line, 0)
        if (match != null) {
            val size = match.groupValues[1].toInt()
            // Example: 2048 is stored, while 1024 or 512 is ignored, and each later qualifying
            // line overwrites the stored value.
            if (size > 1024) {
                requiredBufferSize.element = size
            }
        }
    }
}

package hc

/**
 * A width x height grid of bytes, array[y][x].
 */
class ByteMatrix(val width: Int, val height: Int) {
    val array: Array<ByteArray> = Array(height) { ByteArray(width) }
}

package app.base

import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a boolean-returning function as a condition.
 *
 * Two wrappers are equal when they wrap the same function.
 */
class FunctionWrapper(
  val block: () -> Boolean,
  val variant: Int,
) : s1.c_2.a_2, FunctionAdapter {

  override fun getFunctionDelegate(): Function<*> = block

  // Evaluates the wrapped function.
  override fun b(): Boolean = block()

  override fun equals(other: Any?): Boolean {
    if (other !is s1.c_2.a_2 || other !is FunctionAdapter) return false
    // Compares only the wrapped functions, so wrappers that differ only in variant are equal and
    // share a hash code.
    return getFunctionDelegate() == other.getFunctionDelegate()
  }

  override fun hashCode(): Int = getFunctionDelegate().hashCode()
}

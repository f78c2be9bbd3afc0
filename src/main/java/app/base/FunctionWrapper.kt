package app.base

import androidx.navigation.ui.AppBarConfiguration
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a boolean-returning function as a condition.
 *
 * Two wrappers are equal when they wrap the same function.
 */
class FunctionWrapper(
  val block: () -> Boolean,
  val variant: Int,
) : AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {

  override fun getFunctionDelegate(): Function<*> = block

  // Evaluates the wrapped function.
  override fun onNavigateUp(): Boolean = block()

  override fun equals(other: Any?): Boolean {
    if (other !is AppBarConfiguration.OnNavigateUpListener || other !is FunctionAdapter) return false
    // Compares only the wrapped functions, so wrappers that differ only in variant are equal and
    // share a hash code.
    return getFunctionDelegate() == other.getFunctionDelegate()
  }

  override fun hashCode(): Int = getFunctionDelegate().hashCode()
}

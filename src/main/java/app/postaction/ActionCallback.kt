package app.postaction

import java.io.Serializable

/**
 * Interface representing an action callback.
 * Implement this interface to define custom actions.
 */
fun interface ActionCallback : Serializable {
  /**
   * This method should encapsulate the logic that needs to be executed when this callback is invoked.
   */
  fun invoke()
}

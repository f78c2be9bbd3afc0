package app.postaction

/**
 * Interface representing a store for pending actions.
 * Implement this interface to store and manage pending actions.
 */
interface PendingActionStore {
  /**
   * Holds at most one action; assigning a new one replaces the previous.
   */
  var action: ActionCallback?
  fun clear()
}

package app.postaction

/**
 * Implementation of the [PendingActionStore] interface.
 * Responsible for storing and managing pending actions.
 */
class PendingActionStoreImpl : PendingActionStore {

  /**
   * Null means there is no pending action to run.
   */
  override var action: ActionCallback? = null

  override fun clear() {
    action = null
  }
}

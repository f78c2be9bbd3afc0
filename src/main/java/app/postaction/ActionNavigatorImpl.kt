package app.postaction

import com.talreza.android.base.navigation.postAction.PostActionType

/**
 * Implementation of the [ActionNavigator] interface.
 * Stores the action as pending in the delegate store.
 */
class ActionNavigatorImpl(val delegate: PendingActionStore) : ActionNavigator, PendingActionStore by delegate {

  /**
   * Stores the provided action callback as the pending action.
   *
   * @param action The action callback to store.
   * @param postActionType The type of post-action navigation required.
   */
  override fun navigate(action: ActionCallback, postActionType: PostActionType) {
    // Replaces any earlier pending action. The write goes through to delegate.
    this.action = action
  }

  /**
   * Same object that delegation writes to, so readers of store see the action set by navigate.
   */
  override val store: PendingActionStore
    get() = delegate
}

package app.postaction

import com.talreza.android.base.navigation.postAction.PostActionType

/**
 * Interface representing a navigator for action callbacks.
 * Implement this interface to navigate to post-action screens or handle post-action logic.
 */
interface ActionNavigator {
  /**
   * Holds the pending action until a successful post-action result runs it and then clears it.
   */
  val store: PendingActionStore

  /**
   * Navigate based on the provided action callback and post-action type.
   *
   * @param action The action callback containing the screen to navigate to.
   * @param postActionType The type of post-action navigation required.
   */
  fun navigate(action: ActionCallback, postActionType: PostActionType)
}

/*
 * Runs a stored pending action once a navigation back stack entry reports success through its
 * SavedStateHandle. collectPostAction watches one key and keeps collecting, so callers stay
 * suspended until their scope is cancelled; the two Fragment helpers pick the previous or current
 * entry and do nothing when there is none, and getSavedStateHandle returns the current entry's
 * handle or null.
 */
package app.postaction

import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController
import com.talreza.android.base.navigation.postAction.PostAction
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChangedBy

/**
 * Collects from the back stack entry's SavedStateHandle and runs the pending action on success.
 */
suspend fun collectPostAction(
  backStackEntry: NavBackStackEntry,
  key: String,
  store: PendingActionStore,
) {
  val savedStateHandle = backStackEntry.savedStateHandle
  // An unset key starts as PostAction(false); consecutive equal values are skipped, and each
  // success runs the stored action, if any, then clears the store.
  savedStateHandle.getStateFlow(key, PostAction(false))
    .distinctUntilChangedBy { it }
    .collect { postAction ->
      if (postAction.success) {
        store.action?.invoke()
        store.clear()
      }
    }
}

/**
 * Collects from the previous back stack entry's SavedStateHandle
 */
suspend fun Fragment.collectPostActionFromPrevious(
  actionKey: String,
  store: PendingActionStore,
) {
  val backStackEntry = findNavController().previousBackStackEntry
  if (backStackEntry != null) {
    collectPostAction(backStackEntry, actionKey, store)
  }
}

/**
 * Collects from the current back stack entry's SavedStateHandle
 */
suspend fun Fragment.collectPostActionFromCurrent(
  actionKey: String,
  store: PendingActionStore,
) {
  val backStackEntry = findNavController().currentBackStackEntry
  if (backStackEntry != null) {
    collectPostAction(backStackEntry, actionKey, store)
  }
}

fun Fragment.getSavedStateHandle(): SavedStateHandle? {
  val backStackEntry = findNavController().currentBackStackEntry
  return backStackEntry?.savedStateHandle
}

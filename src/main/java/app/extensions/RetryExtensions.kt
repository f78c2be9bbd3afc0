package app.extensions

import kotlinx.coroutines.delay

/**
* Retries a [condition] while the [preAction] returns true
* @param preAction The pre action to be executed
* @param delayMillis The delay between each retry
* @param condition The condition to be checked
* @return true if the condition is met, false if [preAction] returns false
*/
suspend fun retryingWhile(
    preAction: suspend () -> Boolean,
    delayMillis: Long,
    condition: suspend () -> Boolean,
): Boolean {
    // preAction gates every check, including the first.
    if (!preAction()) return false
    var result = condition()
    // No attempt limit: this loops until the condition holds or preAction fails.
    while (!result) {
        delay(delayMillis) // delay before next check
        if (!preAction()) return false
        result = condition()
    }
    return true
}

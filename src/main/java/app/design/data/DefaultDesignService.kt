/*
 * On construction, launches a coroutine that collects the user repository's currentUser flow and
 * passes each non-null emission to the design repository's replaceDesign, skipping nulls.
 */
package app.design.data

import app.user.UserRepository
import design.DesignService
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DefaultDesignService(
    val dataSource: UserRepository,
    val repository: DesignRepository,
) : DesignService {
    init {
        GlobalScope.launch {
            dataSource
                .currentUser()
                .collect {
                    if (it != null)
                        repository.replaceDesign(it)
                }
        }
    }
}

/*
 * Acts as a suspend function of CoroutineScope whose call awaits the wrapped Deferred and discards
 * its Boolean.
 */
package app.click

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

class SuspendFlagAction(
    val deferred: Deferred<Boolean>
) : suspend (CoroutineScope) -> Unit {

    // The block that launch runs.
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        deferred.await()
    }
}

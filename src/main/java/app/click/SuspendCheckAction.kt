/*
 * Suspends until the wrapped Deferred finishes and ignores its Boolean. If the Deferred failed,
 * await rethrows its exception.
 */
package app.click

import kotlinx.coroutines.Deferred

class SuspendCheckAction(
    val deferred: Deferred<Boolean>
) {

    suspend fun run() {
        deferred.await()
    }
}

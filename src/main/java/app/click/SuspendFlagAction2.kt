/*
 * Suspends until the Deferred completes, discarding its Boolean and rethrowing its failure.
 */
package app.click

import kotlinx.coroutines.Deferred

suspend fun SuspendFlagAction2(flow: Deferred<Boolean>) {
    flow.await()
}

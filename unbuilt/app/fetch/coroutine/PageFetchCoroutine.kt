/*
 * Adds a suspend extension that hands a page request to the receiver's movieService and returns
 * its string result.
 */
package app.fetch.coroutine

import service.PageService
import topics.PageRequest

suspend fun MovieFetchCoroutine.fetchPage(
  request: PageRequest
): String {
  return movieService.fetch(request)
}

/*
 * Fetches Topics API results and returns them in PageService's form. getTopics passes the call to
 * fetchTopics. fetchTopics builds the request through the overridable buildRequest, then suspends
 * on the callback-based TopicsManager.getTopics. It copies each topic's id and both versions into
 * a Topic2 list wrapped in a FetchHolder.
 */
package topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import androidx.core.os.asOutcomeReceiver
import d6.PageService
import java.util.concurrent.Executor
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class TopicsFetcher(val topicsManager: TopicsManager) : PageService() {

    private suspend fun fetchTopics(request: PageRequest): FetchHolder {
        val topicsRequest = buildRequest(request)
        // asOutcomeReceiver resumes the coroutine with the response or throws the error. The
        // inline Executor runs the callback on whichever thread delivers it.
        val response = suspendCancellableCoroutine<GetTopicsResponse> { continuation ->
            topicsManager.getTopics(
                topicsRequest,
                Executor { it.run() },
                continuation.asOutcomeReceiver()
            )
        }
        // An empty topics response yields a FetchHolder holding an empty list.
        val topicList = ArrayList<Topic2>()
        response.topics.forEach {
            val taxonomyVersion = it.taxonomyVersion
            val modelVersion = it.modelVersion
            val topicId = it.topicId
            topicList.add(
                Topic2(
                    topicId = topicId,
                    taxonomyVersion = taxonomyVersion,
                    modelVersion = modelVersion
                )
            )
        }
        return FetchHolder(items = topicList)
    }

    override suspend fun getTopics(request: PageRequest): FetchHolder {
        return fetchTopics(request)
    }

    open fun buildRequest(request: PageRequest): GetTopicsRequest {
        return GetTopicsRequest.Builder().setAdsSdkName(request.adsSdkName).build()
    }
}

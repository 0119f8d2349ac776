/*
 * Exposes the suspending TopicsManager.getTopics to Java callers as a Guava ListenableFuture.
 */
package app.topics

import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest
import androidx.privacysandbox.ads.adservices.topics.GetTopicsResponse
import androidx.privacysandbox.ads.adservices.topics.TopicsManager
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.guava.asListenableFuture

abstract class TopicsManagerFutures {

    class Api33Ext4JavaImpl(val topicsManager: TopicsManager) :
        TopicsManagerFutures() {

            fun getTopicsAsync(request: GetTopicsRequest)
            : ListenableFuture<GetTopicsResponse> {
                // Each call starts getTopics in a new scope on the main dispatcher and returns it
                // as a future that completes with the response or with the exception getTopics
                // throws; the scope is not kept anywhere.
                return CoroutineScope(Dispatchers.Main)
                    .async { topicsManager.getTopics(request) }
                    .asListenableFuture()
            }

    }

}

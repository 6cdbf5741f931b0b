// Stand-in for the push SDK's topic repository (data.TopicRepository in app/push/ComponentFactory.java).
package data;

import http.HttpClient;
import kotlinx.coroutines.CoroutineDispatcher;
import logs.LogHub;
import storage.PushStorage;

public final class TopicRepository {

    public TopicRepository(HttpClient httpClient, CoroutineDispatcher dispatcher, PushStorage pushStorage, LogHub logger) {
    }
}

/*
 * Requests the connection config from the backend with the common parameters and emits the single
 * result to the given collector.
 */
package server

import app.api.ApiClient

import com.example.data.bean.ConXrBean

import kotlinx.coroutines.flow.FlowCollector

class ConRequestCoroutine {

    suspend fun run(collector: FlowCollector<ConXrBean>) {
        val conXrBean = ApiClient.createService(false).postConXr(ApiClient.commonParams())
        collector.emit(conXrBean)
    }
}

/*
 * Declares three suspending POST calls whose map bodies Moshi serializes to JSON and whose
 * responses it parses into the return types.
 */
package app.api

import com.example.data.bean.ConXrBean
import com.example.data.bean.SerALBean
import retrofit2.http.Body
import retrofit2.http.POST

@JvmSuppressWildcards
interface RetrofitApi {

    @POST("/O/BrbR3EpoS")
    suspend fun postConXr(@Body body: Map<String, Any?>): ConXrBean

    @POST("/cN/t34t/x/OiQR3EpoS")
    suspend fun postSerAl(@Body body: Map<String, Any?>): SerALBean

    @POST("/be/y5k/Ea5R3EpoS/0u")
    suspend fun postData(@Body body: Map<String, Any?>): Any

}

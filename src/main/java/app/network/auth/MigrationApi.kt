/*
 * Declares one GET endpoint that sends a token and a user id as query parameters and parses a
 * RefreshOldTokenResponse.
 */
package app.network.auth

import com.fenrolor.cherry.network.model.RefreshOldTokenResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface MigrationApi {
    @GET("migration-preparation")
    fun getMigrationPreparation(
        @Query("token") token: String,
        @Query("userId") userId: String,
    ): Call<RefreshOldTokenResponse>
}

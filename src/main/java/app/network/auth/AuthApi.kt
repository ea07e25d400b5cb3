/*
 * Declares the Retrofit endpoints for account creation, sign-in and token handling. Each sign-in
 * and registration route answers with AuthResponse, while logout declares Call<Unit> and so
 * expects no body to use. Nothing runs here: callers execute or enqueue the returned Call
 * themselves.
 */
package app.network.auth

import com.fenrolor.cherry.network.model.AuthResponse
import com.fenrolor.cherry.network.model.FacebookLogInRequest
import com.fenrolor.cherry.network.model.GetTokensRequest
import com.fenrolor.cherry.network.model.GoogleSignInRequest
import com.fenrolor.cherry.network.model.LoginAnonymouslyRequest
import com.fenrolor.cherry.network.model.LoginWithOldAppTokenRequest
import com.fenrolor.cherry.network.model.RegisterUserRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Paths are relative to the base URL this interface is built with; each call returns Call wrapping
 * the parsed response type.
 */
interface AuthApi {
    @POST("users")
    fun registerUser(
        @Body body: RegisterUserRequest,
    ): Call<AuthResponse>

    @POST("token/get")
    fun getTokens(
        @Body body: GetTokensRequest,
    ): Call<AuthResponse>

    @POST("token/device-id-get")
    //login anonymously
    fun loginAnonymously(
        @Body body: LoginAnonymouslyRequest,
    ): Call<AuthResponse>

    @POST("facebook/login")
    //login with facebook
    fun facebookLogin(
        @Body body: FacebookLogInRequest,
    ): Call<AuthResponse>

    /**
     * The from-anonymous routes send the current refresh token in the x-refresh-token header along
     * with the new credentials, so the caller must already hold an anonymous session's token.
     */
    @POST("users/from-anonymous")
    fun registerUserFromAnonymous(
        @Header("x-refresh-token") refreshToken: String,
        @Body body: RegisterUserRequest,
    ): Call<AuthResponse>

    @POST("google/login")
    //login with google
    fun googleLogin(
        @Body body: GoogleSignInRequest,
    ): Call<AuthResponse>

    @POST("google/from-anonymous")
    fun googleFromAnonymous(
        @Header("x-refresh-token") refreshToken: String,
        @Body body: GoogleSignInRequest,
    ): Call<AuthResponse>

    @POST("facebook/from-anonymous")
    fun facebookFromAnonymous(
        @Header("x-refresh-token") refreshToken: String,
        @Body body: FacebookLogInRequest,
    ): Call<AuthResponse>

    /**
     * Logout sends only the refresh token header and no request body.
     */
    @POST("token/logout")
    fun logout(
        @Header("x-refresh-token") refreshToken: String,
    ): Call<Unit>

    /**
     * Exchanges the token carried in LoginWithOldAppTokenRequest for a new AuthResponse, like the
     * other sign-in routes.
     */
    @POST("token/get-with-pd-token")
    fun loginWithOldAppToken(
        @Body body: LoginWithOldAppTokenRequest,
    ): Call<AuthResponse>
}

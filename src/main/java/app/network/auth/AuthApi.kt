package app.network.auth

import com.fenrolor.cherry.network.model.AuthResponse
import com.fenrolor.cherry.network.model.FacebookLogInRequest
import com.fenrolor.cherry.network.model.GetTokensRequest
import com.fenrolor.cherry.network.model.GoogleSignInRequest
import com.fenrolor.cherry.network.model.LoginAnonymouslyRequest
import com.fenrolor.cherry.network.model.LoginWithOldAppTokenRequest
import com.fenrolor.cherry.network.model.RegisterUserRequest
import retrofit2.Call as h_2
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Paths are relative to the base URL this interface is built with; each call returns h_2 wrapping
 * the parsed response type.
 */
interface AuthApi {
    @POST("users")
    fun registerUser(
        @Body body: RegisterUserRequest,
    ): h_2<AuthResponse>

    @POST("token/get")
    fun getTokens(
        @Body body: GetTokensRequest,
    ): h_2<AuthResponse>

    @POST("token/device-id-get")
    //login anonymously
    fun loginAnonymously(
        @Body body: LoginAnonymouslyRequest,
    ): h_2<AuthResponse>

    @POST("facebook/login")
    //login with facebook
    fun facebookLogin(
        @Body body: FacebookLogInRequest,
    ): h_2<AuthResponse>

    /**
     * Unlike registerUser, this sends the current refresh token in the x-refresh-token header
     * along with the same request body.
     */
    @POST("users/from-anonymous")
    fun registerUserFromAnonymous(
        @Header("x-refresh-token") refreshToken: String,
        @Body body: RegisterUserRequest,
    ): h_2<AuthResponse>

    @POST("google/login")
    //login with google
    fun googleLogin(
        @Body body: GoogleSignInRequest,
    ): h_2<AuthResponse>

    /**
     * Same pattern as registerUserFromAnonymous: the refresh token header plus the usual Google
     * sign-in body.
     */
    @POST("google/from-anonymous")
    fun googleFromAnonymous(
        @Header("x-refresh-token") refreshToken: String,
        @Body body: GoogleSignInRequest,
    ): h_2<AuthResponse>

    @POST("facebook/from-anonymous")
    fun facebookFromAnonymous(
        @Header("x-refresh-token") refreshToken: String,
        @Body body: FacebookLogInRequest,
    ): h_2<AuthResponse>

    /**
     * No request body is sent; only the refresh token header goes out, and Unit means no response
     * body is read.
     */
    @POST("token/logout")
    fun logout(
        @Header("x-refresh-token") refreshToken: String,
    ): h_2<Unit>

    @POST("token/get-with-pd-token")
    fun loginWithOldAppToken(
        @Body body: LoginWithOldAppTokenRequest,
    ): h_2<AuthResponse>
}

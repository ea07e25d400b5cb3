package app.mapper

import com.fenrolor.cherry.network.model.AuthResponse
import com.fenrolor.pdcore.repository.model.User
import okhttp3.Headers

/**
 * The sign-in server sends the user in the body and the Firebase tokens in the headers: the custom
 * token for Firebase sign-in under x-access-token, the refresh token under x-refresh-token (the
 * header the from-anonymous and logout calls send back).
 */
fun AuthResponse.toUser(headers: Headers): User = User(
    id = id,
    name = name,
    email = email,
    emailValidated = emailValidated,
    deviceId = deviceId,
    firebaseAccessToken = headers["x-access-token"]!!,
    firebaseRefreshToken = headers["x-refresh-token"]!!,
)

package app.auth

/**
 * How a user of the old app is carried over. InitialViewModel branches on the ordinal: LOCAL,
 * SERVER_INTERVENTION (migrate), NOT_NEEDED, FACEBOOK_LOGIN (restore).
 */
enum class MigrationType {
    LOCAL,
    SERVER_INTERVENTION,
    NOT_NEEDED,
    FACEBOOK_LOGIN,
}

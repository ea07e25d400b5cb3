package app.network

/**
 * The client that coreModule serves as a factory (a new one for every lookup).
 */
interface NetworkClient

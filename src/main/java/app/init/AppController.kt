package app.init

/**
 * The application object as the repositories see it; AuthRepositoryImpl restarts the app through
 * it after a logout.
 */
interface AppController

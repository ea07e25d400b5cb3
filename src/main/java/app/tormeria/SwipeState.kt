package app.tormeria

/**
 * Where a swiped cycle log row is animated to: open shows the action behind it, close hides it.
 */
enum class SwipeState {
    OPEN,
    CLOSE
}

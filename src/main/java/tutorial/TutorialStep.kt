package tutorial

/**
 * The steps of the tutorial, in the order the action button walks through them.
 */
enum class TutorialStep {
    PERIOD_TRACKING,
    FERTILE_WINDOW,
    SIDE_STEP,
}

package tutorial

/**
 * The steps of the tutorial, in the order the action button walks through them.
 */
enum class MeasurementType {
    PERIOD_TRACKING,
    FERTILE_WINDOW,
    SIDE_STEP,
}

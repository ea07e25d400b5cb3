package grid

/**
 * The info categories: shown as a header with the category's picture and a grid of items.
 */
object InfoItems {
    val categoryIds = listOf("beauty", "health", "podcast", "nutrition", "mind", "workouts")
}

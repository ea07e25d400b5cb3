/*
 * Records cached insight ids together with the LocalDate string of the day they were saved.
 */
package app.content.firebase

data class InsightsCacheData(
    val date: String,
    val insightIds: List<String>
)

package app.home

/**
 * The day entries home can open a logging dialog for (HomeFragment.openEntryDialog).
 */
enum class EntryType {
    SYMPTOMS,
    TEMPERATURE,
    WEIGHT
}

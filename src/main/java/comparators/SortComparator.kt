package comparators

import com.fenrolor.pdcore.repository.model.Pregnancy

/**
 * Orders the health settings' past pregnancies, newest start first. kind is 6 for that list.
 */
class SortComparator(private val kind: Int) : Comparator<Pregnancy?> {
    override fun compare(a: Pregnancy?, b: Pregnancy?): Int = compareValues(b?.startDate, a?.startDate)
}

/*
 * Turns a nullable holiday offer into a non-null one by substituting HolidayOffer.empty for null.
 */
package app.home

import com.fenrolor.pdcore.viewmodel.HolidayOffer

class OfferOrEmptyMapper : Function1<HolidayOffer?, HolidayOffer> {
    companion object {
        val instance = OfferOrEmptyMapper()
    }

    override fun invoke(offer: HolidayOffer?): HolidayOffer = offer ?: HolidayOffer.empty
}

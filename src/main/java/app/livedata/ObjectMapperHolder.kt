package app.livedata

import com.fasterxml.jackson.databind.ObjectMapper

/**
 * The one Jackson mapper that turns models into the maps written to the Realtime Database.
 */
object ObjectMapperHolder {
    @JvmField
    val mapper = ObjectMapper()
}

package app.livedata

import com.fasterxml.jackson.core.type.TypeReference

/**
 * Jackson's target type for a model converted to a string-keyed map.
 */
class MapTypeReference : TypeReference<Map<String, Any?>>()

/*
 * Reads a numeric JSON token as milliseconds since the epoch and wraps it in java.sql.Timestamp,
 * matching TimestampSerializer. getLongValue throws when the token is not numeric or does not fit
 * in a long.
 */
package app.json.date;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.exc.InputCoercionException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

public final class TimestampDeserializer extends JsonDeserializer {

    @Override
    public Object deserialize(final JsonParser jp, final DeserializationContext ctxt)
            throws IOException, JsonParseException, InputCoercionException {
        return new java.sql.Timestamp(jp.getLongValue());
    }
}

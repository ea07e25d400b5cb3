/*
 * Writes a Timestamp as its epoch-millisecond number, the form TimestampDeserializer reads;
 * nanoseconds finer than a millisecond are not kept.
 */
package app.json.date;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.sql.Timestamp;

public final class TimestampSerializer extends JsonSerializer {
    @Override
    public void serialize(final Object value, final JsonGenerator gen,
            final SerializerProvider serializers) throws IOException {
        final Timestamp ts = (Timestamp) value;
        gen.writeNumber(ts.getTime());
    }
}

/*
 * Writes a java.sql.Date as a string in the full timestamp pattern that SqlDateDeserializer tries
 * first. It formats under LOCK because the shared SimpleDateFormat is not thread-safe.
 */
package app.json.date;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.text.SimpleDateFormat;

public final class SqlDateSerializer extends JsonSerializer {

    public static final SimpleDateFormat ISO_DATE_FORMAT;

    public static final Object LOCK = new Object();

    static {
        ISO_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
    }

    @Override
    public void serialize(final Object object, final JsonGenerator jgen,
            final SerializerProvider provider) throws IOException {
        // Any value that is not a java.sql.Date fails this cast with ClassCastException.
        final java.sql.Date date = (java.sql.Date) object;
        synchronized (LOCK) {
            jgen.writeString(ISO_DATE_FORMAT.format(date));
        }
    }
}

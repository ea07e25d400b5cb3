/*
 * Writes a java.sql.Time as an HH:mm:ss string, the form TimeDeserializer reads back; the date
 * part and milliseconds are dropped.
 */
package app.json.date;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.sql.Time;
import java.text.SimpleDateFormat;

public final class TimeSerializer extends JsonSerializer {
    public static final SimpleDateFormat TIME_FORMAT;

    public static final Object LOCK = new Object();

    @Override
    public void serialize(final Object object, final JsonGenerator jgen,
            final SerializerProvider provider) throws IOException {
        final Time time = (Time) object;
        synchronized (LOCK) {
            jgen.writeString(TIME_FORMAT.format(time));
        }
    }

    static {
        // Runs at class initialization, so the formatter exists before serialize can be called,
        // even though the block comes after it.
        TIME_FORMAT = new SimpleDateFormat("HH:mm:ss");
    }
}

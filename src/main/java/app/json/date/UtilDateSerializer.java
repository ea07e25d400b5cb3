/*
 * Formats a java.util.Date in the same pattern UtilDateDeserializer parses, so values written here
 * read back to the same second; milliseconds are dropped.
 */
package app.json.date;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.SimpleTimeZone;

/**
 * Writes dates in UTC; the shared format is only used under a lock.
 */
public final class UtilDateSerializer extends JsonSerializer {
    public static final SimpleDateFormat ISO_DATE_FORMAT;

    public static final Object LOCK = new Object();

    @Override
    public void serialize(final Object object, final JsonGenerator jgen,
            final SerializerProvider provider) throws IOException {
        // Anything that is not a java.util.Date fails this cast with ClassCastException.
        final java.util.Date date = (java.util.Date) object;
        synchronized (LOCK) {
            jgen.writeString(ISO_DATE_FORMAT.format(date));
        }
    }

    static {
        final SimpleTimeZone timeZone = new SimpleTimeZone(0, "UTC");
        ISO_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        // Setting UTC makes the literal Z in the output true of the written time.
        ISO_DATE_FORMAT.setTimeZone(timeZone);
    }
}

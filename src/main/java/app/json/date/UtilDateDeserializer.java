/*
 * Reads JSON text in the yyyy-MM-dd'T'HH:mm:ss'Z' pattern into java.util.Date, and returns null
 * after logging when the text does not match.
 */
package app.json.date;

import timber.log.Timber;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.SimpleTimeZone;

/**
 * Parses dates in UTC; the shared format is only used under a lock.
 */
public final class UtilDateDeserializer extends JsonDeserializer {
    public static final SimpleDateFormat ISO_DATE_FORMAT;

    public static final Object LOCK = new Object();

    @Override
    public Object deserialize(final JsonParser jp, final DeserializationContext ctxt)
            throws IOException {
        synchronized (LOCK) {
            Date date = null;
            try {
                // The trailing Z must appear literally, so text with fractional seconds or a
                // numeric offset such as +01:00 fails at that point and yields null.
                date = ISO_DATE_FORMAT.parse(jp.getText());
            } catch (final ParseException e) {
                Timber.e(e, e.getMessage(), new Object[0]);
            }
            return date;
        }
    }

    static {
        final SimpleTimeZone timeZone = new SimpleTimeZone(0, "UTC");
        ISO_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        // Setting UTC gives the literal Z its meaning; without it, the same text would be read in
        // the default zone.
        ISO_DATE_FORMAT.setTimeZone(timeZone);
    }
}

/*
 * Parses JSON text such as 12:30:05 into java.sql.Time with a shared HH:mm:ss formatter guarded by
 * LOCK. On a parse failure it logs and returns null.
 */
package app.json.date;

import timber.log.Timber;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class TimeDeserializer extends JsonDeserializer {

    public static final SimpleDateFormat TIME_FORMAT;

    public static final Object LOCK = new Object();

    static {
        TIME_FORMAT = new SimpleDateFormat("HH:mm:ss");
    }

    @Override
    public Object deserialize(final JsonParser jp, final DeserializationContext ctxt)
            throws IOException {
        java.sql.Time time = null;
        synchronized (LOCK) {
            try {
                final java.util.Date date = TIME_FORMAT.parse(jp.getText());
                // Only the clock fields come from the text, so the date part stays at the
                // formatter's epoch default in the JVM default zone.
                time = new java.sql.Time(date.getTime());
            } catch (ParseException e) {
                Timber.e(e, e.getMessage(), new Object[0]);
            }
        }
        return time;
    }
}

/*
 * Jackson deserializer that turns a JSON text value into java.sql.Date, first with a full
 * timestamp pattern and then with a date-only pattern. Both formatters are shared statics, so
 * every parse runs under LOCK, since SimpleDateFormat is not thread-safe.
 */
package app.json.date;

import timber.log.Timber;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class SqlDateDeserializer extends JsonDeserializer {

    public static final SimpleDateFormat ISO_DATE_FORMAT;
    public static final SimpleDateFormat DATE_FORMAT;

    public static final Object LOCK = new Object();

    static {
        // No time zone is set and 'Z' is a literal, so text is read in the JVM default zone and
        // any zone written in the input is ignored.
        ISO_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
    }

    @Override
    public Object deserialize(final JsonParser jp, final DeserializationContext ctxt)
            throws IOException {
        java.sql.Date sqlDate = null;
        synchronized (LOCK) {
            try {
                sqlDate = new java.sql.Date(ISO_DATE_FORMAT.parse(jp.getText()).getTime());
            } catch (ParseException ignored) {
                Timber.w(SqlDateDeserializer.class.getSimpleName(),
                        new Object[] {"Gonna try fallback for deserializing sql.Date"});
            }
            // sqlDate is null here only when the first parse failed. If this fallback also fails,
            // the method returns null after logging.
            if (sqlDate == null) {
                try {
                    sqlDate = new java.sql.Date(DATE_FORMAT.parse(jp.getText()).getTime());
                } catch (ParseException e2) {
                    Timber.e(SqlDateDeserializer.class.getSimpleName(),
                            new Object[] {"Fallback for deserializing sql.Date, didn't work"});
                }
            }
        }
        return sqlDate;
    }
}

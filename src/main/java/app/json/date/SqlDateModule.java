/*
 * Jackson module that registers a paired serializer and deserializer for java.util.Date,
 * java.sql.Date, Time and Timestamp, so a mapper with this module reads back what it writes: the
 * first three as formatted strings and Timestamp as an epoch-millisecond number.
 */
package app.json.date;

import com.fasterxml.jackson.databind.module.SimpleModule;

import java.sql.Time;
import java.sql.Timestamp;
import java.util.Date;

public final class SqlDateModule extends SimpleModule {

    public SqlDateModule() {
        this.addSerializer(Date.class, new UtilDateSerializer());
        this.addSerializer(java.sql.Date.class, new SqlDateSerializer());
        this.addSerializer(Time.class, new TimeSerializer());
        this.addSerializer(Timestamp.class, new TimestampSerializer());

        this.addDeserializer(Date.class, new UtilDateDeserializer());
        this.addDeserializer(java.sql.Date.class, new SqlDateDeserializer());
        this.addDeserializer(Time.class, new TimeDeserializer());
        this.addDeserializer(Timestamp.class, new TimestampDeserializer());
    }
}

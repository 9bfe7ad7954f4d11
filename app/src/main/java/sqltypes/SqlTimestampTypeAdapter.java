/*
 * Gson adapter for java.sql.Timestamp that converts to and from whatever java.util.Date adapter
 * the Gson instance provides, so Timestamps use the same JSON date form as plain Dates.
 */
package sqltypes;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

/** Adapt {@link Timestamp} (a subclass of {@link Date}) as a simple date. */
public class SqlTimestampTypeAdapter extends TypeAdapter<Timestamp> {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            // Returning null for any other type lets Gson try its other factories.
            if (typeToken.getRawType() != Timestamp.class) {
                return null;
            }

            // Timestamps are read and written through the java.util.Date adapter.
            TypeAdapter<Date> dateTypeAdapter = gson.getAdapter(TypeToken.get(Date.class));

            // TimestampTypeAdapter "adapts" java.util.Date to Timestamp
            return (TypeAdapter<T>)new SqlTimestampTypeAdapter(dateTypeAdapter);
        }
    };
    public final TypeAdapter<Date> dateAdapter;

    public SqlTimestampTypeAdapter(TypeAdapter<Date> dateAdapter) {
        this.dateAdapter = dateAdapter;
    }

    @Override public Timestamp read(JsonReader in) throws IOException {
        Date date = dateAdapter.read(in);
        // A null Date from the delegate stays null. Otherwise the millisecond time is copied, so
        // 1500 ms gives a Timestamp at 1.5 seconds.
        return date != null ? new Timestamp(date.getTime()) : null;
    }

    @Override public void write(JsonWriter out, Timestamp value) throws IOException {
        // A Timestamp is already a Date, so it is passed on as is.
        dateAdapter.write(out, value);
    }

}

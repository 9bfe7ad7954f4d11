package sqltypes;

import java.io.IOException;
import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

/**
 * Adapter for java.sql.Date. Although this class appears stateless, it is not. DateFormat captures
 * its time zone and locale when it is created, which gives this class state. DateFormat isn't
 * thread safe either, so this class has to synchronize its read and write methods.
 */
public final class SqlDateTypeAdapter extends TypeAdapter<Date> {
    /**
     * Claims only the exact raw type java.sql.Date, so subclasses fall through; returning null
     * lets Gson try the next factory. Each call builds a new adapter with its own format.
     */
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            return typeToken.getRawType() == Date.class ? (TypeAdapter<T>) new SqlDateTypeAdapter() : null;
        }
    };

    /**
     * Month abbreviation, day, four-digit year. Month text and time zone come from the JVM
     * defaults when the adapter is created.
     */
    public final DateFormat format = new SimpleDateFormat("MMM d, yyyy");

    @Override public Date read(JsonReader in) throws IOException {
        synchronized (this) {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            try {
                // Only the millisecond value is kept; the parsed result is midnight in the
                // captured time zone.
                long utilDate = format.parse(in.nextString()).getTime();
                return new Date(utilDate);
            } catch (ParseException e) {
                // Unparseable text surfaces as Gson's syntax error rather than a checked
                // ParseException.
                throw new JsonSyntaxException(e);
            }
        }
    }

    @Override public void write(JsonWriter out, Date value) throws IOException {
        synchronized (this) {
            out.value(value == null ? null : format.format(value));
        }
    }

}

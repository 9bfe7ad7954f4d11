package sqltypes;

import java.io.IOException;
import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

/**
 * Adapter for java.sql.Time. Although this class appears stateless, it is not. DateFormat captures
 * its time zone and locale when it is created, which gives this class state. DateFormat isn't
 * thread safe either, so this class has to synchronize its read and write methods.
 */
public final class SqlTimeTypeAdapter extends TypeAdapter<Time> {
    /**
     * Claims only the exact raw type java.sql.Time; returning null lets Gson try other factories.
     * Each call yields a fresh adapter and format.
     */
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            return typeToken.getRawType() == Time.class ? (TypeAdapter<T>) new SqlTimeTypeAdapter() : null;
        }
    };

    /**
     * 12-hour clock with an AM/PM marker and no date part. The marker text depends on the default
     * locale captured here.
     */
    public final DateFormat format = new SimpleDateFormat("hh:mm:ss a");

    @Override public Time read(JsonReader in) throws IOException {
        synchronized (this) {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            try {
                // With no date in the text, the parsed value falls on the epoch day in the
                // captured zone.
                Date date = format.parse(in.nextString());
                return new Time(date.getTime());
            } catch (ParseException e) {
                // Unparseable text surfaces as Gson's syntax error.
                throw new JsonSyntaxException(e);
            }
        }
    }

    @Override public void write(JsonWriter out, Time value) throws IOException {
        synchronized (this) {
            out.value(value == null ? null : format.format(value));
        }
    }

}

package sqltypes;

import java.sql.Date;
import java.sql.Timestamp;

import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.bind.DefaultDateTypeAdapter;

/** Type adapter factories for date/time types. */
public final class SqlTypes {

    /**
     * True if {@link java.sql.Date} exists.
     */
    public static final boolean SQL_AVAILABLE;
    static {
        // Probes for java.sql.Date at runtime, so platforms without the java.sql classes get false
        // instead of a load failure.
        boolean canSql;
        try {
            Class.forName("java.sql.Date");
            canSql = true;
        } catch (ClassNotFoundException ex) {
            canSql = false;
        }
        SQL_AVAILABLE = canSql;
    }

    /**
     * DateType to create sql.Date instances.
     */
    public static final DefaultDateTypeAdapter.DateType<? extends java.util.Date> sqlDateType;

    /**
     * DateType to create sql.Timestamp instances.
     */
    public static final DefaultDateTypeAdapter.DateType<? extends java.util.Date> sqlTimestampType;

    /**
     * Factory for Date adapters; or null if Date is unsupported.
     */
    public static final TypeAdapterFactory dateFactory;

    /**
     * Factory for Time adapters; or null if Time is unsupported.
     */
    public static final TypeAdapterFactory timeFactory;

    /**
     * Factory for Timestamp adapters; or null if Timestamp is unsupported.
     */
    public static final TypeAdapterFactory timestampFactory;

    static {
        // All five fields are set together, so either all are non-null or all are null. Checking
        // SQL_AVAILABLE covers each of them.
        if (SQL_AVAILABLE) {

            sqlDateType = new DefaultDateTypeAdapter.DateType<Date>(Date.class) {
                @Override
                public Date deserialize(java.util.Date datePart) {
                    // Converts the parsed java.util.Date by its millisecond value only.
                    return new Date(datePart.getTime());
                }
            };

            sqlTimestampType = new DefaultDateTypeAdapter.DateType<Timestamp>(Timestamp.class) {
                @Override
                public Timestamp deserialize(java.util.Date datePart) {
                    return new Timestamp(datePart.getTime());
                }
            };

            dateFactory = SqlDateTypeAdapter.FACTORY;
            // Time has a factory but no DateType here.
            timeFactory = SqlTimeTypeAdapter.FACTORY;
            timestampFactory = SqlTimestampTypeAdapter.FACTORY;

        } else {
            sqlDateType = null;
            sqlTimestampType = null;
            dateFactory = null;
            timeFactory = null;
            timestampFactory = null;
        }

    }


}

/*
 * Keeps settings in three maps split by type and answers SettingsReader lookups from them,
 * returning the given default for missing ints and booleans and null for missing strings. It is
 * Parcelable: writeToParcel writes each map as a count followed by key/value pairs, in the order
 * ints, strings, booleans. The Parcel constructor reads them back in that same order, so the two
 * methods must change together.
 */
package app.settings;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class SettingsStore implements SettingsReader, Parcelable {
    public Map<String, Boolean> booleanValues = new HashMap<>();
    public Map<String, Integer> intValues = new HashMap<>();
    public Map<String, String> stringValues = new HashMap<>();

    public SettingsStore() {
    }

    public static final Parcelable.Creator<SettingsStore> CREATOR = new Parcelable.Creator()
    {
        @Override
        public Object createFromParcel(Parcel source) {
            return new SettingsStore(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new SettingsStore[size];
        }
    };

    @Override
    public Integer getInt(String key, int defaultValue) {
        Integer value = intValues.get(key);
        // A key mapped to a null value also yields the default, since get cannot tell it apart
        // from an absent key.
        return value != null ? value : defaultValue;
    }
    @Override
    public boolean getBoolean(String key, boolean defaultValue)
    {
        Boolean value = booleanValues.get(key);
        return value != null ? value : defaultValue;
    }
    @Override
    public String getString(String key)
    {
        return stringValues.get(key);
    }
    @Override
    public int describeContents()
    {
        // 0 tells the platform that no file descriptors are written into the parcel.
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        //int
        dest.writeInt(intValues.size());
        // Example: intValues {"a"=1} writes the count 1, then "a", then the type-tagged value 1.
        for (Map.Entry<String, Integer> e : intValues.entrySet()) {
            dest.writeString(e.getKey());
            // writeValue tags each value with its type, so a null entry can be written and is read
            // back as null.
            dest.writeValue(e.getValue());
        }
        //String
        dest.writeInt(stringValues.size());
        for (Map.Entry<String, String> e : stringValues.entrySet()) {
            dest.writeString(e.getKey());
            dest.writeValue(e.getValue());
        }
        //boolean
        dest.writeInt(booleanValues.size());
        for (Map.Entry<String, Boolean> e : booleanValues.entrySet()) {
            dest.writeString(e.getKey());
            dest.writeValue(e.getValue());
        }

    }
    public SettingsStore(Parcel source)
    {
        //int
        int intCount = source.readInt();
        for (int i = 0; i<intCount;i++)
        {
            String key = source.readString();
            // The cast holds only if the writer put an Integer at this position; any change to the
            // write order would make it throw ClassCastException.
            Integer value = (Integer) source.readValue(String.class.getClassLoader());
            intValues.put(key,value);
        }
        //String
        int stringCount = source.readInt();
        for(int i=0;i<stringCount;i++)
        {
            String key = source.readString();
            String value = (String) source.readValue(String.class.getClassLoader());
            stringValues.put(key,value);
        }
        //boolean
        int booleanCount = source.readInt();
        for(int i=0;i<booleanCount;i++)
        {
            String key = source.readString();
            // Booleans come last because they were written last; a count of 0 skips the loop and
            // leaves the map empty.
            Boolean value = (Boolean) source.readValue(Boolean.class.getClassLoader());
            booleanValues.put(key,value);
        }

    }
}

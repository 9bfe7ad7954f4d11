package caching;

/** A cache named by its key (app.common.StringUtils appends an extension to it). */
public class Cache {
    public final String key;

    public Cache(String key) {
        this.key = key;
    }

    @Override
    public String toString() {
        return key;
    }
}

package com.applovin.exoplayer2.a;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import w5.e_2;

public final class l_2 implements com.applovin.exoplayer2.l.p_2.a_2, y5.b_2.a_2, x5.n_2.b_2 {
    public final Object c;
    public final Object d;
    public final long e;

    public l_2(b_2.a_2 source, Object target, long count) {
        this.c = source;
        this.d = target;
        this.e = count;
    }

    public l_2(String source, t5.c_2.a_2 target, long count) {
        this.c = source;
        this.d = target;
        this.e = count;
    }

    public l_2(e_2 source, p5.l_2 target, long count) {
        this.c = source;
        this.d = target;
        this.e = count;
    }

    @Override // x5.n_2.b_2
    public Object apply(Object o) {
        String logSourceName = (String) this.c;
        t5.c_2.a_2 logEventDropped = (t5.c_2.a_2) this.d;
        long events_dropped_count = this.e;
        SQLiteDatabase database = (SQLiteDatabase) o;
        m5.b_2 defaultValue = x5.n_2.h;
        // Upsert keyed on the source and reason pair, with the reason code bound as its decimal
        // string: with no matching row a new one starts at the given count, otherwise the count is
        // added, e.g. 3 stored plus 2 gives 5.
        if (!((Boolean) x5.n_2.r(database.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", new String[]{logSourceName, Integer.toString(logEventDropped.c)}), j1.c_2.x)).booleanValue()) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("log_source", logSourceName);
            contentValues.put("reason", Integer.valueOf(logEventDropped.c));
            contentValues.put("events_dropped_count", Long.valueOf(events_dropped_count));
            database.insert("log_event_dropped", null, contentValues);
        } else {
            database.execSQL(h2.a_2.a("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ", events_dropped_count, " WHERE log_source = ? AND reason = ?"), new String[]{logSourceName, Integer.toString(logEventDropped.c)});
        }
        return null;
    }

    @Override // y5.b_2.a_2
    public Object execute() {
        e_2 owner = (e_2) this.c;
        p5.l_2 item = (p5.l_2) this.d;
        long delay = this.e;
        // Schedules the item at the current time from owner.g plus delay, e.g. 1000 plus 250 gives
        // 1250.
        owner.c.R(item, owner.g.a() + delay);
        return null;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public void invoke(Object obj) {
        // Forwards source, target, count and the callback argument to z.
        a_2.z((b_2.a_2) this.c, this.d, this.e, (b_2) obj);
    }
}

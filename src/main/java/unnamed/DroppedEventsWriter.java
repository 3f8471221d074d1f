/*
 * Holds a long amount and two objects and serves one of three callbacks, depending on what the two
 * objects are. apply adds amount to the dropped-event count stored for a log source and reason. h
 * schedules an ao1 on a scheduler taken from a cs2, and w forwards a task, the amount and a map to
 * kq.e. Each method casts the fields to its own types, so an instance only suits the method its
 * fields were built for.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;

public final class DroppedEventsWriter implements us, bo1, vy1 {
    public final Object first;
    public final Object second;
    public final long amount;

    public DroppedEventsWriter(long amount, Object first, Object second) {
        this.first = first;
        this.second = second;
        this.amount = amount;
    }

    public DroppedEventsWriter(kq first, long amount, HashMap second) {
        this.first = first;
        this.amount = amount;
        this.second = second;
    }

    @Override
    public Object apply(Object obj) {
        String str = (String) this.first;
        gw0 reason = (gw0) this.second;
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
        int i = reason.q;
        boolean z = false;
        // Looks for an existing row first, so each (log_source, reason) pair keeps a single row
        // that later calls add to.
        Cursor cursor = sQLiteDatabase.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", new String[]{str, Integer.toString(i)});
        try {
            if (cursor.getCount() > 0) {
                z = true;
            }
        } finally {
            cursor.close();
        }
        long j = this.amount;
        if (!z) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("log_source", str);
            contentValues.put("reason", Integer.valueOf(i));
            contentValues.put("events_dropped_count", Long.valueOf(j));
            sQLiteDatabase.insert("log_event_dropped", null, contentValues);
        } else {
            // Adds to the stored count in place: a row holding 5 with amount 3 ends at 8.
            sQLiteDatabase.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + " + j + " WHERE log_source = ? AND reason = ?", new String[]{str, Integer.toString(i)});
        }
        return null;
    }

    @Override
    public Object h() {
        cs2 parent = (cs2) this.first;
        do1 scheduler = (do1) parent.c;
        long r = ((xy1) parent.g).r() + this.amount;
        scheduler.getClass();
        scheduler.f(new ao1(r, (ke) this.second));
        return null;
    }

    @Override
    public Object w(sl6 task) {
        return ((kq) this.first).e(task, this.amount, (HashMap) this.second);
    }
}

package com.obrolin.charger.db;

import android.database.Cursor;

import java.util.Date;

/**
 * Reads the current row of a cursor by column name. A missing column or an SQL NULL reads as null,
 * so callers get boxed values.
 */
public class CursorReader {

    private final Cursor cursor;

    public CursorReader(Cursor cursor) {
        this.cursor = cursor;
    }

    /**
     * -1 when the cursor has no column of that name, or the value in the current row is NULL.
     */
    private int index(String column) {
        int index = cursor.getColumnIndex(column);
        if (index < 0 || cursor.isNull(index)) {
            return -1;
        }
        return index;
    }

    public String getString(String column) {
        int index = index(column);
        return index < 0 ? null : cursor.getString(index);
    }

    public Long getLong(String column) {
        int index = index(column);
        return index < 0 ? null : cursor.getLong(index);
    }

    /**
     * Booleans are stored as the integers 0 and 1; any non-zero value reads as true.
     */
    public Boolean getBoolean(String column) {
        int index = index(column);
        return index < 0 ? null : cursor.getInt(index) != 0;
    }

    /**
     * Dates are stored as epoch milliseconds.
     */
    public Date getDate(String column) {
        int index = index(column);
        return index < 0 ? null : new Date(cursor.getLong(index));
    }

    public void close() {
        cursor.close();
    }
}

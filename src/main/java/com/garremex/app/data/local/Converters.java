/*
 * Lets Room store Date columns as epoch milliseconds and read them back, with null passing through
 * both ways, e.g. Date(1500) and 1500.
 */
package com.garremex.app.data.local;

import android.arch.persistence.room.TypeConverter;

import java.util.Date;

/**
 * Stores a Date as its milliseconds.
 */
public class Converters {

    @TypeConverter
    public static Date fromTimestamp(Long value) {
        return value == null ? null : new Date(value);
    }

    @TypeConverter
    public static Long dateToTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}

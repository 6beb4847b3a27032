package com.garremex.app.data.local;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.TypeConverters;

import com.garremex.app.data.model.Category;
import com.garremex.app.data.model.Post;

/**
 * The app's cache: page 1 of the posts of each category, and the category index.
 */
@Database(entities = {Post.class, Category.class}, version = 1, exportSchema = false)
@TypeConverters(Converters.class)
public abstract class AppDatabase extends RoomDatabase {

    public abstract PostDao getPostDao();

    public abstract CategoryDao getCategoryDao();
}

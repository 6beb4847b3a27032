/*
 * Room access to the cached category index: reads are LiveData that re-emit when the categories
 * table changes, and writes overwrite rows that share a nid.
 */
package com.garremex.app.data.local;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.garremex.app.data.model.Category;

import java.util.List;

@Dao
public interface CategoryDao {

    @Query("SELECT * FROM categories")
    LiveData<List<Category>> getAllCategoriesSync();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Category> categories);

    /**
     * Emits null while no row has that nid.
     */
    @Query("SELECT * FROM categories WHERE nid = :nid")
    LiveData<Category> getCategory(long nid);
}

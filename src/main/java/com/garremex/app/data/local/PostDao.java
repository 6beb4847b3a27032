/*
 * Room access to the cached posts; every method here is a plain blocking call, so Room rejects it
 * on the main thread unless the database allows that.
 */
package com.garremex.app.data.local;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.garremex.app.data.model.Post;

import java.util.List;

@Dao
public interface PostDao {

    @Query("DELETE FROM posts")
    void deleteAll();

    @Query("DELETE FROM posts WHERE category_nid = :category")
    void deleteAllFromCategory(long category);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Post> posts);

    /**
     * date is stored as milliseconds, so a post at 2000 sorts ahead of one at 1000, newest first.
     */
    @Query("SELECT * FROM posts ORDER BY date DESC")
    List<Post> getAllPosts();

    @Query("SELECT * FROM posts WHERE category_nid = :category ORDER BY date DESC")
    List<Post> findPostByCategoryId(long category);

    /**
     * Returns null when no row has that nid.
     */
    @Query("SELECT * FROM posts WHERE post_nid = :nid")
    Post findPostByNid(long nid);
}

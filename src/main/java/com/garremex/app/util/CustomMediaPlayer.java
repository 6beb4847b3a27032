package com.garremex.app.util;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * A MediaPlayer that tells which data source it was last given.
 */
public class CustomMediaPlayer extends MediaPlayer {

    private String dataSource;

    @Override
    public void setDataSource(String path) throws IOException {
        super.setDataSource(path);
        dataSource = path;
    }

    public String getDataSource() {
        return dataSource;
    }
}

/*
 * Keeps one album file's data in plain bean fields, which start as false, null or 0 until they are
 * set.
 */
package com.bradelor.moduleperson.pojo;

import java.io.Serializable;

/**
 * A photo or video file of the local album: its path, its time (ms), the day it is grouped under,
 * and whether it is checked in the album's edit mode. Serializable, as the gallery gets a list of
 * them in its intent.
 */
public class LocalResourceInfo implements Serializable {

    /**
     * True for a photo and false for a video.
     */
    private boolean image;
    private String filePath;
    private long timeMillis;
    /**
     * All files of one day carry the same title, and the album groups its list by it.
     */
    private String groupTitle;
    /**
     * Defaults to false. It is serialized with the other fields, so the gallery receives the check
     * state the album had.
     */
    private boolean checked;

    public boolean isImage() {
        return image;
    }

    public void setImage(boolean image) {
        this.image = image;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}

/*
 * A plain holder with no logic of its own: each field is set and read only through its getter and
 * setter, and nothing is derived or checked here.
 */
package com.bravora.moduilebackup.pojo;

/**
 * One local backup file in the explorers' grids: its path, whether it is an image, the video's
 * length (ms), the time from its name (epoch seconds), its group, and the edit-mode flags.
 */
public class LocalResourceInfo {

    private String filePath;
    private boolean image;
    /**
     * In milliseconds, while timeMillis holds seconds; convert one before comparing the two.
     */
    private long videoDuration;
    private long timeMillis;
    /**
     * The two group fields are set separately; nothing here keeps them consistent.
     */
    private String groupKey;
    private String groupTitle;
    /**
     * The two edit-mode flags are independent; clearing selectMode leaves checked as it was.
     */
    private boolean checked;
    private boolean selectMode;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public boolean isImage() {
        return image;
    }

    public void setImage(boolean image) {
        this.image = image;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(long videoDuration) {
        this.videoDuration = videoDuration;
    }

    /** The time the file name carries, in epoch seconds. */
    public long getTimeMillis() {
        return timeMillis;
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public String getGroupKey() {
        return groupKey;
    }

    public void setGroupKey(String groupKey) {
        this.groupKey = groupKey;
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

    public boolean isSelectMode() {
        return selectMode;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }
}

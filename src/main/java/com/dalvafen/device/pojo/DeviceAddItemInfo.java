/*
 * Each constructor fixes the row's tag, kind and title through the private constructor, then fills
 * only the fields its kind uses; the rest keep the defaults null, 0 and false. One flag, editable,
 * means by kind that a text row can be typed in, a switch can be toggled or an arrow row can be
 * tapped. Content, hints, masking and checked state can still change after construction.
 */
package com.dalvafen.device.pojo;

import java.io.Serializable;

/**
 * One row of an add-device form: a text field (with optional hint, masking and icons), a switch, or a
 * row with an arrow that opens a picker. The tag names the row.
 */
public class DeviceAddItemInfo implements Serializable {

    /**
     * getType returns one of these three.
     */
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_SWITCH = 1;
    public static final int TYPE_ARROW = 2;

    private final String tag;
    private final int type;
    private final int titleRes;
    private String content;
    /**
     * A hint given as a resource id. contentHint holds a hint as text, and a row built with a text
     * hint has 0 here.
     */
    private int contentHintId;
    private String contentHint;
    private boolean editable;
    private boolean contentHided;
    private int imageRes;
    private int shownImageRes;
    private boolean checked;

    public DeviceAddItemInfo(String tag, int titleRes, String content, int hintRes, boolean editable) {
        // A plain text row with a resource hint, unmasked and without icons.
        this(tag, titleRes, content, hintRes, editable, false, 0, 0);
    }

    public DeviceAddItemInfo(String tag, int titleRes, String content, String hint, boolean editable) {
        // The hint id stays 0, and the text hint is set after the chained constructor.
        this(tag, titleRes, content, 0, editable, false, 0, 0);
        contentHint = hint;
    }

    /**
     * A text row whose content may be masked; imageRes is shown while masked, shownImageRes while shown.
     */
    public DeviceAddItemInfo(String tag, int titleRes, String content, int hintRes, boolean editable,
                             boolean contentHided, int imageRes, int shownImageRes) {
        this(tag, TYPE_TEXT, titleRes);
        this.content = content;
        this.contentHintId = hintRes;
        this.editable = editable;
        this.contentHided = contentHided;
        this.imageRes = imageRes;
        this.shownImageRes = shownImageRes;
    }

    /** A switch row. */
    public DeviceAddItemInfo(String tag, int titleRes, boolean checked, boolean enabled) {
        this(tag, TYPE_SWITCH, titleRes);
        this.checked = checked;
        this.editable = enabled;
    }

    /** A row showing content with an arrow; clickable rows open a picker. */
    public DeviceAddItemInfo(String tag, int titleRes, String content, boolean clickable, int imageRes) {
        this(tag, TYPE_ARROW, titleRes);
        this.content = content;
        // Arrow rows keep only imageRes, so getImageRes always returns it.
        this.editable = clickable;
        this.imageRes = imageRes;
    }

    private DeviceAddItemInfo(String tag, int type, int titleRes) {
        this.tag = tag;
        this.type = type;
        this.titleRes = titleRes;
    }

    public String getTag() {
        return tag;
    }

    public int getType() {
        return type;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getContentHintId() {
        return contentHintId;
    }

    public void setContentHintId(int contentHintId) {
        this.contentHintId = contentHintId;
    }

    public String getContentHint() {
        return contentHint;
    }

    public void setContentHint(String contentHint) {
        this.contentHint = contentHint;
    }

    public boolean isEditable() {
        return editable;
    }

    public boolean isContentHided() {
        return contentHided;
    }

    public void setContentHided(boolean contentHided) {
        this.contentHided = contentHided;
    }

    /** The icon for the current state: shownImageRes while the content is shown, if there is one. */
    public int getImageRes() {
        // When masked this is imageRes. When shown it is shownImageRes if there is one, and
        // otherwise imageRes again, so a row with a single icon keeps it in both states.
        return !contentHided && shownImageRes != 0 ? shownImageRes : imageRes;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}

/*
 * Serializable bean with an Integer id and five string properties. addtime and thisclass have
 * setters but no getters here, so they are write-only within this class.
 */
package com.dalvilix.kuaxuewang.ui;

import java.io.Serializable;

/**
 * One video of the video list, filled by hand from a courseinfo entry; all fields stay null until
 * set.
 */
public class VideoInfo implements Serializable {
    /**
     * An Integer rather than an int, so an id that is never set stays null instead of 0.
     */
    private Integer id;
    private String name;
    private String addtime;
    private String path;
    private String thumb;
    /**
     * Taken from the key "class", which is a Java keyword.
     */
    private String thisclass;

    public Integer getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    /**
     * The folder of the video under AppConfig.courseUrl.
     */
    public String getPath() {
        return this.path;
    }

    /**
     * The file name of the thumbnail inside path.
     */
    public String getThumb() {
        return this.thumb;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Code that fills this bean must call this setter for the "class" value, since no property can
     * be named class.
     */
    public void setThisclass(String thisclass) {
        this.thisclass = thisclass;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}

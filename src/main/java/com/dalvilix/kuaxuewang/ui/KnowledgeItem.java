/*
 * Plain serializable bean with two string properties and their accessors; it holds no logic.
 */
package com.dalvilix.kuaxuewang.ui;

import java.io.Serializable;

/**
 * One unfinished test of the keep_on list, bound by fastjson from the keys id and name; both stay
 * null until set.
 */
public class KnowledgeItem implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    /**
     * The setters must keep these names for fastjson to fill the fields from the keys id and name.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}

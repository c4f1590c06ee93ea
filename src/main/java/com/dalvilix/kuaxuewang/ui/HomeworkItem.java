/*
 * Serializable bean for one homework entry. Three properties use snake_case accessors over
 * camelCase fields. The other four use matching names. No value is parsed, converted or checked.
 */
package com.dalvilix.kuaxuewang.ui;

import java.io.Serializable;

/**
 * One subject's homework of the homework list; all fields stay null until set.
 */
public class HomeworkItem implements Serializable {
    private String homeworkId;
    private String teatype;
    private String condition;
    /**
     * Start and end times stay as the raw strings received, and no date parsing happens here.
     */
    private String startTime;
    private String endTime;
    /**
     * finish and unfinished are kept as text, so any count they hold is never parsed into a number
     * here.
     */
    private String finish;
    private String unfinished;

    /**
     * "暂无作业", "开始做作业" or "继续做作业".
     */
    public String getCondition() {
        return this.condition;
    }

    public String getEnd_time() {
        return this.endTime;
    }

    public String getFinish() {
        return this.finish;
    }

    /**
     * Accessor names, not field names, define the bean property, so this pair is filled from the
     * key homework_id; the same holds for start_time and end_time.
     */
    public String getHomework_id() {
        return this.homeworkId;
    }

    public String getStart_time() {
        return this.startTime;
    }

    /**
     * The subject name, such as "语文".
     */
    public String getTeatype() {
        return this.teatype;
    }

    public String getUnfinished() {
        return this.unfinished;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    /**
     * Renaming this setter changes the bound key away from end_time and leaves endTime null; the
     * same applies to the other two snake_case setters.
     */
    public void setEnd_time(String endTime) {
        this.endTime = endTime;
    }

    public void setFinish(String finish) {
        this.finish = finish;
    }

    public void setHomework_id(String homeworkId) {
        this.homeworkId = homeworkId;
    }

    public void setStart_time(String startTime) {
        this.startTime = startTime;
    }

    public void setTeatype(String teatype) {
        this.teatype = teatype;
    }

    public void setUnfinished(String unfinished) {
        this.unfinished = unfinished;
    }
}

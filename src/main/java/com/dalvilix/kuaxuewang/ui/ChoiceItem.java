/*
 * Plain serializable bean with four string properties and matching accessors; it does no
 * validation and sets no defaults.
 */
package com.dalvilix.kuaxuewang.ui;

import java.io.Serializable;

/**
 * One question of a paper, bound by fastjson from the keys id, topic, answer and type; all fields
 * stay null until set.
 */
public class ChoiceItem implements Serializable {
    private String id;
    private String topic;
    private String answer;
    private String type;

    /**
     * The correct answer as HTML.
     */
    public String getAnswer() {
        return this.answer;
    }

    public String getId() {
        return this.id;
    }

    /**
     * The question text as HTML.
     */
    public String getTopic() {
        return this.topic;
    }

    /**
     * "客观题" for a multiple-choice question, "主观题" for one answered by hand or keyboard.
     */
    public String getType() {
        return this.type;
    }

    /**
     * Binding fills these private fields only through the setters, so renaming or removing a
     * setter leaves that property null.
     */
    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setType(String type) {
        this.type = type;
    }
}

/*
 * Serializable record for one exercise, holding the question text, the correct answer, the
 * student's answer and an analysis as unchecked strings.
 */
package com.dalvilix.kuaxuewang.ui;

import java.io.Serializable;

public class ExerciseInfo implements Serializable {
    private String id;
    private String topic;
    private String answer;
    private String stuAnswer;
    private String analysis;

    public String getAnalysis() {
        return this.analysis;
    }

    public String getAnswer() {
        return this.answer;
    }

    public String getId() {
        return this.id;
    }

    /**
     * The accessor pair is named stu_answer while the field is stuAnswer, so property names
     * derived from accessors differ from the field name.
     */
    public String getStu_answer() {
        return this.stuAnswer;
    }

    public String getTopic() {
        return this.topic;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStu_answer(String stuAnswer) {
        this.stuAnswer = stuAnswer;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }
}

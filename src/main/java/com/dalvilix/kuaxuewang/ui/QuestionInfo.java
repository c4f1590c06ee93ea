/*
 * Serializable record for one listed item, holding every field as a string. ContentResponseHandler
 * builds one instance from each element of the response's contentinfo array using fastjson.
 * FileListAdapter reads the doc path, name, addtime and size to fill a row.
 */
package com.dalvilix.kuaxuewang.ui;

import java.io.Serializable;

public class QuestionInfo implements Serializable {
    private String id;
    private String nickname;
    private String touxiang;
    private String addtime;
    private String name;
    /**
     * FileListAdapter drops this path's first character and treats the text after the last dot as
     * the file type, so it must be non-null and non-empty for the row to render. For example,
     * "/a/b.PDF" gives the type "pdf", and a path with no dot gives the whole remaining string.
     */
    private String doc;
    /**
     * Shown as is in the row's size text, with no unit or number formatting applied here.
     */
    private String size;
    /**
     * Nothing in the code reads this value or validates it.
     */
    private String bread;
    private String pic;
    private String content;
    private String topic;
    private String stuAnswer;
    private String askTime;
    private String resolve;
    private String sendtime;

    public String getAddtime() {
        return this.addtime;
    }

    /**
     * The accessors here and for stu_answer carry underscores while the fields are camel-cased,
     * and bean-style binders such as fastjson take property names from the accessors rather than
     * the fields.
     */
    public String getAsk_time() {
        return this.askTime;
    }

    public String getBread() {
        return this.bread;
    }

    public String getContent() {
        return this.content;
    }

    public String getDoc() {
        return this.doc;
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getNickname() {
        return this.nickname;
    }

    public String getPic() {
        return this.pic;
    }

    public String getResolve() {
        return this.resolve;
    }

    public String getSendtime() {
        return this.sendtime;
    }

    public String getSize() {
        return this.size;
    }

    public String getStu_answer() {
        return this.stuAnswer;
    }

    public String getTopic() {
        return this.topic;
    }

    public String getTouxiang() {
        return this.touxiang;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setAsk_time(String askTime) {
        this.askTime = askTime;
    }

    public void setBread(String bread) {
        this.bread = bread;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDoc(String doc) {
        this.doc = doc;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setResolve(String resolve) {
        this.resolve = resolve;
    }

    public void setSendtime(String sendtime) {
        this.sendtime = sendtime;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setStu_answer(String stuAnswer) {
        this.stuAnswer = stuAnswer;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setTouxiang(String touxiang) {
        this.touxiang = touxiang;
    }
}

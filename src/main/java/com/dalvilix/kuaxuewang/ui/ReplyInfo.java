/*
 * Serializable record for one reply, holding an id, the text, the reply time, a real name and a
 * picture reference, all as strings with no logic.
 */
package com.dalvilix.kuaxuewang.ui;

import java.io.Serializable;

public class ReplyInfo implements Serializable {
    private String id;
    private String content;
    private String replyTime;
    private String realname;
    private String pic;

    public String getContent() {
        return this.content;
    }

    public String getId() {
        return this.id;
    }

    public String getPic() {
        return this.pic;
    }

    public String getRealname() {
        return this.realname;
    }

    /**
     * The accessors are named Reply_time while the field is replyTime, so property names derived
     * from accessors use reply_time.
     */
    public String getReply_time() {
        return this.replyTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setReply_time(String replyTime) {
        this.replyTime = replyTime;
    }
}

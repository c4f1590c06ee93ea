/*
 * Serializable holder for one comment record, with plain fields, matching getters and setters, and
 * no logic or validation.
 */
package com.dalvilix.kuaxuewang.ui;

import java.io.Serializable;

/**
 * All fields are object types, so anything never set stays null rather than taking a zero or empty
 * default.
 */
public final class CommentInfo implements Serializable
{
  private String addtime;
  /**
   * The Integer ids stay null until set, and unboxing an unset one to int throws a
   * NullPointerException.
   */
  private Integer cid;
  private String content;
  private Integer id;
  private String nickname;
  private String pic;
  private String school;
  private Integer uid;

  /**
   * Getters return the stored reference as is, with no copy and no fallback value.
   */
  public final String getAddtime()
  {
    return this.addtime;
  }

  public final Integer getCid()
  {
    return this.cid;
  }

  public final String getContent()
  {
    return this.content;
  }

  public final Integer getId()
  {
    return this.id;
  }

  public final String getNickname()
  {
    return this.nickname;
  }

  public final String getPic()
  {
    return this.pic;
  }

  public final String getSchool()
  {
    return this.school;
  }

  public final Integer getUid()
  {
    return this.uid;
  }

  public final void setAddtime(String addtime)
  {
    this.addtime = addtime;
  }

  public final void setCid(Integer cid)
  {
    this.cid = cid;
  }

  public final void setContent(String content)
  {
    this.content = content;
  }

  public final void setId(Integer id)
  {
    this.id = id;
  }

  public final void setNickname(String nickname)
  {
    this.nickname = nickname;
  }

  public final void setPic(String pic)
  {
    this.pic = pic;
  }

  public final void setSchool(String school)
  {
    this.school = school;
  }

  public final void setUid(Integer uid)
  {
    this.uid = uid;
  }
}

/*
 * Handles one page of comments for the video screen and appends it to the list on screen. After
 * the shared checks (progress dialog still showing, non-negative what, errorcode not negative),
 * the infomsg array is stored in commentsJson and each element becomes a CommentInfo. New items
 * are appended to activity.comments, so a caller that wants a fresh list must clear it first, as
 * RefreshRunnable and CommentPostedHandler do. The adapter is created with the first page and
 * reused afterwards.
 */
package com.dalvilix.kuaxuewang.activities;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.dalvilix.kuaxuewang.util.UnicodeUtils;
import com.dalvilix.kuaxuewang.log.Logger;
import com.dalvilix.kuaxuewang.dialog.ProgressHelper;
import com.dalvilix.kuaxuewang.ui.CommentInfo;

import java.util.ArrayList;

final class VideoCommentsHandler extends Handler
{
  final PlayVideoActivity activity;

  VideoCommentsHandler(PlayVideoActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message msg)
  {
    // A reply that arrives after the progress dialog was closed is dropped, leaving the list
    // unchanged even though page may already have been advanced.
    if (ProgressHelper.progressDialog.isShowing())
    {
      ProgressHelper.progressDialog.dismiss();
    }
    else
    {
      Logger.d("PlayVideoActivity",
		"cancel login");
	return;
    }
    if (msg.what < 0)
    {
      Toast.makeText(
        		this.activity.context,
		"请求失败：" + msg.what
		+ msg.getData().getString("strRet", ""), Toast.LENGTH_SHORT)
		.show();
    }
    else
    {
    try
    {
      String info = msg.getData().getString("strRet");
      info = UnicodeUtils.parseUnicode(info);
      Logger.d("PlayVideoActivity", info);

      this.activity.infoJson = JSONObject.parseObject(info);
      if (activity.infoJson.getInteger("errorcode").intValue() < 0) {
    	  Toast.makeText(this.activity.context,
					"返回异 常:" + activity.infoJson.getString("errormsg"),
					Toast.LENGTH_SHORT).show();
			return;
      }
	  // All elements are parsed into a separate list first, so if one fails, for example an id,
	  // cid or uid that is not a number, nothing from this page is added.
	  this.activity.commentsJson = activity.infoJson.getJSONArray("infomsg");
	  ArrayList<CommentInfo> newComments = new ArrayList<CommentInfo>();
		CommentInfo tmp = new CommentInfo();
		for (int i = 0; i < this.activity.commentsJson.size(); i++) {
			CommentInfo comment = new CommentInfo();		
				comment.setContent(this.activity.commentsJson.getJSONObject(i)
						.getString("content"));				
				comment.setAddtime(this.activity.commentsJson.getJSONObject(i)
						.getString("addtime"));				
				comment.setNickname(this.activity.commentsJson.getJSONObject(i)
						.getString("nickname"));
				comment.setSchool(this.activity.commentsJson.getJSONObject(i)
						.getString("schoolname"));
				comment.setPic(this.activity.commentsJson.getJSONObject(i).getString("pic"));
				comment.setId(Integer.parseInt(this.activity.commentsJson.getJSONObject(i).getString("id")));
				comment.setCid(Integer.parseInt(this.activity.commentsJson.getJSONObject(i).getString("cid")));
				comment.setUid(Integer.parseInt(this.activity.commentsJson.getJSONObject(i).getString("uid")));
				newComments.add(comment);
			
		}
		// An empty page shows a toast saying there are no more items and leaves the list as it
		// was, although LoadMoreRunnable has already advanced page.
		if (this.activity.commentsJson.size() == 0) Toast.makeText(this.activity, "没有更多消息了！", Toast.LENGTH_SHORT).show();
		
		this.activity.comments.addAll(newComments);
		// On the first page the adapter is built over activity.comments itself and attached to
		// commentList once; later pages reuse it.
		if (this.activity.commentAdapter == null) {
			this.activity.commentAdapter = new VideoCommentAdapter(this.activity, this.activity,
					this.activity.comments);
			this.activity.commentList.setAdapter(this.activity.commentAdapter);
		}
		// This passes back the same list, and notifyDataSetChanged inside setData draws the new
		// rows.
		this.activity.commentAdapter.setData(this.activity.comments);
    }    
    catch (Exception e)
    {
      e.printStackTrace();
      Toast.makeText(
		this.activity.context, "数据返回不正确！", Toast.LENGTH_SHORT).show();
    }
    }

	super.handleMessage(msg);
  }
}

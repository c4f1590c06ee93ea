package com.dalvilix.kuaxuewang.view;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.dalvilix.kuaxuewang.dialog.ProgressHelper;
import com.dalvilix.kuaxuewang.log.Logger;
import com.dalvilix.kuaxuewang.util.UnicodeUtils;

import java.util.ArrayList;

/**
 * Posts results from the chapter request into the owning fragment's fields and rebuilds its
 * chapter list.
 */
final class ChapterListHandler extends Handler
{
    ChapterListHandler(DocumentListFragment practicefragment2)
    {
        // The no-argument Handler binds to the creating thread's Looper, so this must be
        // constructed on a Looper thread such as the UI thread.
        super();
        owner = practicefragment2;
    }

    // Turns the "[[a, b], [c]]" list strings back into per-chapter arrays and binds the list view.
    private void bindChapterList()
    {
        // Depends on List.toString output; "[[x, y], [z]]" becomes "x, y], z", giving rows ["x", "
        // y"] and [" z"]; the ids are trimmed before they are sent. Names and ids must not contain
        // commas or brackets.
        owner.spareStringA = owner.spareStringA.replace("[[", "").replace("]]", "").replace("[", "");
        String[] nameRows = owner.spareStringA.split("],");
        owner.spareStringMatrixA = new String[nameRows.length][];
        for (int i = 0; i < nameRows.length; i++)
        {
            String[] nameRow = nameRows[i].split(",");
            owner.spareStringMatrixA[i] = nameRow;
            System.out.println(nameRow);
        }

        owner.spareStringB = owner.spareStringB.replace("[[", "").replace("]]", "").replace("[", "");
        String[] idRows = owner.spareStringB.split("],");
        owner.spareStringMatrixB = new String[idRows.length][];
        for (int j = 0; j < idRows.length; j++)
        {
            String[] idRow = idRows[j].trim().split(",\\s*");
            owner.spareStringMatrixB[j] = idRow;
            System.out.println(idRow);
        }

        // The first section of the first chapter is the default selection.
        owner.zhangjieId = owner.spareStringMatrixB[0][0];
        owner.initRelativeListView();
        ChapterExpandableAdapter chapterAdapter = new ChapterExpandableAdapter(this);
        owner.expandableList.setOnChildClickListener(new ChapterChildClickListener(this));
        owner.expandableList.setAdapter(chapterAdapter);
    }

    @Override
    public final void handleMessage(Message message)
    {
        // A dismissed dialog means the request was abandoned, so a late response is dropped here.
        if (ProgressHelper.progressDialog.isShowing())
        {
            ProgressHelper.progressDialog.dismiss();
            if (message.what < 0)
            {
                Toast.makeText(owner.activityContext, (new StringBuilder("\u8BF7\u6C42\u5931\u8D25\uFF1A")).append(message.what).append(message.getData().getString("strRet", "")).toString(), 0).show();
            } else
            {
                try
                {
                    String s;
                    Logger.v("SampleListFragment1", s = UnicodeUtils.parseUnicode(message.getData().getString("strRet")));
                    owner.spareJsonA = JSONObject.parseObject(s);
                    if (owner.spareJsonA == null)
                    {
                        Toast.makeText(owner.activityContext, "\u6CA1\u6709\u6570\u636E\u8FD4\u56DE", 0).show();
                        return;
                    }
                    // A missing errorcode throws here and ends in the catch's generic toast.
                    if (owner.spareJsonA.getInteger("errorcode").intValue() < 0)
                    {
                        Toast.makeText(owner.activityContext, (new StringBuilder("\u8FD4\u56DE\u5F02 \u5E38:")).append(owner.spareJsonA.getString("errormsg")).toString(), 0).show();
                        return;
                    }
                    owner.spareArrayA = owner.spareJsonA.getJSONObject("infomsg").getJSONArray("zhangjie");
                    // Cleared before refilling so a repeated response does not append to the
                    // previous lists.
                    owner.spareListC.clear();
                    owner.spareListD.clear();
                    owner.spareListE.clear();
                    owner.contentItems.clear();
                    // Without "zhangjie" the lists stay empty and the list view is not rebound.
                    if (owner.spareArrayA != null)
                    {
                        for (int i = 0; i < owner.spareArrayA.size(); i++)
                        {
                            // A new list for each chapter, because each is stored in spareListD
                            // and spareListE rather than copied.
                            owner.spareListA = new ArrayList<>();
                            owner.spareListB = new ArrayList<>();
                            owner.spareListC.add(owner.spareArrayA.getJSONObject(i).getString("name"));
                            owner.spareArrayB = owner.spareArrayA.getJSONObject(i).getJSONArray("jie");
                            for (int j = 0; j < owner.spareArrayB.size(); j++)
                            {
                                owner.spareListA.add(owner.spareArrayB.getJSONObject(j).getString("name"));
                                owner.spareListB.add(owner.spareArrayB.getJSONObject(j).getString("id"));
                            }

                            owner.spareListD.add(owner.spareListA);
                            owner.spareListE.add(owner.spareListB);
                        }

                        owner.spareStringArray = (String[])owner.spareListC.toArray(new String[owner.spareArrayA.size()]);
                        owner.spareStringA = owner.spareListD.toString();
                        owner.spareStringB = owner.spareListE.toString();
                        bindChapterList();
                    }
                }
                catch (Exception exception)
                {
                    exception.printStackTrace();
                    Toast.makeText(owner.activityContext, "\u6570\u636E\u8FD4\u56DE\u4E0D\u6B63\u786E\uFF01", 0).show();
                }
            }
            super.handleMessage(message);
        } else
        {
            Logger.d("SampleListFragment1", "cancel login");
        }
    }

    final DocumentListFragment owner;
}

/*
 * Receives a request result as a Message, parses its JSON into a chapter and section tree, and
 * binds that tree to the owning fragment's expandable list. handleMessage acts only while the
 * shared progress dialog is showing: it dismisses the dialog, then either reports the failure code
 * or parses the "strRet" payload. Parsed data goes into fields of owner, and the adapter and click
 * listener read it back through this handler.
 */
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
 * The no-argument Handler constructor binds to the calling thread's Looper, so this must be
 * created on a thread that has one.
 */
final class ChapterListHandler extends Handler
{
    ChapterListHandler(DocumentListFragment fragment)
    {
        super();
        owner = fragment;
    }

    // Turns the "[[a, b], [c]]" list strings back into per-chapter arrays and binds the list view.
    private void bindChapterList()
    {
        // Depends on List.toString output; "[[x, y], [z]]" becomes "x, y], z", giving rows ["x", "
        // y"] and [" z"]; the ids are trimmed before they are sent. Names and ids must not contain
        // commas or brackets.
        owner.sectionNamesText = owner.sectionNamesText.replace("[[", "").replace("]]", "").replace("[", "");
        String[] nameRows = owner.sectionNamesText.split("],");
        owner.sectionNameMatrix = new String[nameRows.length][];
        for (int i = 0; i < nameRows.length; i++)
        {
            String[] nameRow = nameRows[i].split(",");
            owner.sectionNameMatrix[i] = nameRow;
            System.out.println(nameRow);
        }

        owner.sectionIdsText = owner.sectionIdsText.replace("[[", "").replace("]]", "").replace("[", "");
        String[] idRows = owner.sectionIdsText.split("],");
        owner.sectionIdMatrix = new String[idRows.length][];
        for (int j = 0; j < idRows.length; j++)
        {
            // The ",\\s*" pattern drops the space List.toString adds after each comma, so "x, y"
            // becomes ["x", "y"].
            String[] idRow = idRows[j].trim().split(",\\s*");
            owner.sectionIdMatrix[j] = idRow;
            System.out.println(idRow);
        }

        // The first chapter's first section id becomes the initial selection, e.g. "x" from "[[x,
        // y], [z]]".
        owner.zhangjieId = owner.sectionIdMatrix[0][0];
        owner.initRelativeListView();
        // Both the adapter and the listener get this handler and reach the parsed arrays through
        // owner.
        ChapterExpandableAdapter chapterAdapter = new ChapterExpandableAdapter(this);
        owner.expandableList.setOnChildClickListener(new ChapterChildClickListener(this));
        owner.expandableList.setAdapter(chapterAdapter);
    }

    @Override
    public final void handleMessage(Message message)
    {
        // The dialog is static and shared; if it is already closed, the result is treated as
        // cancelled and the fragment is left untouched.
        if (ProgressHelper.progressDialog.isShowing())
        {
            ProgressHelper.progressDialog.dismiss();
            // A negative what marks a failed request; the toast appends that code and any "strRet"
            // text, or an empty string when none is present.
            if (message.what < 0)
            {
                Toast.makeText(owner.activityContext, (new StringBuilder("\u8BF7\u6C42\u5931\u8D25\uFF1A")).append(message.what).append(message.getData().getString("strRet", "")).toString(), Toast.LENGTH_SHORT).show();
            } else
            {
                try
                {
                    String s;
                    // The payload is passed through UnicodeUtils.parseUnicode, logged, and then
                    // parsed; a null parse result gets its own toast below.
                    Logger.v("SampleListFragment1", s = UnicodeUtils.parseUnicode(message.getData().getString("strRet")));
                    owner.chapterResponse = JSONObject.parseObject(s);
                    if (owner.chapterResponse == null)
                    {
                        Toast.makeText(owner.activityContext, "\u6CA1\u6709\u6570\u636E\u8FD4\u56DE", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // errorcode must be present, since a missing key makes intValue throw and
                    // falls through to the catch.
                    if (owner.chapterResponse.getInteger("errorcode").intValue() < 0)
                    {
                        Toast.makeText(owner.activityContext, (new StringBuilder("\u8FD4\u56DE\u5F02 \u5E38:")).append(owner.chapterResponse.getString("errormsg")).toString(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Expected shape: infomsg.zhangjie is an array of chapters, each with a name
                    // and a jie array of sections that have a name and an id.
                    owner.chapterArray = owner.chapterResponse.getJSONObject("infomsg").getJSONArray("zhangjie");
                    // Cleared first so that a repeated result replaces the previous tree rather
                    // than appending to it.
                    owner.chapterNames.clear();
                    owner.sectionNameLists.clear();
                    owner.sectionIdLists.clear();
                    owner.contentItems.clear();
                    if (owner.chapterArray != null)
                    {
                        for (int i = 0; i < owner.chapterArray.size(); i++)
                        {
                            // A new list for each chapter, because each is stored in
                            // sectionNameLists and sectionIdLists rather than copied.
                            owner.sectionNames = new ArrayList<>();
                            owner.sectionIds = new ArrayList<>();
                            owner.chapterNames.add(owner.chapterArray.getJSONObject(i).getString("name"));
                            owner.sectionArray = owner.chapterArray.getJSONObject(i).getJSONArray("jie");
                            for (int j = 0; j < owner.sectionArray.size(); j++)
                            {
                                owner.sectionNames.add(owner.sectionArray.getJSONObject(j).getString("name"));
                                owner.sectionIds.add(owner.sectionArray.getJSONObject(j).getString("id"));
                            }

                            owner.sectionNameLists.add(owner.sectionNames);
                            owner.sectionIdLists.add(owner.sectionIds);
                        }

                        owner.chapterNameArray = (String[])owner.chapterNames.toArray(new String[owner.chapterArray.size()]);
                        // The nested lists are flattened to text here and rebuilt as arrays in
                        // bindChapterList.
                        owner.sectionNamesText = owner.sectionNameLists.toString();
                        owner.sectionIdsText = owner.sectionIdLists.toString();
                        bindChapterList();
                    }
                }
                catch (Exception exception)
                {
                    // Any exception from parsing, a missing key or binding ends here with a
                    // generic toast.
                    exception.printStackTrace();
                    Toast.makeText(owner.activityContext, "\u6570\u636E\u8FD4\u56DE\u4E0D\u6B63\u786E\uFF01", Toast.LENGTH_SHORT).show();
                }
            }
            // Reached after the failure toast or a completed parse, but skipped by the early
            // returns above.
            super.handleMessage(message);
        } else
        {
            Logger.d("SampleListFragment1", "cancel login");
        }
    }

    /**
     * Every parsed result is stored on this fragment; the handler keeps no other state.
     */
    final DocumentListFragment owner;
}

/*
 * Child-click handler for the chapter list. It maps the clicked group and child position to a
 * section id through owner.sectionIdMatrix, empties the content list and starts a fresh load.
 */
package com.dalvilix.kuaxuewang.view;

import android.view.View;
import android.widget.ExpandableListView;

final class ChapterChildClickListener implements ExpandableListView.OnChildClickListener {
    final ChapterListHandler host;

    ChapterChildClickListener(ChapterListHandler host) {
        this.host = host;
    }

    @Override
    public final boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
        // select the chapter, then reload its content list from scratch
        this.host.owner.zhangjieId = host.owner.sectionIdMatrix[groupPosition][childPosition];
        this.host.owner.loadStage = 4;
        // Must come before the load, because ContentResponseHandler appends parsed items to
        // contentItems instead of replacing them.
        this.host.owner.contentItems.clear();
        DocumentListFragment.loadContentList(host.owner);
        // True marks the click as consumed.
        return true;
    }
}

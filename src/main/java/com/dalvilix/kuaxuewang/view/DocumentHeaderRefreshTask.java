/*
 * Completes a pull-down refresh for a DocumentListFragment. It formats the current time, saves it
 * in the owner's refreshTime and passes it to pullRefreshView so the header closes. Only when
 * AppConfig.userName is "1" does it empty contentItems and request page 1 again through the
 * owner's loadContent.
 */
package com.dalvilix.kuaxuewang.view;

import com.dalvilix.kuaxuewang.config.AppConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Runs one second after the pull-down. It stamps the refresh time, for example "2024年03月05日 14:07"
 * with the CHINA locale.
 */
final class DocumentHeaderRefreshTask implements Runnable {
    private final DocumentListFragment owner;

    DocumentHeaderRefreshTask(DocumentListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Pull down refresh should update the title to display the last update time
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA);
        owner.refreshTime = sdf.format(new Date());
        owner.pullRefreshView.onHeaderRefreshComplete(owner.refreshTime);

        // Stop
        /********** 服务器业务逻辑 *********/
        // The list is cleared only with a reload, so it keeps its items when userName is not "1".
        if (AppConfig.userName.equals("1")) {
            owner.contentItems.clear();
            // pageIndex is reset before loadContent, because loadContent sends it as the page
            // number.
            owner.pageIndex = 1;
            owner.loadContent();
        }

    }
}

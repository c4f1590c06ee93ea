/*
 * Reaches into the DocumentListFragment's pullRefreshView, pageIndex and loadContent, so it must
 * run on the main thread while that fragment's views exist.
 */
package com.dalvilix.kuaxuewang.view;

import com.dalvilix.kuaxuewang.config.AppConfig;

/**
 * Runs one second after the pull-up. It ends the footer animation, then loads the next page only
 * when AppConfig.userName equals "1".
 */
final class DocumentFooterRefreshTask implements Runnable {
    private final DocumentListFragment owner;

    DocumentFooterRefreshTask(DocumentListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Stop
        

        owner.pullRefreshView.onFooterRefreshComplete();
        
        if (AppConfig.userName.equals("1")) {  
	        // Advanced before loadContent so that the load asks for the next page. When the check
	        // fails, the page stays put and nothing loads.
	        owner.pageIndex ++;
	        owner.loadContent();
        }
    }
}

/*
 * A small state machine drives the gestures. While IDLE, onInterceptTouchEvent takes the touch
 * once the finger passes the touch slop toward an end the list has reached, and switches to
 * PULL_HEADER or PULL_FOOTER. onTouchEvent then sizes that bar to half the drag. Releasing past
 * barHeight enters REFRESHING and calls the listener; a short pull or a cancel collapses the bar
 * instead. The bars are added in onFinishInflate, so the list must come from the layout.
 */
package com.dalvilix.kuaxuewang.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Vertical container around one list or grid. Pulling down at the top past the header height calls
 * the header listener, pulling up at the bottom calls the footer listener; the view then stays
 * refreshing until the matching ...RefreshComplete call.
 */
public class PullToRefreshView extends LinearLayout {
    private static final int IDLE = 0;
    private static final int PULL_HEADER = 1;
    private static final int PULL_FOOTER = 2;
    private static final int REFRESHING = 3;

    private TextView headerView;
    private TextView footerView;
    private AdapterView<?> adapterView;
    private OnHeaderRefreshListener headerRefreshListener;
    private OnFooterRefreshListener footerRefreshListener;
    private CharSequence lastUpdated;
    /**
     * Any value other than IDLE blocks new pulls in onInterceptTouchEvent.
     */
    private int state = IDLE;
    /**
     * Y of the last ACTION_DOWN; every pull distance is measured from it.
     */
    private float downY;
    private int barHeight;
    /**
     * Minimum move before a pull is recognised, so taps and small jitters still reach the list.
     */
    private int touchSlop;

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 50 dp in pixels, for example 100 px at density 2. It is both the release threshold and
        // the height of a refreshing bar.
        barHeight = (int) (50 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerView = newBar(context);
        // Both bars start GONE. They get layout params only when onFinishInflate adds them, and
        // setBar relies on those params.
        footerView = newBar(context);
    }

    private TextView newBar(Context context) {
        TextView bar = new TextView(context);
        bar.setGravity(Gravity.CENTER);
        bar.setVisibility(View.GONE);
        return bar;
    }

    /**
     * Adds the two bars around the children from the layout and takes the first list or grid.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The header goes in at index 0 and the footer last, around the inflated children; height
        // 0 keeps them collapsed.
        addView(headerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        // Only the first AdapterView is used. If there is none, adapterView stays null and the
        // null check in onInterceptTouchEvent ignores all pulls.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof AdapterView) {
                adapterView = (AdapterView<?>) getChildAt(i);
                // The list takes the height the bars leave, so a shown footer is not pushed out.
                adapterView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
                break;
            }
        }
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        this.headerRefreshListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        this.footerRefreshListener = listener;
    }

    /**
     * Ends a header refresh; lastUpdated is shown in the header on the next pull.
     */
    public void onHeaderRefreshComplete(CharSequence lastUpdated) {
        this.lastUpdated = lastUpdated;
        // Height 0 hides the bar, and returning to IDLE lets the next pull start.
        setBar(headerView, 0);
        state = IDLE;
    }

    public void onFooterRefreshComplete() {
        setBar(footerView, 0);
        state = IDLE;
    }

    private boolean isAtTop() {
        // An empty list counts as being at the top, so an empty screen can still be pulled down.
        if (adapterView.getChildCount() == 0) {
            return true;
        }
        // The first item must be fully shown, with its top at or below the list's top padding.
        return adapterView.getFirstVisiblePosition() == 0
                && adapterView.getChildAt(0).getTop() >= adapterView.getPaddingTop();
    }

    private boolean isAtBottom() {
        int count = adapterView.getChildCount();
        if (count == 0) {
            return true;
        }
        // The last adapter item must be visible with its bottom inside the bottom padding. For
        // example, with 20 items the last visible position must be 19.
        return adapterView.getLastVisiblePosition() == adapterView.getCount() - 1
                && adapterView.getChildAt(count - 1).getBottom() <= adapterView.getHeight() - adapterView.getPaddingBottom();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // Recorded on every down, even while refreshing, so the next pull measures from a
            // fresh start.
            downY = ev.getY();
            break;
        case MotionEvent.ACTION_MOVE:
            // No new pull can start during another pull or a refresh, or when there is no list.
            if (state != IDLE || adapterView == null) {
                break;
            }
            float dy = ev.getY() - downY;
            // The header is tested first, so on an empty list, which is both at the top and at the
            // bottom, a downward drag pulls the header and an upward one pulls the footer.
            if (dy > touchSlop && headerRefreshListener != null && isAtTop()) {
                state = PULL_HEADER;
                // Returning true takes the rest of the gesture away from the list, so later events
                // come to onTouchEvent.
                return true;
            }
            if (dy < -touchSlop && footerRefreshListener != null && isAtBottom()) {
                state = PULL_FOOTER;
                return true;
            }
            break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Half the finger's distance becomes the height of the bar being pulled.
        int pulled = (int) Math.abs(event.getY() - downY) / 2;
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            downY = event.getY();
            // Claiming the down event keeps later moves coming here when no child consumed it.
            return true;
        case MotionEvent.ACTION_MOVE:
            // Reached without interception when the list did not take the touch.
            if (state == IDLE) {
                // Reuses the intercept test, so the state can switch mid-gesture even when nothing
                // was intercepted.
                onInterceptTouchEvent(event);
            }
            if (state == PULL_HEADER) {
                headerView.setText(pulled >= barHeight ? "松开刷新" : "下拉刷新");
                // setText above resets the label before setBar appends the last-update line, so
                // the line is never duplicated.
                setBar(headerView, pulled);
            } else if (state == PULL_FOOTER) {
                footerView.setText(pulled >= barHeight ? "松开加载更多" : "上拉加载更多");
                setBar(footerView, pulled);
            }
            return true;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (state == PULL_HEADER) {
                // Only a real release past barHeight refreshes; a cancel always collapses the bar,
                // however far it was pulled.
                if (pulled >= barHeight && event.getAction() == MotionEvent.ACTION_UP) {
                    state = REFRESHING;
                    headerView.setText("正在刷新…");
                    setBar(headerView, barHeight);
                    // The state stays REFRESHING until the listener side calls
                    // onHeaderRefreshComplete; until then every new pull is ignored.
                    headerRefreshListener.onHeaderRefresh(this);
                } else {
                    // Collapses the bar and returns to IDLE, keeping the previous lastUpdated.
                    onHeaderRefreshComplete(lastUpdated);
                }
            } else if (state == PULL_FOOTER) {
                if (pulled >= barHeight && event.getAction() == MotionEvent.ACTION_UP) {
                    state = REFRESHING;
                    footerView.setText("正在加载…");
                    setBar(footerView, barHeight);
                    footerRefreshListener.onFooterRefresh(this);
                } else {
                    onFooterRefreshComplete();
                }
            }
            return true;
        }
        // Actions not listed above, such as extra pointers, get the default handling.
        return super.onTouchEvent(event);
    }

    /**
     * Shows the bar at the given height, or hides it for 0. The header also shows lastUpdated.
     */
    private void setBar(TextView bar, int height) {
        // height > 0 skips the append when the bar is being hidden.
        if (bar == headerView && lastUpdated != null && height > 0) {
            bar.append("\n最近更新：" + lastUpdated);
        }
        // The params object is changed in place and takes effect only through requestLayout below.
        bar.getLayoutParams().height = height;
        bar.setVisibility(height > 0 ? View.VISIBLE : View.GONE);
        bar.requestLayout();
    }
}

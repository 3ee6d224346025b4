package com.pelbevia.monitor.logistics.view.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelbevia.monitor.logistics.R;

/**
 * ListView with a pull-to-refresh header (row 0) and a load-more footer (last row).
 * Pulling the list down past the header's height calls onRefresh; with setPullLoadEnable(true),
 * tapping the footer, or scrolling up until the footer shows, calls onLoadMore. The header and
 * footer stay in their loading state until stopRefresh / stopLoadMore.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    /** The header grows by the finger's travel divided by this. */
    private static final float OFFSET_RADIO = 1.8f;

    private static final int STATE_NORMAL = 0;
    private static final int STATE_READY = 1;
    private static final int STATE_REFRESHING = 2;

    /**
     * -1 means no start position is known; the first event seen then supplies one, so a sequence
     * whose ACTION_DOWN went elsewhere still measures movement from its first move.
     */
    private float mLastY = -1;
    /**
     * Direction of the last non-zero move. onScrollStateChanged reads it so that only a scroll
     * upwards can trigger load-more.
     */
    private boolean mMovedUp;
    private OnScrollListener mScrollListener;
    private IXListViewListener mListViewListener;

    private View mHeaderContent;
    private ProgressBar mHeaderProgressBar;
    private TextView mHeaderHintView;
    private int mHeaderHeight;
    private boolean mPullRefreshing;

    private View mFooterContent;
    private ProgressBar mFooterProgressBar;
    private TextView mFooterHintView;
    private boolean mEnablePullLoad;
    private boolean mPullLoading;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Goes to super because the override below only stores the outside listener; calling it
        // here would never register the list itself.
        super.setOnScrollListener(this);
        LayoutInflater inflater = LayoutInflater.from(context);

        View header = inflater.inflate(R.layout.xlistview_header, null);
        mHeaderContent = header.findViewById(R.id.xlistview_header_content);
        mHeaderProgressBar = (ProgressBar) header.findViewById(R.id.xlistview_header_progressbar);
        mHeaderHintView = (TextView) header.findViewById(R.id.xlistview_header_hint_textview);
        // Read from the layout params, so the header bar needs a fixed height in the layout;
        // WRAP_CONTENT or MATCH_PARENT would give a negative value.
        mHeaderHeight = header.findViewById(R.id.xlistview_header_bar).getLayoutParams().height;
        // Not selectable, so taps on the header row produce no item click.
        addHeaderView(header, null, false);

        View footer = inflater.inflate(R.layout.xlistview_footer, null);
        mFooterContent = footer.findViewById(R.id.xlistview_footer_content);
        mFooterProgressBar = (ProgressBar) footer.findViewById(R.id.xlistview_footer_progressbar);
        mFooterHintView = (TextView) footer.findViewById(R.id.xlistview_footer_hint_textview);
        // Only the content is hidden; the footer row stays in the adapter, so getCount() always
        // includes it.
        mFooterContent.setVisibility(View.GONE);
        mFooterContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        addFooterView(footer, null, false);
    }

    /**
     * Shows or hides the footer; onLoadMore is only called while it is enabled.
     */
    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        mFooterContent.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListViewListener = listener;
    }

    public void stopRefresh() {
        // Does nothing unless a refresh is running, so a header the user is still pulling open is
        // not collapsed.
        if (mPullRefreshing) {
            mPullRefreshing = false;
            setHeaderState(STATE_NORMAL);
            setHeaderVisibleHeight(0);
        }
    }

    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            mFooterProgressBar.setVisibility(View.INVISIBLE);
            mFooterHintView.setText("查看更多");
        }
    }

    /**
     * The list listens to its own scrolling; a listener set from outside gets every event too.
     */
    @Override
    public void setOnScrollListener(OnScrollListener l) {
        mScrollListener = l;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates, which setSelection(0) and the growing header do not
                // shift.
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // A zero move keeps the previous direction.
                if (deltaY != 0) {
                    mMovedUp = deltaY < 0;
                }
                int visibleHeight = getHeaderVisibleHeight();
                // Only while row 0 is on screen. An open header also shrinks when the finger moves
                // up, and a closed one only opens on a downward move.
                if (getFirstVisiblePosition() == 0 && (visibleHeight > 0 || deltaY > 0)) {
                    // The header follows the finger at a reduced rate: 90 px of finger travel
                    // opens it by 50 px.
                    setHeaderVisibleHeight((int) (visibleHeight + deltaY / OFFSET_RADIO));
                    if (!mPullRefreshing) {
                        setHeaderState(getHeaderVisibleHeight() > mHeaderHeight ? STATE_READY : STATE_NORMAL);
                    }
                    // Keeps the header pinned at the top, so the list does not scroll instead of
                    // the header growing.
                    setSelection(0);
                }
                break;
            default:
                // Every action other than DOWN and MOVE, including UP and CANCEL, ends the pull.
                mLastY = -1;
                if (getFirstVisiblePosition() == 0) {
                    // Released past the header's own height: refresh, and keep the header open
                    // until stopRefresh. Otherwise it closes.
                    if (!mPullRefreshing && mListViewListener != null
                            && getHeaderVisibleHeight() > mHeaderHeight) {
                        mPullRefreshing = true;
                        setHeaderState(STATE_REFRESHING);
                        mListViewListener.onRefresh();
                    }
                    setHeaderVisibleHeight(mPullRefreshing ? mHeaderHeight : 0);
                }
                break;
        }
        // The list always gets the event as well, so normal scrolling and item clicks keep
        // working.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // A scroll upwards that came to rest with the footer (the last row) on screen loads more.
        if (scrollState == SCROLL_STATE_IDLE && mMovedUp && getAdapter() != null
                && getLastVisiblePosition() == getCount() - 1) {
            // getCount() includes the header and footer rows, so count - 1 is the footer row
            // itself.
            startLoadMore();
        }
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    private void startLoadMore() {
        // Allows one load at a time; taps and scrolls while loading are ignored until
        // stopLoadMore.
        if (!mEnablePullLoad || mPullLoading || mListViewListener == null) {
            return;
        }
        mPullLoading = true;
        mFooterProgressBar.setVisibility(View.VISIBLE);
        mFooterHintView.setText("正在加载...");
        mListViewListener.onLoadMore();
    }

    private int getHeaderVisibleHeight() {
        // The header's open height is the layout height of its content; setHeaderVisibleHeight
        // never stores less than 0.
        return mHeaderContent.getLayoutParams().height;
    }

    private void setHeaderVisibleHeight(int height) {
        ViewGroup.LayoutParams lp = mHeaderContent.getLayoutParams();
        lp.height = Math.max(height, 0);
        mHeaderContent.setLayoutParams(lp);
    }

    private void setHeaderState(int state) {
        mHeaderProgressBar.setVisibility(state == STATE_REFRESHING ? View.VISIBLE : View.GONE);
        if (state == STATE_REFRESHING) {
            mHeaderHintView.setText("正在刷新...");
        } else if (state == STATE_READY) {
            mHeaderHintView.setText("松开刷新数据");
        } else {
            mHeaderHintView.setText("下拉刷新");
        }
    }

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}

/*
 * Receives list scroll callbacks and ignores every argument: each callback starts a fixed chain of
 * calls that ends in an empty method, so scrolling changes no state.
 */
package account.login;

import android.widget.AbsListView;

public class ScrollListener implements AbsListView.OnScrollListener {

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Runs handleScrollMixed, handleScrollStart, handleScrollDelta and handleScroll, ending in
        // the empty handleScrollTagged; it is called often while scrolling but does nothing per
        // call.
        handleScrollMixed(740448.0, 112563, 779922.0);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Goes through handleScrollPair, handleScrollIndex and handleScrollIdle to the empty
        // handleScrollCount; scrollState is never read.
        handleScrollLabeled("interestingFact236338", "expertOpinion554743", 752252.0);
    }

    public final void handleScrollStart() {
        handleScrollDelta(451578.0, 774625.0, 373393);
    }

    public final void handleScrollDelta(double v, double v1, int i) {
        handleScroll();
    }

    public final void handleScrollLabeled(String s, String s1, double v) {
        handleScrollPair(943206L, 608795L);
    }

    public final void handleScrollPair(long v, long v1) {
        handleScrollIndex(388164, "foodChain643523");
    }

    public final void handleScroll() {
        handleScrollTagged(325461L, 896059L, "fumblingAttempt679956");
    }

    public final void handleScrollTagged(long v, long v1, String s) {
    }

    public final void handleScrollIdle() {
        handleScrollCount(135738);
    }

    public final void handleScrollCount(int i) {
    }

    public final void handleScrollIndex(int i, String s) {
        handleScrollIdle();
    }

    public final void handleScrollMixed(double v, int i, double v1) {
        handleScrollStart();
    }
}

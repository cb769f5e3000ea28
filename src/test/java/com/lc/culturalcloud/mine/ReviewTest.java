/*
 * Opens My Reviews from the Mine tab through reviews() and checks its show and venue tabs against
 * the server's seeded comments. The first test gives a seeded show comment two pictures and opens
 * it. It then switches to the venue tab, where a reused row must hide the extra picture slot. The
 * second test adds comments to the seed between pulls, so each pull must fetch the list again.
 * Both tests undo their seed changes in finally blocks, because other tests read the same store.
 */
package com.lc.culturalcloud.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.lc.culturalcloud.NavigationActivity;
import com.lc.culturalcloud.R;
import com.lc.culturalcloud.general.ShowDetailsActivity;
import com.lc.culturalcloud.general.ShowDetailsTest;
import com.lc.culturalcloud.general.VevueDetaileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import standin.Host;
import standin.Store;

/**
 * J31: my comments on shows and on venues, each opening what it reviews; pull to refresh.
 */
@RunWith(RobolectricTestRunner.class)
public class ReviewTest {

    private final Store store = Host.server().store();

    private MineReviewActivity reviews() {
        NavigationActivity navigation = Host.login();
        MineAccountTest.showMine(navigation);
        Host.click(navigation, R.id.mine_review_click);
        return Host.next(navigation, MineReviewActivity.class);
    }

    @Test
    public void myReviewsOfShowsAndVenuesOpenWhatTheyReview() {
        Store.Comment onShow = store.seed.comments.stream().filter(c -> c.body.equals("展品很精彩，讲解也很细致。")).findFirst().get();
        // Two picture paths, the same file twice, so the row's second picture slot is filled
        // before the venue tab reuses it.
        onShow.pics.addAll(Arrays.asList("img/comment2.png", "img/comment2.png"));
        try {
            MineReviewActivity review = reviews();
            View row = ShowDetailsTest.row(review, R.id.collet_list_xrv, "展品很精彩，讲解也很细致。");
            assertTrue(Host.texts(row).contains("馆藏书画精品展"));
            Host.clickText(row, "展品很精彩，讲解也很细致。");
            // "101" is the show the seeded comment was written on, and the detail screen receives
            // it as "showid".
            assertEquals("101", Host.next(review, ShowDetailsActivity.class).getIntent().getStringExtra("showid"));

            Host.click(review, R.id.venues_tab_click);
            row = ShowDetailsTest.row(review, R.id.collet_list_xrv, "环境很好，适合带孩子来。");
            // The row that showed the show comment's two pictures shows the venue comment's one alone.
            assertEquals(View.GONE, ((ViewGroup) row.findViewById(R.id.review_item_pic_layout)).getChildAt(1).getVisibility());
            Host.clickText(row, "环境很好，适合带孩子来。");
            assertEquals("1", Host.next(review, VevueDetaileActivity.class).getIntent().getStringExtra("id"));
        } finally {
            // Cleared so later tests see the seeded comment without the added pictures.
            onShow.pics.clear();
        }
    }

    @Test
    public void eachPullReloadsTheListAndEnds() {
        MineReviewActivity review = reviews();
        View list = review.findViewById(R.id.collet_list_xrv);
        // Waits for the first load, so each pull below starts from a filled list.
        ShowDetailsTest.row(review, R.id.collet_list_xrv, "展品很精彩，讲解也很细致。");
        Store.Comment first = comment("第一次来，很喜欢。");
        Store.Comment second = null;
        try {
            Host.pull(list);
            ShowDetailsTest.row(review, R.id.collet_list_xrv, "第一次来，很喜欢。");
            second = comment("又来了一次。");
            // A second pull after another new comment shows that pulling works more than once, not
            // just the first time.
            Host.pull(list);
            ShowDetailsTest.row(review, R.id.collet_list_xrv, "又来了一次。");
        } finally {
            store.seed.comments.remove(first);
            store.seed.comments.remove(second);
        }
    }

    /** A comment on a show written meanwhile (elsewhere). */
    private Store.Comment comment(String body) {
        Store.Comment c = new Store.Comment();
        // Written as member "1", the signed-in account, on show 102, so it lands in the show tab
        // of this member's reviews.
        c.uid = "1";
        c.kind = "show";
        c.target = "102";
        c.body = body;
        store.seed.comments.add(c);
        return c;
    }
}

/*
 * Writes comments through CommentActivity, once from a show's detail screen and once from a
 * venue's, and checks what reaches the shared Store seed. Ratings are entered through star. Photos
 * go through photo, which opens the add cell's pop-up and lets Host answer with a solid-colour
 * picture. Each test notes the size of store.seed.comments, reads the new comment at that index
 * and removes it afterwards, so later tests see the same seed.
 */
package com.lc.culturalcloud.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.GridView;

import com.lc.culturalcloud.NavigationActivity;
import com.lc.culturalcloud.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import standin.Host;
import standin.Store;

/**
 * J28: a comment on a show or a venue, with its ratings, text and photos.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommentTest {

    private final Store store = Host.server().store();

    @Test
    public void aRatedCommentWithAPhotoShowsUnderTheShow() throws IOException {
        NavigationActivity navigation = Host.login();
        ShowDetailsActivity show = ShowDetailsTest.open(navigation, "好书分享读书会");
        Host.click(show, R.id.show_pinglun_btn_click);
        CommentActivity comment = Host.next(show, CommentActivity.class);
        // The rating check runs before the text check. With no stars the toast is 请选择评分, and
        // 请填写评价内容 appears only after the three ratings below.
        Host.click(comment, R.id.fabu_btn_click);
        assertEquals("请选择评分", ShadowToast.getTextOfLatestToast());
        // Star positions are zero-based, so 4, 3 and 2 arrive as ratings 5, 4 and 3, as the
        // assertion below shows.
        star(comment, R.id.zonghe_xingji_gv, 4);
        star(comment, R.id.zhide_xingji_gv, 3);
        star(comment, R.id.fuwu_xingji_gv, 2);
        Host.click(comment, R.id.fabu_btn_click);
        assertEquals("请填写评价内容", ShadowToast.getTextOfLatestToast());
        Host.type(comment, R.id.comment_et, "读书会气氛很好");
        photo(comment, "相机", Color.RED);
        int count = store.seed.comments.size();
        Host.click(comment, R.id.fabu_btn_click);
        Host.waitFor(comment::isFinishing);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());

        Store.Comment sent = store.seed.comments.get(count);
        try {
            assertEquals("show 106 5 4 3 1", sent.kind + " " + sent.target + " " + sent.evaluate + " " + sent.come
                    + " " + sent.attitude + " " + sent.pics.size());
            Host.click(show, R.id.return_before_show);
            show = ShowDetailsTest.open(navigation, "好书分享读书会");
            View row = ShowDetailsTest.row(show, R.id.show_detail_recycle, "读书会气氛很好");
            assertEquals(View.VISIBLE, row.findViewById(R.id.review_pic_layout).getVisibility());
        } finally {
            // Removed in finally so a failed check doesn't leave this comment in the shared seed.
            store.seed.comments.remove(sent);
        }
    }

    @Test
    public void aSubmitAfterARefusalSendsOnlyThePhotosStillShown() throws IOException {
        NavigationActivity navigation = Host.login();
        Host.click(navigation, R.id.navigation_venues_click);
        Host.clickText(ShowDetailsTest.row(navigation, R.id.store_xrv, "音乐厅"), "音乐厅");
        VevueDetaileActivity venue = Host.next(navigation, VevueDetaileActivity.class);
        Host.click(venue, R.id.pinglun_btn_click);
        CommentActivity comment = Host.next(venue, CommentActivity.class);
        // Positions 0, 1 and 2 arrive as ratings 1, 2 and 3.
        star(comment, R.id.zonghe_xingji_gv, 0);
        star(comment, R.id.zhide_xingji_gv, 1);
        star(comment, R.id.fuwu_xingji_gv, 2);
        Host.type(comment, R.id.comment_et, "音响效果很好");
        photo(comment, "相册", Color.RED);
        photo(comment, "相机", Color.GREEN);
        photo(comment, "相册", Color.BLUE);
        // Three photos: no cell to add a fourth.
        GridView photos = comment.findViewById(R.id.costom_gv);
        // With three photos the grid has three cells, each with a visible delete button, so no add
        // cell is left.
        assertEquals(3, photos.getChildCount());
        for (int i = 0; i < 3; i++) assertEquals(View.VISIBLE, delete(photos, i).getVisibility());

        // The venue is taken down while the comment is written: the server refuses it.
        Store.Venue taken = store.venue("6");
        // Without venue 6 in the seed, the server refuses the comment with 评论对象不存在. The finally
        // block puts it back even if the wait fails.
        store.seed.venues.remove(taken);
        try {
            Host.click(comment, R.id.fabu_btn_click);
            Host.waitFor(() -> "评论对象不存在".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            store.seed.venues.add(taken);
        }
        delete(photos, 0).performClick();
        // After the delete two photos remain, and the add cell returns at index 2 with no delete
        // button.
        Host.waitFor(() -> photos.getChildCount() == 3 && delete(photos, 2).getVisibility() == View.GONE);
        int count = store.seed.comments.size();
        Host.click(comment, R.id.fabu_btn_click);
        Host.waitFor(comment::isFinishing);
        Store.Comment sent = store.seed.comments.get(count);
        // Removed before the assertions, so a failure still leaves the seed as it was.
        store.seed.comments.remove(sent);
        assertEquals("venue 6 1 2 3", sent.kind + " " + sent.target + " " + sent.evaluate + " " + sent.come + " " + sent.attitude);
        // Only the two photos still in the grid after the refused submit are sent.
        assertEquals(2, sent.pics.size());
    }

    /** Taps a star of a rating row (0 = one star). */
    private static void star(CommentActivity comment, int row, int position) {
        GridView stars = comment.findViewById(row);
        // Waits until all five star cells are laid out before taking one by position.
        Host.waitFor(() -> stars.getChildCount() == 5);
        assertTrue(stars.getChildAt(position).findViewById(R.id.xingji_click).performClick());
    }

    private static View delete(GridView photos, int position) {
        return photos.getChildAt(position).findViewById(R.id.delete_pic_click);
    }

    /** The add cell, then 相机 or 相册 in the pop-up; the host answers with a picture of one colour. */
    private static void photo(CommentActivity comment, String source, int colour) throws IOException {
        GridView photos = comment.findViewById(R.id.costom_gv);
        int before = photos.getAdapter().getCount();
        Host.waitFor(() -> photos.getChildCount() == before);
        // The add cell is the last cell, at index before - 1.
        photos.getChildAt(before - 1).findViewById(R.id.pic_click).performClick();
        Host.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Host.waitFor(() -> Host.texts(pop).contains(source));
        Host.clickText(pop, source);
        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        picture.eraseColor(colour);
        Host.picture(comment, picture);
        // With one photo already in the grid (before = 2), it grows to 3 cells. With two photos
        // (before = 3), min(4, 3) keeps 3 because the add cell is dropped. Either way the new
        // photo takes the add cell's old index, before - 1, and shows its delete button.
        Host.waitFor(() -> photos.getChildCount() == Math.min(before + 1, 3) && delete(photos, before - 1).getVisibility() == View.VISIBLE);
    }
}

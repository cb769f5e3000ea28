/*
 * Follows one damage report from Home's third row into RepairActivity and on to Mine's report list
 * and detail. On the way it checks the required-field toasts, adds three photos through addPhoto,
 * deletes one and submits. The test then reads the server's store directly, to find the docket by
 * its address and the uploaded bytes by their URL's last segment. The docket's number from the
 * store then ties the detail screen to the report just sent. addPhoto handles one photo per call:
 * it opens the source popup from the grid's last cell, checks the started intent's action, hands
 * back a bitmap and waits for the grid to settle.
 */
package com.lc.culturalcloud.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.lc.culturalcloud.NavigationActivity;
import com.lc.culturalcloud.R;
import com.lc.culturalcloud.mine.RepairDetaileActivity;
import com.lc.culturalcloud.mine.RepairListActivity;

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
 * J23: a damage report from Home with photos from the camera and the album, then the report
 * under "untreated" in Mine's report list and its detail.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RepairReportTest {

    @Test
    public void reportWithPhotosThenSeeItUnderUntreated() throws IOException {
        NavigationActivity navigation = Host.login();
        RecyclerView home = navigation.findViewById(R.id.home_recycle);
        // Home's rows arrive asynchronously, and the report entry is read from row index 2, so at
        // least three rows must exist first.
        Host.waitFor(() -> home.getAdapter().getItemCount() > 2);
        Host.row(home, 2).findViewById(R.id.category_antiquities_report_click).performClick();
        RepairActivity repair = Host.next(navigation, RepairActivity.class);

        // The description and the address are both required.
        Host.click(repair, R.id.repair_submit_click);
        // The first submit has both fields empty and gets the description toast, so the
        // description is checked before the address.
        assertEquals("请填写损坏描述", ShadowToast.getTextOfLatestToast());
        Host.type(repair, R.id.repair_description_et, "石狮底座开裂");
        Host.click(repair, R.id.repair_submit_click);
        assertEquals("请填写文物地址", ShadowToast.getTextOfLatestToast());
        Host.type(repair, R.id.repair_address_et, "城市博物馆南广场");

        // Three photos fill the grid and the add slot goes; deleting one brings it back.
        GridView grid = repair.findViewById(R.id.repair_pic_gv);
        addPhoto(repair, "相机");
        addPhoto(repair, "相册");
        addPhoto(repair, "相机");
        // With three pictures the grid stays at three cells and cell 2 holds a picture instead of
        // the empty-string add slot, so three is the cap.
        assertEquals(3, grid.getCount());
        assertNotEquals("", grid.getAdapter().getItem(2));
        grid.getChildAt(0).findViewById(R.id.delete_pic_click).performClick();
        // Deleting cell 0 leaves two pictures plus the add slot again: still 3 cells, with "" as
        // item 2.
        assertEquals(3, grid.getCount());
        assertEquals("", grid.getAdapter().getItem(2));

        // This submit has both fields filled, so it goes to the server, and the screen closes on
        // success.
        Host.click(repair, R.id.repair_submit_click);
        Host.waitFor(repair::isFinishing);
        assertEquals("报修提交成功", ShadowToast.getTextOfLatestToast());
        Store.Docket sent = null;
        for (Store.Docket d : Host.server().store().seed.dockets) {
            if (d.address.equals("城市博物馆南广场")) sent = d;
        }
        assertEquals("石狮底座开裂", sent.description);
        // Two URLs, not three, because one of the three photos was deleted before submitting.
        assertEquals(2, sent.urls.size());
        byte[] upload = Host.server().store().uploads.get(sent.urls.get(0).replaceAll(".*/", ""));
        // The uploaded image keeps the 40-pixel width of the 40x30 bitmap that addPhoto supplies.
        assertEquals(40, BitmapFactory.decodeByteArray(upload, 0, upload.length).getWidth());

        // Mine: the report under "untreated", and its detail with its pictures and no reply yet.
        Host.click(navigation, R.id.navigation_mine_click);
        // The report list is opened from the Mine tab, which the previous click shows.
        Host.click(navigation, R.id.mine_report_click);
        RepairListActivity list = Host.next(navigation, RepairListActivity.class);
        RecyclerView rows = list.findViewById(R.id.repair_list_xrv);
        Host.waitFor(() -> Host.texts(rows).contains("城市博物馆南广场"));
        Host.row(rows, "城市博物馆南广场").findViewById(R.id.repair_list_item_click).performClick();
        RepairDetaileActivity detail = Host.next(list, RepairDetaileActivity.class);
        Host.waitFor(() -> Host.texts(detail.findViewById(R.id.wenti_miaoshu)).contains("石狮底座开裂"));
        // The detail must show the number the server gave this docket, which ties the screen to
        // the report just sent.
        assertTrue(Host.texts(detail.findViewById(R.id.bianhao_tex)).contains(sent.number));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tupian_layout).getVisibility());
        // With no processing yet, the processing time and feedback sections stay hidden, while the
        // picture section shows.
        assertEquals(View.GONE, detail.findViewById(R.id.chuli_time).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.chuli_fankui).getVisibility());

        // A processed report is listed under its own tab and shows the reply.
        Host.click(list, R.id.repair_over_click);
        // D0001 is a processed report the store already holds; after the tab switch it is listed
        // and the new untreated report is not.
        Host.waitFor(() -> Host.texts(rows).contains("D0001"));
        assertFalse(Host.texts(rows).contains("城市博物馆南广场"));
        Host.row(rows, "D0001").findViewById(R.id.repair_list_item_click).performClick();
        RepairDetaileActivity processed = Host.next(list, RepairDetaileActivity.class);
        Host.waitFor(() -> Host.texts(processed.findViewById(R.id.chuli_huifu)).contains("已安排专业人员修复。"));
        assertEquals(View.VISIBLE, processed.findViewById(R.id.chuli_fankui).getVisibility());
    }

    /** Taps the add slot and picks the source in the popup; the host answers as the camera or album. */
    private static void addPhoto(RepairActivity repair, String source) throws IOException {
        // The add slot sits in the grid's last cell, so before - 1 is its index in every call made
        // here.
        GridView grid = repair.findViewById(R.id.repair_pic_gv);
        int before = grid.getCount();
        grid.getChildAt(before - 1).findViewById(R.id.pic_click).performClick();
        // The source choice is shown in a PopupWindow, so its content is taken from the latest
        // popup the application shadow recorded.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Host.row(popup.findViewById(R.id.recycle_pop), source).findViewById(R.id.repair_pop_tex).performClick();
        // Camera picks must start an image-capture intent and album picks a pick intent; the
        // assertion checks the one the screen started.
        String action = source.equals("相机") ? MediaStore.ACTION_IMAGE_CAPTURE : Intent.ACTION_PICK;
        assertEquals(action, shadowOf(repair).peekNextStartedActivity().getAction());
        Host.picture(repair, Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        // The child count grows by one up to the cap of 3, and the cell that was the add slot now
        // holds a picture: for example, on the first call before is 1, so 2 children are expected
        // and item 0 must be non-empty; on the third call before is 3, so the count stays 3.
        Host.waitFor(() -> grid.getChildCount() == Math.min(before + 1, 3) && !"".equals(grid.getAdapter().getItem(before - 1)));
    }
}

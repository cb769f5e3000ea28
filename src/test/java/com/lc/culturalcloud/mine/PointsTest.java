/*
 * Checks the points screen for a member whose ledger is seeded here. ledger() adds each row to the
 * server seed and moves member.integral by the same amount, so the balance shown must equal their
 * sum: 20 + (-10) = 10. After login as that member, the screen is opened from the Mine tab. The
 * test checks the row order, the signs and the colours. It then opens the rules page through the
 * title bar's right button and leaves through the left one.
 */
package com.lc.culturalcloud.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lc.culturalcloud.NavigationActivity;
import com.lc.culturalcloud.R;
import com.lc.culturalcloud.base.WebViewShowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Host;
import standin.Store;

/**
 * J36: my points, the balance and the history of points earned and spent, and the rules page.
 */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {

    @Test
    public void balanceHistoryAndRules() {
        Store.Member member = Host.member("13900003601", "123456");
        ledger(member, "每日签到", 20);
        ledger(member, "兑换优惠券 新年音乐会", -10);
        NavigationActivity navigation = Host.login("13900003601", "123456");
        MineAccountTest.showMine(navigation);
        Host.click(navigation, R.id.points_click);
        PointsActivity points = Host.next(navigation, PointsActivity.class);

        TextView balance = points.findViewById(R.id.points_num_text);
        // The balance is filled in when the reply arrives, and waiting for exactly "10" also
        // proves it reflects both rows.
        Host.waitFor(() -> balance.getText().toString().equals("10"));
        RecyclerView list = points.findViewById(R.id.points_detail_rv);
        // Waits for both rows to be laid out before reading them by index.
        Host.waitFor(() -> list.getChildCount() == 2);
        // Newest first; earned points in red with a plus, spent ones in green.
        amount(list, 0, "兑换优惠券 新年音乐会", "-10积分", R.color.com_green);
        amount(list, 1, "每日签到", "+20积分", R.color.com_red);

        Host.click(points, R.id.base_right_click);
        Intent rules = Host.next(points, WebViewShowActivity.class).getIntent();
        assertEquals("积分说明", rules.getStringExtra("title"));
        assertTrue(rules.getStringExtra("url").endsWith("info_h5.php?id=29"));
        Host.click(points, R.id.base_left_click);
        assertTrue(points.isFinishing());
    }

    private static void ledger(Store.Member member, String content, int price) {
        Store.Ledger row = new Store.Ledger();
        row.uid = member.id;
        row.content = content;
        row.price = String.valueOf(price);
        // Both rows share one time, so the newest-first order asserted above is not decided by the
        // timestamp.
        row.time = "2026-01-01 09:00";
        Host.server().store().seed.ledger.add(row);
        // Kept in step with the seeded rows so the balance and the history agree.
        member.integral += price;
    }

    private static void amount(RecyclerView list, int row, String content, String amount, int colour) {
        TextView title = list.getChildAt(row).findViewById(R.id.points_item_title);
        TextView num = list.getChildAt(row).findViewById(R.id.points_item_num);
        assertEquals(content, title.getText().toString());
        assertEquals(amount, num.getText().toString());
        // getColor resolves the resource to an ARGB int, which is compared with the text's current
        // colour.
        assertEquals(list.getResources().getColor(colour), num.getCurrentTextColor());
    }
}

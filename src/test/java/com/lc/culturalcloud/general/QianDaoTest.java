package com.lc.culturalcloud.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;
import android.widget.TextView;

import com.lc.culturalcloud.NavigationActivity;
import com.lc.culturalcloud.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import standin.Host;
import standin.Store;

/** J24: daily sign-in from Home's 签到 entry. */
@RunWith(RobolectricTestRunner.class)
public class QianDaoTest {

    @Test
    public void signInForToday() {
        LocalDate today = LocalDate.now();
        Store store = Host.server().store();
        store.signIns.remove("1|" + today.format(DateTimeFormatter.BASIC_ISO_DATE));
        Store.Member member = store.member("1");
        int points = member.integral;
        NavigationActivity navigation = Host.login();

        QianDaoActivity qianDao = open(navigation);
        assertEquals(String.format("%d年%02d月", today.getYear(), today.getMonthValue()), text(qianDao, R.id.riqi_nianyue));
        assertEquals("当前积分:" + points, text(qianDao, R.id.dangqianjifen));
        String signed = text(qianDao, R.id.qiandaoleiji);
        assertTrue(dayCell(qianDao, today).getCurrentTextColor() != 0xFFFFFFFF);

        // Sign in; a second tap the same day is refused by the server.
        Host.click(qianDao, R.id.qiandao_btn);
        Host.waitFor(() -> "签到成功，积分+5".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(points + 5, member.integral);
        Host.click(qianDao, R.id.qiandao_btn);
        Host.waitFor(() -> "今天已经签到过了".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(points + 5, member.integral);

        // Opened again, the month page marks today and the counts have moved on.
        qianDao.finish();
        QianDaoActivity again = open(navigation);
        int count = Integer.parseInt(signed.substring("本月累计:".length()));
        assertEquals("本月累计:" + (count + 1), text(again, R.id.qiandaoleiji));
        assertEquals("当前积分:" + (points + 5), text(again, R.id.dangqianjifen));
        assertEquals(0xFFFFFFFF, dayCell(again, today).getCurrentTextColor());

        // After a turn of the phone the month page still marks today.
        assertEquals(0xFFFFFFFF, dayCell(page(Host.turn(again)), today).getCurrentTextColor());
    }

    /** Home's 签到 entry; waits for the month page. */
    private static QianDaoActivity open(NavigationActivity navigation) {
        Host.click(navigation, R.id.home_qiandao_click);
        return page(Host.next(navigation, QianDaoActivity.class));
    }

    /** Waits for the month page. */
    private static QianDaoActivity page(QianDaoActivity qianDao) {
        Host.waitFor(() -> qianDao.findViewById(R.id.clendar_fragment_gv) != null
                && ((GridView) qianDao.findViewById(R.id.clendar_fragment_gv)).getChildCount() > 0);
        return qianDao;
    }

    private static String text(QianDaoActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The month page's cell of that day (blank cells first, one per weekday before the 1st). */
    private static TextView dayCell(QianDaoActivity a, LocalDate day) {
        GridView grid = a.findViewById(R.id.clendar_fragment_gv);
        int position = day.withDayOfMonth(1).getDayOfWeek().getValue() % 7 + day.getDayOfMonth() - 1;
        TextView cell = grid.getChildAt(position).findViewById(R.id.calendar_fragment_date);
        assertEquals(String.valueOf(day.getDayOfMonth()), cell.getText().toString());
        return cell;
    }
}

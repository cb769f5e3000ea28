/*
 * Drives the feedback screen from the Mine tab: Host.login() signs in, MineAccountTest.showMine
 * opens the tab, and tapping the feedback entry must start FeedBackActivity. It submits twice with
 * a missing field and expects a refusal toast each time and no new dialog. It then types content
 * past the length limit and checks the field is cut to 100 characters. Finally it submits and
 * reads the newest entry in the server store's feedback list.
 */
package com.lc.culturalcloud.mine;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.lc.culturalcloud.NavigationActivity;
import com.lc.culturalcloud.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.Host;
import standin.Store;

/**
 * J9: send feedback from the Mine tab; the server keeps it.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedBackTest {

    @Test
    public void sendFeedbackFromMine() {
        NavigationActivity tabs = Host.login();
        MineAccountTest.showMine(tabs);
        Host.click(tabs, R.id.feedback_click);
        FeedBackActivity feedback = Host.next(tabs, FeedBackActivity.class);

        // Dialog count taken before the refused submits, so the later comparison proves neither
        // refusal opened a dialog.
        int dialogs = ShadowDialog.getShownDialogs().size();
        Host.click(feedback, R.id.feedback_btn_click);
        assertEquals("请填写主题", ShadowToast.getTextOfLatestToast());
        // Typed with spaces around it, while the stored title checked at the end has none, so the
        // text is trimmed before it is stored.
        Host.type(feedback, R.id.feedback_main_tex, " 预约 ");
        Host.click(feedback, R.id.feedback_btn_click);
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        // The content is cut to 100 characters while typing.
        StringBuilder text = new StringBuilder();
        // Each phrase is 9 characters and is repeated 13 times, giving 117, which is 17 past the
        // limit.
        for (int i = 0; i < 13; i++) {
            text.append("希望增加周末场次。");
        }
        Host.type(feedback, R.id.feedback_content_tex, text.toString());
        assertEquals("评论字数不能超过100", ShadowToast.getTextOfLatestToast());
        assertEquals(100, ((EditText) feedback.findViewById(R.id.feedback_content_tex)).length());

        Host.click(feedback, R.id.feedback_btn_click);
        // Waiting for the screen to finish gives the reply time to arrive before the toast and the
        // store are read.
        Host.waitFor(feedback::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        List<Store.Feedback> stored = Host.server().store().feedback;
        // Last element, because the newest feedback is the one appended; uid "1" is the account
        // Host.login() signs in with.
        Store.Feedback last = stored.get(stored.size() - 1);
        assertEquals("1", last.uid);
        assertEquals("预约", last.title);
        assertEquals(text.substring(0, 100), last.content);
    }
}

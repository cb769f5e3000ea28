/*
 * Feedback form with a subject field and a content field. A text watcher added in onAsyLayoutInit
 * caps the content at 100 characters. The submit button checks that both fields are non-empty
 * after trimming, then copies the trimmed text into the reused feedBackAsyPost and executes it.
 * Success closes the screen with the server's message; failure shows the message and keeps what
 * was typed.
 */
package com.lc.culturalcloud.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lc.culturalcloud.R;
import com.lc.culturalcloud.base.BaseActivity;
import com.lc.culturalcloud.base.BaseModle;
import com.lc.culturalcloud.conn.FeedBackAsyPost;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.util.UtilToast;

public class FeedBackActivity extends BaseActivity {
    @BoundView(R.id.feedback_content_tex)
    private EditText feedback_content_tex;//反馈内容
    @BoundView(R.id.feedback_main_tex)
    private EditText feedback_main_tex;//反馈主题
    @BoundView(R.id.feedback_btn_click)
    private LinearLayout feedback_btn_click;



    private FeedBackAsyPost feedBackAsyPost = new FeedBackAsyPost(new AsyCallBack<BaseModle>() {
        @Override
        public void onSuccess(String toast, int type, Object object, BaseModle baseModle) throws Exception {
              finish();
              UtilToast.show(toast);
        }
        @Override
        public void onFail(String toast, int type) throws Exception {
               UtilToast.show(toast);
        }
    });
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_feedback);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("意见反馈");
        setLeftImg(R.mipmap.return_bai);
        feedback_content_tex.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable editable) {
                // Cuts anything past 100 characters after each edit, e.g. pasting 120 keeps the
                // first 100 and drops 20. The delete fires this watcher again, but then the length
                // is 100 and nothing more happens.
                if (editable.length()>100){
                    editable.delete(100,editable.length());
                    UtilToast.show("评论字数不能超过100");
                }
            }
        });
        feedback_btn_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The subject is checked before the content, so with both empty only the subject
                // prompt shows; text of only spaces counts as empty.
                if (feedback_main_tex.getText().toString().trim().equals("")){
                    UtilToast.show("请填写主题");
                }else if (feedback_content_tex.getText().toString().trim().equals("")){
                    UtilToast.show("请填写反馈内容");
                }
                else {
                    // Trimmed values are sent, so the submitted content can be shorter than the
                    // 100 counted on the raw text.
                    feedBackAsyPost.title=feedback_main_tex.getText().toString().trim();
                    feedBackAsyPost.content=feedback_content_tex.getText().toString().trim();
                    feedBackAsyPost.execute();
                }
            }
        });
    }
}

package com.lc.culturalcloud.view;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lc.culturalcloud.R;
import com.lc.culturalcloud.base.BaseDialog;
import com.fenrilio.helper.util.UtilToast;

/**
 * Gender picker dialog. The constructor checks the man button when type is "1" and the woman
 * button for any other value. Confirming stores "男" or "女" in tex and then calls the subclass's
 * onAffirm.
 */
public abstract class RadioDialog extends BaseDialog implements View.OnClickListener {

    public RadioDialog(Context context, String title, String type) {
        super(context);
        setContentView(R.layout.dialog_radio);
        TextView tex = (TextView) findViewById(R.id.radio_title);
        tex.setText(title);
        RadioGroup sex_rg = (RadioGroup) findViewById(R.id.sex_rg);
        sex_rg.check(type.equals("1") ? R.id.man_rb : R.id.woman_rb);

        findViewById(R.id.radio_affirm).setOnClickListener(this);
        findViewById(R.id.radio_cancel).setOnClickListener(this);
    }


    /**
     * Holds "男" or "女" after a confirmed choice and null before one. It is read through
     * getGenderTex.
     */
    public String tex;

    public String getGenderTex() {
        return tex;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.radio_affirm:
                if (((RadioButton)findViewById(R.id.man_rb)).isChecked()){
                    tex = "男";
                } else if (((RadioButton)findViewById(R.id.woman_rb)).isChecked()){
                    tex = "女";
                } else {
                    UtilToast.show("您还没有选择性别");
                    return;
                }
                onAffirm();
            // After onAffirm, control falls into the cancel case's break, so both buttons end at
            // dismiss.
            case R.id.radio_cancel:
                break;
        }
        dismiss();
    }

    public abstract void onAffirm();

}

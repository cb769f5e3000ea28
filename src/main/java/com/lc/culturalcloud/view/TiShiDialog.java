/*
 * A yes/no dialog with a fixed question whose OK button runs the subclass's onAffirm; both buttons
 * close it.
 */
package com.lc.culturalcloud.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.culturalcloud.R;
import com.lc.culturalcloud.base.BaseDialog;

public abstract class TiShiDialog extends BaseDialog implements View.OnClickListener {

    public TiShiDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_tishi);
        TextView tishi_title_tv = findViewById(R.id.tishi_title);
        tishi_title_tv.setText("您确定兑换吗?");

        findViewById(R.id.tishi_cancel).setOnClickListener(this);
        findViewById(R.id.tishi_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tishi_ok:
                this.onAffirm();
                break;
        }
        // Runs after every click, so the dialog closes after onAffirm and on cancel alike.
        dismiss();
    }

    public abstract void onAffirm();
}

package com.lc.culturalcloud.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.culturalcloud.R;
import com.lc.culturalcloud.base.BaseDialog;

/**
 * Yes/no dialog built on the dialog_affirm layout. The title text is set at construction. The
 * confirm button calls the subclass's onAffirm, and either button closes the dialog.
 */
public abstract class AffirmDialog extends BaseDialog implements View.OnClickListener {

    public AffirmDialog(Context context, String title) {
        super(context);
        setContentView(R.layout.dialog_affirm);
        TextView tex = (TextView) findViewById(R.id.affirm_title);
        tex.setText(title);

        findViewById(R.id.affirm_affirm).setOnClickListener(this);
        findViewById(R.id.affirm_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.affirm_affirm:
                onAffirm();
                break;
            case R.id.affirm_cancel:
                break;
        }
        // Both buttons reach this line, so on confirm onAffirm has already run before the dialog
        // is dismissed.
        dismiss();
    }

    public abstract void onAffirm();

}

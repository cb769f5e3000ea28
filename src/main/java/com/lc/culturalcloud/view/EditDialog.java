package com.lc.culturalcloud.view;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lc.culturalcloud.R;
import com.lc.culturalcloud.base.BaseDialog;
import com.fenrilio.helper.util.UtilToast;

/**
 * Single-line entry dialog for either a name or a nickname, chosen by type. The value "name" sets
 * the label and prompts for a name, and any other type does so for a nickname. On confirm the
 * trimmed input is checked, stored in tex and handed to onAffirm, which can read it back through
 * getNameTex.
 */
public abstract class EditDialog extends BaseDialog implements View.OnClickListener {

    private EditText nameEdit;

    public String tex;

    public String type;

    public EditDialog(Context context, String title, String type) {
        super(context);
        this.type = type;
        setContentView(R.layout.dialog_edit);
        // This local tex is the title view. It hides the public String field of the same name only
        // inside this constructor.
        TextView tex = (TextView) findViewById(R.id.edit_title);
        tex.setText(title);
        nameEdit = (EditText) findViewById(R.id.edit_name_tex);
        nameEdit.setHorizontallyScrolling(true);
        TextView infoText = (TextView) findViewById(R.id.edit_info_tex);
        infoText.setText(type.equals("name")?"姓名:":"昵称:");
        findViewById(R.id.edit_affirm).setOnClickListener(this);
        findViewById(R.id.edit_cancel).setOnClickListener(this);
    }

    public String getNameTex() {
        return tex;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_affirm:
                tex= nameEdit.getText().toString().trim();
                if (tex.equals("") || tex==null){
                    UtilToast.show(type.equals("name")?"请输入姓名":"请输入昵称");
                    // Returning here skips dismiss, so the dialog stays open for correction.
                    return;
                }
                // Names need at least two characters after trimming: " ab " trims to "ab" and
                // passes, while "a" is refused. Nicknames have no length floor.
                if (type.equals("name") && tex.length()<2){
                    UtilToast.show("姓名不能低于2个字");
                    return;
                }
                onAffirm();
                break;
            case R.id.edit_cancel:
                break;
        }
        dismiss();
    }

    public abstract void onAffirm();

}

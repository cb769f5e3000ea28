/*
 * Runs the profile editing screen. Once the layout is ready, it loads the current user's profile
 * with MineAsyPost and fills the avatar, nickname, real name, gender and mobile rows. Each text
 * row opens a dialog, and confirming it sets option and value on the one shared SettingInfoAsyPost
 * and executes it; the reply rewrites the text rows. The avatar row opens a camera/album popup.
 * The chosen photo comes back through resultPhotoPath, where it is compressed, saved to a file and
 * uploaded by LoadHeadAsyPost, whose reply replaces the avatar.
 */
package com.lc.culturalcloud.mine;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.lc.culturalcloud.CustomApp;
import com.lc.culturalcloud.OnTriggerListenInView;
import com.lc.culturalcloud.R;
import com.lc.culturalcloud.conn.LoadHeadAsyPost;
import com.lc.culturalcloud.conn.MineAsyPost;
import com.lc.culturalcloud.conn.SettingInfoAsyPost;
import com.lc.culturalcloud.home.LoadHeadModle;
import com.lc.culturalcloud.modle.MineModle;
import com.lc.culturalcloud.modle.SettingInfoModel;
import com.lc.culturalcloud.view.CircleImageView;
import com.lc.culturalcloud.view.EditDialog;
import com.lc.culturalcloud.view.RadioDialog;
import com.lc.culturalcloud.view.RepairPop;
import com.lc.culturalcloud.view.SettingMobileDialog;
import com.fenrilio.helper.activity.AppV4PictureActivity;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.glide.GlideLoader;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.util.UtilBitmap;
import com.fenrilio.helper.util.UtilToast;

import java.io.File;
import java.util.ArrayList;

public class SettingInfoActivity extends AppV4PictureActivity {

    /**
     * Included title bar; its title, back icon and back click are set in onAsyLayoutInit.
     */
    @BoundView(R.id.setting_info_in)
    private View setting_info_in;

    @BoundView(R.id.modifyinfo_head_click)
    private LinearLayout modifyinfo_head_click;
    @BoundView(R.id.modifyinfo_head_img)
    private CircleImageView modifyinfo_head_img;

    @BoundView(R.id.modifyinfo_nickname_click)
    private LinearLayout modifyinfo_nickname_click;
    @BoundView(R.id.modifyinfo_nickname_tex)
    private TextView modifyinfo_nickname_tex;

    @BoundView(R.id.modifyinfo_name_click)
    private LinearLayout modifyinfo_name_click;
    @BoundView(R.id.modifyinfo_name_tex)
    private TextView modifyinfo_name_tex;

    @BoundView(R.id.modifyinfo_gender_click)
    private LinearLayout modifyinfo_gender_click;
    @BoundView(R.id.modifyinfo_gender_tex)
    private TextView modifyinfo_gender_tex;

    @BoundView(R.id.modifyinfo_mobile_click)
    private LinearLayout modifyinfo_mobile_click;
    @BoundView(R.id.modifyinfo_mobile_tex)
    private TextView modifyinfo_mobile_tex;

    /**
     * Created anew on each avatar tap and read by OnClickInPop to close it after a choice.
     */
    private RepairPop repairPop;

    /**
     * Profile from the last successful MineAsyPost reply.
     */
    private MineModle.MineData mineData;

    /**
     * Fetches the profile for the uid set in onAsyLayoutInit, fills every row and shows the server
     * toast; failures show the toast only.
     */
    private MineAsyPost mineAsyPost = new MineAsyPost(new AsyCallBack<MineModle>() {
        @Override
        public void onSuccess(String toast, int type, Object o, MineModle mineModle) throws Exception {
            mineData = mineModle.results;
            // An empty avatar URL skips Glide, so the head image keeps its current content.
            if (!mineData.user_headimgurl.equals("")){
                GlideLoader.getInstance().get(mineData.user_headimgurl,modifyinfo_head_img);
            }
            modifyinfo_nickname_tex.setText(mineData.user_nickname);
            modifyinfo_name_tex.setText(mineData.cnname);
            // Sex "0" shows gender_man; any other value, for example "1", shows gender_woman.
            modifyinfo_gender_tex.setText(mineData.sex.equals("0")?R.string.gender_man:R.string.gender_woman);
            modifyinfo_mobile_tex.setText(mineData.mobile);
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
        // Views are configured in onAsyLayoutInit, not here.
        setContentViewAsy(R.layout.activity_setinfo_layout);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        super.onAsyLayoutInit(savedInstanceState);

        ImmersionBar.with(this)
                .barColor(R.color.main_color)
                .init();
        ((TextView)setting_info_in.findViewById(R.id.base_title)).setText("个人资料");
        ((ImageView)setting_info_in.findViewById(R.id.base_left_img)).setImageResource(R.mipmap.return_bai);
        setting_info_in.findViewById(R.id.base_left_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The uid must be assigned before execute. The row listeners are attached after the
        // request starts, so a row can be tapped while the profile is still loading.
        mineAsyPost.uid = CustomApp.prAccess.readUserId();
        mineAsyPost.execute();
        setClickForSettingInfo();
    }

    private void setClickForSettingInfo() {
        modifyinfo_head_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OnClickInPop compares the chosen label with the first two entries only, so
                // picking the third just closes the popup.
                ArrayList<String> list = new ArrayList<String>();
                list.add("相机");
                list.add("相册");
                list.add("取消");
                repairPop = new RepairPop(SettingInfoActivity.this, list, new OnClickInPop());
                repairPop.showAtLocation(modifyinfo_name_tex, Gravity.CENTER, 0, 0);
            }
        });

        modifyinfo_gender_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog gets "1" as its preset when the gender row currently reads 男 and "0"
                // otherwise.
                new RadioDialog(SettingInfoActivity.this.context, "请选择性别",modifyinfo_gender_tex.getText().equals("男")? "1":"0"){
                    @Override
                    public void onAffirm() {
                        // Each dialog overwrites option and value on the same shared post object
                        // before executing it.
                        settingInfoAsyPost.option = "sex";
                        settingInfoAsyPost.value = getGenderTex();
                        settingInfoAsyPost.execute();
                    }
                }.show();
            }
        });

        modifyinfo_nickname_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new EditDialog(SettingInfoActivity.this.context, "请输入昵称","nickname"){
                    @Override
                    public void onAffirm() {
                        // The nickname and real-name dialogs both read their input through
                        // getNameTex and differ only in the option sent: "nickname" here, "cnname"
                        // for the name row.
                        settingInfoAsyPost.option = "nickname";
                        settingInfoAsyPost.value = getNameTex();
                        settingInfoAsyPost.execute();
                    }
                }.show();
            }
        });

        modifyinfo_name_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new EditDialog(SettingInfoActivity.this.context, "请输入姓名","name"){
                    @Override
                    public void onAffirm() {
                        settingInfoAsyPost.option = "cnname";
                        settingInfoAsyPost.value = getNameTex();
                        settingInfoAsyPost.execute();
                    }
                }.show();
            }
        });

        modifyinfo_mobile_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SettingMobileDialog(SettingInfoActivity.this.context){
                    @Override
                    public void onAffirm() {
                        // Only the mobile change also sets code, sent with the new number.
                        settingInfoAsyPost.option = "mobile";
                        settingInfoAsyPost.value = getMobile();
                        settingInfoAsyPost.code = getCode();
                        settingInfoAsyPost.execute();
                    }
                }.show();
            }
        });
    }

    /**
     * Handles RepairPop choices and acts only on the "popwindow" type. The camera and album labels
     * start the matching picker aimed at the avatar view, and the popup is closed whichever label
     * was chosen.
     */
    private class OnClickInPop implements OnTriggerListenInView {
        @Override
        public void getPositon(int position, String type, Object object) {
            switch (type) {
                case "popwindow":
                    if (object.toString().equals("相机")) {
                        startCamera(modifyinfo_head_img);
                    } else if (object.toString().equals("相册")) {
                        startAlbum(modifyinfo_head_img);
                    }
                    // Closing only while the popup is showing avoids dismissing one that is
                    // already gone.
                    if (repairPop.isShowing()){
                        repairPop.dismiss();
                    }
                    break;
            }
        }
    }

    /**
     * Uploads the file that resultPhotoPath assigns, then loads the avatar URL from the reply into
     * the head image.
     */
    private LoadHeadAsyPost loadHeadAsyPost = new LoadHeadAsyPost(new AsyCallBack<LoadHeadModle>() {
        @Override
        public void onSuccess(String toast, int type, Object o, LoadHeadModle loadHeadModle) throws Exception {
            GlideLoader.getInstance().get(loadHeadModle.results.avatar,modifyinfo_head_img);
            UtilToast.show(toast);
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }
    });

    @Override
    protected void resultPhotoPath(ImageView target, String path) {
        try {
                // The file name is "images", the current milliseconds and ".png" joined straight
                // onto the files directory path, for example files dir + "/images1234.png", so
                // each pick writes a new file. The argument 300 is passed to compressQuality
                // unchanged. If compressing or saving throws, the failure toast is shown and the
                // upload never starts.
                File file = UtilBitmap.saveBitmap(UtilBitmap.compressQuality(path, 300), context.getFilesDir() + "/images" + System.currentTimeMillis() + ".png");
                loadHeadAsyPost.file = file;
                Log.e("upload", "resultPhotoPath: " + file.toString());
                loadHeadAsyPost.execute();
        } catch (Exception e) {
            e.printStackTrace();
            UtilToast.show("图片处理失败");
        }
    }

    /**
     * Shared by all four edit dialogs. A success rewrites nickname, name, gender and mobile from
     * the reply but not the avatar, and shows no toast; a failure shows the server toast.
     */
    private SettingInfoAsyPost settingInfoAsyPost = new SettingInfoAsyPost(new AsyCallBack<SettingInfoModel>() {
        @Override
        public void onSuccess(String toast, int type, Object o, SettingInfoModel settingInfoModel) throws Exception {
            modifyinfo_nickname_tex.setText(settingInfoModel.results.nickname);
            modifyinfo_name_tex.setText(settingInfoModel.results.cnname);
            // Uses the same sex mapping as the initial load: "0" shows gender_man, anything else
            // shows gender_woman.
            modifyinfo_gender_tex.setText(settingInfoModel.results.sex.equals("0")?R.string.gender_man:R.string.gender_woman);
            modifyinfo_mobile_tex.setText(settingInfoModel.results.mobile);
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }
    });
}

/*
 * Shows the signed-in user's profile screen. It fetches the profile by user id, fills in the
 * avatar, name, points and collection count, and wires each menu row to open another screen
 * through startVerifyActivity. The flag mineAsyType stops onResume and onHiddenChanged from
 * starting a second profile request while one is pending. Tapping the avatar row opens a pop-up
 * for camera or album; the chosen image returns through resultPhotoPath, which compresses, saves
 * and uploads it, and the upload reply reloads the avatar. Logout clears the stored user id and
 * starts the login screen in a fresh task.
 */
package com.lc.culturalcloud.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.lc.culturalcloud.CustomApp;
import com.lc.culturalcloud.OnTriggerListenInView;
import com.lc.culturalcloud.R;
import com.lc.culturalcloud.base.WebViewShowActivity;
import com.lc.culturalcloud.conn.LoadHeadAsyPost;
import com.lc.culturalcloud.conn.MineAsyPost;
import com.lc.culturalcloud.facelogin.FaceRegActivity;
import com.lc.culturalcloud.home.LoadHeadModle;
import com.lc.culturalcloud.login.LoginActivity;
import com.lc.culturalcloud.mine.ChangePasswordActivity;
import com.lc.culturalcloud.mine.ColletActivity;
import com.lc.culturalcloud.mine.CouponActivity;
import com.lc.culturalcloud.mine.FeedBackActivity;
import com.lc.culturalcloud.mine.MineReviewActivity;
import com.lc.culturalcloud.mine.PointsActivity;
import com.lc.culturalcloud.mine.RepairListActivity;
import com.lc.culturalcloud.mine.SettingInfoActivity;
import com.lc.culturalcloud.modle.MineModle;
import com.lc.culturalcloud.view.AffirmDialog;
import com.lc.culturalcloud.view.CircleImageView;
import com.lc.culturalcloud.view.RepairPop;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.entity.AppCrop;
import com.fenrilio.helper.fragment.AppV4PictureFragment;
import com.fenrilio.helper.glide.GlideLoader;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.util.UtilBitmap;
import com.fenrilio.helper.util.UtilData;
import com.fenrilio.helper.util.UtilToast;

import java.io.File;
import java.util.ArrayList;

/**
 * The base fragment supplies the camera and album helpers called below, and the getCrop and
 * resultPhotoPath hooks overridden here.
 */
public class MineFragment extends AppV4PictureFragment {
    private static final int REQUEST_CAREMA = 3;
    private static final String TAG = "MineFragment:";
    //    ############################################初始化View######################################
    @BoundView(R.id.mine_head_img)
    private CircleImageView mine_head_img;
    @BoundView(R.id.mine_name)
    private TextView mine_name;
    @BoundView(R.id.points_show_text)
    private TextView points_show_text;
    @BoundView(R.id.points_show_collet)
    private TextView points_show_collet;

    //    #############################################变量声明#########################################
    private Intent intent;
    /**
     * Holds the results of the latest successful profile reply; only the success callback assigns
     * it.
     */
    private MineModle.MineData mineData;
    /**
     * A new pop-up is built on every avatar tap, and OnClickInPop dismisses whichever one is
     * current.
     */
    public RepairPop repairPop;
    //    #############################################网络请求#########################################
    private MineAsyPost mineAsyPost = new MineAsyPost(new AsyCallBack<MineModle>() {
        @Override
        public void onSuccess(String toast, int type, Object o, MineModle mineModle) throws Exception {
            // A reply that comes after the fragment has left its screen has nothing to show.
            if (getActivity() == null) return;
            mineData = mineModle.results;
            // An isFace value of "1" hides the face-registration row, and any other value, such as
            // "0", shows it. The row is looked up through the activity at the moment the reply
            // arrives.
            getActivity().findViewById(R.id.face_reg_click).setVisibility(mineData.isFace.equals("1") ? View.GONE : View.VISIBLE);
            // An empty URL leaves whatever image the avatar view already shows.
            if (!mineData.user_headimgurl.equals(""))
                GlideLoader.getInstance().get(mineData.user_headimgurl, mine_head_img);
            Log.e(TAG, "onActivityCreated: " + mineData.isFace);
            points_show_text.setText("积分 " + mineData.user_integral);
            points_show_collet.setText("收藏 " + mineData.user_num);
            mine_name.setText(mineData.user_nickname);
            // Clearing the flag here lets the next onResume or unhide fetch the profile again.
            mineAsyType = false;
            UtilToast.show(toast);
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }
    });
    /**
     * True from the moment a profile request starts until its success callback or onPause clears
     * it. While it is true, onResume and onHiddenChanged skip starting another request.
     */
    private boolean mineAsyType;

    private LoadHeadAsyPost loadHeadAsyPost = new LoadHeadAsyPost(new AsyCallBack<LoadHeadModle>() {
        @Override
        public void onSuccess(String toast, int type, Object o, LoadHeadModle loadHeadModle) throws Exception {
            // The avatar is reloaded from the URL the server returns, not from the local file that
            // was uploaded.
            GlideLoader.getInstance().get(loadHeadModle.results.avatar, mine_head_img);
            UtilToast.show(toast);
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }
    });

    @Override
    protected int layoutId() {
        return R.layout.mine_layout;
    }

    // ################################################初始化状态栏  #############################################
    private ImmersionBar mImmersionBar;

    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.keyboardEnable(true).init();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-applies this fragment's bar settings each time it becomes visible again.
        if (!hidden && mImmersionBar != null) {
            mImmersionBar.init();
        }
        // Unhiding refetches the profile only when no request is marked pending, so repeated tab
        // switches do not stack requests.
        if (!hidden && !mineAsyType) {
            mineAsyType = true;
            // The uid is read at request time, so a different stored account is picked up on the
            // next fetch.
            mineAsyPost.uid = CustomApp.prAccess.readUserId();
            mineAsyPost.execute();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!mineAsyType) {
            mineAsyType = true;
            mineAsyPost.uid = CustomApp.prAccess.readUserId();
            mineAsyPost.execute();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing on pause means the next resume always starts a fresh request, even if an
        // earlier reply has not arrived yet.
        mineAsyType = false;
    }

    @Override
    protected AppCrop getCrop() {
        //Enable cropping of the selected picture
        return new AppCrop().setCrop(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initImmersionBar();
        // The views are found through the activity's window, which contains this fragment's layout
        // once it is attached. This is why the lookups happen in onActivityCreated and not
        // earlier.
        getActivity().findViewById(R.id.points_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startVerifyActivity(PointsActivity.class);
            }
        });
        getActivity().findViewById(R.id.setting_info_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startVerifyActivity(SettingInfoActivity.class);
            }
        });
        getActivity().findViewById(R.id.head_change_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> list = new ArrayList<>();
                list.add("相机");
                list.add("相册");
                list.add("取消");
                // The three labels are passed to the pop-up, and OnClickInPop compares the clicked
                // object's text with the first two. Renaming them here requires the same change
                // there.
                repairPop = new RepairPop(getActivity(), list, new OnClickInPop());
                // points_show_text only supplies a window token; the pop-up is centred on the
                // screen.
                repairPop.showAtLocation(points_show_text, Gravity.CENTER, 0, 0);
            }
        });
        getActivity().findViewById(R.id.collet_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startVerifyActivity(ColletActivity.class);
            }
        });
        getActivity().findViewById(R.id.coupon_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startVerifyActivity(CouponActivity.class);
            }
        });
        getActivity().findViewById(R.id.mine_review_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startVerifyActivity(MineReviewActivity.class);
            }
        });
        getActivity().findViewById(R.id.mine_report_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startVerifyActivity(RepairListActivity.class);
            }
        });
        getActivity().findViewById(R.id.clear_cache_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cache is cleared only when the user confirms in the dialog.
                new AffirmDialog(getActivity(), "是否清除缓存") {
                    @Override
                    public void onAffirm() {
                        UtilData.clearAllCache();
                    }
                }.show();
            }
        });
        getActivity().findViewById(R.id.change_password_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startVerifyActivity(ChangePasswordActivity.class);
            }
        });
        getActivity().findViewById(R.id.face_reg_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses the intent field; the "personal" type extra tells FaceRegActivity which
                // flow it was opened from.
                intent = new Intent();
                intent.putExtra("type", "personal");
                startVerifyActivity(FaceRegActivity.class, intent);
            }
        });
        getActivity().findViewById(R.id.about_us_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("url", "http://culture.example/jk/xin/info_h5.php?id=2");
                intent.putExtra("title", "关于我们");
                startVerifyActivity(WebViewShowActivity.class, intent);
            }
        });
        getActivity().findViewById(R.id.feedback_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startVerifyActivity(FeedBackActivity.class);
            }
        });
        getActivity().findViewById(R.id.exit_enter_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AffirmDialog(getActivity(), "是否退出当前账号") {
                    @Override
                    public void onAffirm() {
                        // The stored user id is blanked before the login screen starts. The
                        // new-task and clear-task flags remove the existing back stack, and
                        // finishing this activity closes it immediately.
                        CustomApp.prAccess.saveUserId("");
                        Intent intent = new Intent();
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startVerifyActivity(LoginActivity.class,intent);
                        getActivity().finish();
                    }
                }.show();
            }
        });
    }

    //    回调接口点击
    public class OnClickInPop implements OnTriggerListenInView {
        @Override
        public void getPositon(int position, String type, Object object) {
            // Only "popwindow" events are handled; any other type does nothing.
            switch (type) {
                case "popwindow":
                    // The third label matches neither branch, so picking it only dismisses the
                    // pop-up.
                    if (object.toString().equals("相机")) {
                        startCamera(mine_head_img);                                                                     //开启相机
                    } else if (object.toString().equals("相册")) {
                        startAlbum(mine_head_img);                                                                      //相册
                    }
                    // The pop-up is closed after either branch, so the camera or album screen
                    // opens without it still showing.
                    if (repairPop.isShowing())
                        repairPop.dismiss();
                    break;
            }
        }
    }

    @Override
    protected void resultPhotoPath(ImageView imageView, String photoByPath) {
        //Handling of pictures (photos taken or selected in the album)
        try {
            // The path is built by plain concatenation with no separator after "images", so a
            // timestamp of 1234 gives ".../files/images1234.png" directly inside the files
            // directory. The timestamp keeps each upload in a separate file.
            File file = UtilBitmap.saveBitmap(UtilBitmap.compressQuality(photoByPath, 300), getActivity().getFilesDir() + "/images" + System.currentTimeMillis() + ".png");
            loadHeadAsyPost.file = file;
            // The upload reply arrives in loadHeadAsyPost's callback, which shows the server's
            // avatar URL.
            loadHeadAsyPost.execute();
        } catch (Exception e) {
            // If compressing or saving fails, no upload is sent and the user is told.
            e.printStackTrace();
            UtilToast.show("图片处理失败");
        }
    }

}

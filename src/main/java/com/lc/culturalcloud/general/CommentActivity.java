/*
 * Collects a review and posts it with CommentUpAsyPost. The review has three 1 to 5 star ratings,
 * a text body and up to three compressed photos. The target id and an int type come from the
 * launching intent. The activity closes when the post succeeds. picList holds photo paths plus an
 * empty-string placeholder that acts as the add button while fewer than three photos are chosen.
 * The rating grids, the photo grid and the picker popup all report back through OnClickInPop,
 * which updates these fields and rebuilds the matching grid.
 */
package com.lc.culturalcloud.general;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gyf.barlibrary.ImmersionBar;
import com.lc.culturalcloud.OnTriggerListenInView;
import com.lc.culturalcloud.R;
import com.lc.culturalcloud.base.BaseModle;
import com.lc.culturalcloud.conn.CommentUpAsyPost;
import com.lc.culturalcloud.home.HangeReportPicAdapter;
import com.lc.culturalcloud.view.CostomGridview;
import com.lc.culturalcloud.view.RepairPop;
import com.fenrilio.helper.activity.AppV4PictureActivity;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.util.UtilBitmap;
import com.fenrilio.helper.util.UtilToast;

import java.io.File;
import java.util.ArrayList;

public class CommentActivity extends AppV4PictureActivity {
    @BoundView(R.id.base_left_click)
    private LinearLayout base_left_click;

    @BoundView(R.id.costom_gv)
    private CostomGridview costom_gv;

    @BoundView(R.id.zhide_xingji_gv)
    private CostomGridview zhide_xingji_gv;

    @BoundView(R.id.fuwu_xingji_gv)
    private CostomGridview fuwu_xingji_gv;

    @BoundView(R.id.zonghe_xingji_gv)
    private CostomGridview zonghe_xingji_gv;

    @BoundView(R.id.fabu_btn_click)
    private LinearLayout fabu_btn_click;

    @BoundView(R.id.comment_et)
    private EditText comment_et;

    private RepairPop repairPop;

    private ImageView addImg;

    private HangeReportPicAdapter hangeReportPicAdapter;
    /**
     * Real paths come first, then at most one trailing "" while the list holds fewer than three
     * photos.
     */
    private ArrayList<String> picList = new ArrayList<>();
    /**
     * Each rating holds "1" to "5" once chosen. "0" means unset, and submitting is blocked until
     * none of the three is "0".
     */
    private String evaluate = "0";
    private String come = "0";
    private String attitude = "0";
    private String id;
    private int type;

    private CommentUpAsyPost commentUpAsyPost=new CommentUpAsyPost(new AsyCallBack<BaseModle>() {
        @Override
        public void onSuccess(String toast, int type, Object o, BaseModle baseModle) throws Exception {
            // Closing the screen on success keeps the same review from being posted twice.
            finish();
            UtilToast.show(toast);
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }
    });
    /**
     * Rebuilt on each submit from picList with the placeholder skipped.
     */
    private ArrayList<File> picLoadList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).barColor(R.color.main_color).init();
        setContentViewAsy(R.layout.comment_layout);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        id=getIntent().getStringExtra("id");
        type=getIntent().getIntExtra("type",0);
        // The placeholder goes in before the first adapter is built, so the grid opens with only
        // the add cell.
        picList.add("");
        setPicAdapter(picList);
        // The kind values 1, 2 and 3 come back as the type strings "1", "2" and "3" in
        // OnClickInPop. An index of -1 shows no star selected.
        setPingfenAdapter(zonghe_xingji_gv, 1, -1);
        setPingfenAdapter(zhide_xingji_gv, 2, -1);
        setPingfenAdapter(fuwu_xingji_gv, 3, -1);

        base_left_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager) CommentActivity.this.getWindow().getDecorView().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden before finishing so it does not stay open over the
                // previous screen.
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(CommentActivity.this.getWindow().getDecorView().getApplicationWindowToken(), 0);
                }
                finish();
            }
        });

        fabu_btn_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (evaluate.equals("0")||come.equals("0")||attitude.equals("0")){
                    UtilToast.show("请选择评分");
                    return;
                }
                if (comment_et.getText().toString().trim().equals("")){
                    UtilToast.show("请填写评价内容");
                    return;
                }

                // Cleared first so files from an earlier failed submit are not sent again.
                picLoadList.clear();
                commentUpAsyPost.attitude=attitude;
                commentUpAsyPost.body=comment_et.getText().toString().trim();
                commentUpAsyPost.come=come;
                commentUpAsyPost.evaluate=evaluate;
                commentUpAsyPost.vid=id;
                commentUpAsyPost.type=type;
                for (int i = 0; i <picList.size(); i++) {
                    if (!picList.get(i).equals("")){
                        picLoadList.add(new File(picList.get(i)));
                    }
                }
                commentUpAsyPost.file = picLoadList;
                commentUpAsyPost.execute();
            }
        });

    }

    //评分星级
    public void setPingfenAdapter(CostomGridview xingji_gv, int kind, int index) {
        // Five columns give one row of five stars; a tap at position p becomes rating p+1.
        xingji_gv.setNumColumns(5);
        XingJiAdapter xingJiAdapter = new XingJiAdapter(this, new OnClickInPop(), kind, index);
        xingji_gv.setAdapter(xingJiAdapter);
    }

    public void setPicAdapter(ArrayList<String> list) {
        // The adapter is created on the first call and refreshed in place after that, keeping the
        // same grid adapter.
        if (hangeReportPicAdapter == null) {
            hangeReportPicAdapter = new HangeReportPicAdapter(this, list, new OnClickInPop());
            costom_gv.setAdapter(hangeReportPicAdapter);
        } else {
            hangeReportPicAdapter.notifidataAllInPic(list);
        }
    }

    /**
     * 选择相机或者相册，返回路径的时候处理
     */
    @Override
    protected void resultPhotoPath(ImageView ivPicture, String photoPath) {

        try {
            // The photo is compressed and written into the app files directory under a name made
            // of "images" plus the current milliseconds, so each pick gets a new file.
            File file = UtilBitmap.saveBitmap(UtilBitmap.compressQuality(photoPath, 300), context.getFilesDir() + "/images" + System.currentTimeMillis() + ".png");
            // The new path goes in just before the last entry, the placeholder. Trace from
            // [p1,p2,""]: the size is 3, the path goes in at index 2, giving [p1,p2,p3,""]. The
            // size is now 4, so index 3, the placeholder, is dropped and the add cell disappears.
            if (picList.size() <= 3)
                picList.add(picList.size() - 1, file.getPath());
            if (picList.size() == 4)
                picList.remove(3);
            setPicAdapter(picList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles photo grid cells ("delete", "add"), popup choices ("popwindow") and the three star
     * grids ("1" to "3").
     */
    public class OnClickInPop implements OnTriggerListenInView {
        @Override
        public void getPositon(int position, String type, Object object) {
            switch (type) {
                case "delete":
                    // After a removal the placeholder comes back only if the list is under three
                    // and does not already end with one. For example, [p1,p2,p3] minus p2 gives
                    // [p1,p3,""], while [p1,""] minus p1 stays [""].
                    picList.remove(position);
                    if (picList.size() < 3)
                        if (!picList.get(picList.size() - 1).equals(""))
                            picList.add("");

                    setPicAdapter(picList);
                    break;
                case "add":
                    // The tapped cell is kept so the camera or album result can be matched to it
                    // in resultPhotoPath.
                    addImg = (ImageView) object;
                    ArrayList<String> list = new ArrayList<>();
                    list.add("相机");
                    list.add("相册");
                    list.add("取消");
                    // The popup reports its choice as type "popwindow" with the tapped text as the
                    // object.
                    repairPop = new RepairPop(CommentActivity.this, list, new OnClickInPop());
                    repairPop.showAtLocation(fabu_btn_click, Gravity.CENTER, 0, 0);
                    break;
                case "popwindow":
                    if (object.toString().equals("相机")) {
                        startCamera(addImg);
                    } else if (object.toString().equals("相册")) {
                        startAlbum(addImg);
                    }

                    // The popup is dismissed on every choice, including the third option, which
                    // starts nothing.
                    if (repairPop.isShowing())
                        repairPop.dismiss();
                    break;
                case "1":
                    // The tapped position 0 to 4 is stored as "1" to "5", and the grid is rebuilt
                    // with that index selected.
                    evaluate = (position + 1) + "";
                    setPingfenAdapter(zonghe_xingji_gv, 1, position);
                    break;
                case "2":
                    come = (position + 1) + "";
                    setPingfenAdapter(zhide_xingji_gv, 2, position);
                    break;
                case "3":
                    attitude = (position + 1) + "";
                    setPingfenAdapter(fuwu_xingji_gv, 3, position);
                    break;
            }
        }
    }
}

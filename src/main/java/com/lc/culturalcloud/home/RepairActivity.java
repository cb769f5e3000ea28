/*
 * A damage report screen built around picList, which holds the chosen photo paths plus one empty
 * entry for the add cell. The grid adapter reports taps back to OnClickInPop: "add" opens a camera
 * or album popup, the picture base class then calls resultPhotoPath, and "delete" drops a path.
 * Both paths rebuild the grid through setPicAdapter. On submit, the two texts are checked and the
 * photo files are sent with RepairAsyPost.
 */
package com.lc.culturalcloud.home;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.lc.culturalcloud.OnTriggerListenInView;
import com.lc.culturalcloud.R;
import com.lc.culturalcloud.base.BaseModle;
import com.lc.culturalcloud.conn.RepairAsyPost;
import com.lc.culturalcloud.view.CostomGridview;
import com.lc.culturalcloud.view.RepairPop;
import com.fenrilio.helper.activity.AppV4PictureActivity;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.util.UtilBitmap;
import com.fenrilio.helper.util.UtilToast;

import java.io.File;
import java.util.ArrayList;

/**
 * 文物报修: a damage report with a description, an address and up to three photos. The title comes
 * from the "title" extra.
 */
public class RepairActivity extends AppV4PictureActivity {
    /**
     * This screen extends AppV4PictureActivity rather than BaseActivity, so its title bar views
     * are bound and wired by hand.
     */
    @BoundView(R.id.base_left_click)
    private LinearLayout base_left_click;

    @BoundView(R.id.base_title)
    private TextView base_title;

    @BoundView(R.id.repair_description_et)
    private EditText repair_description_et;

    @BoundView(R.id.repair_address_et)
    private EditText repair_address_et;

    @BoundView(R.id.repair_pic_gv)
    private CostomGridview repair_pic_gv;

    @BoundView(R.id.repair_submit_click)
    private TextView repair_submit_click;

    private RepairPop repairPop;

    /**
     * The add cell's image, given with the "add" event and handed to startCamera or startAlbum
     * once the popup choice arrives.
     */
    private ImageView addImg;

    private HangeReportPicAdapter hangeReportPicAdapter;
    private ArrayList<String> picList = new ArrayList<>();

    /**
     * One request object serves every submit; success closes the screen and shows the server's
     * message, while failure only shows it, so the user can try again.
     */
    private RepairAsyPost repairAsyPost = new RepairAsyPost(new AsyCallBack<BaseModle>() {
        @Override
        public void onSuccess(String toast, int type, Object o, BaseModle baseModle) throws Exception {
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
        ImmersionBar.with(this).barColor(R.color.main_color).init();
        setContentViewAsy(R.layout.repair_layout);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        base_title.setText(getIntent().getStringExtra("title"));
        // The list starts as [""], so the grid first shows only the add slot.
        picList.add("");
        setPicAdapter(picList);

        base_left_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        repair_submit_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are checked in order, and the first empty one stops the submit with
                // its own toast; text of only spaces counts as empty.
                if (repair_description_et.getText().toString().trim().equals("")) {
                    UtilToast.show("请填写损坏描述");
                    return;
                }
                if (repair_address_et.getText().toString().trim().equals("")) {
                    UtilToast.show("请填写文物地址");
                    return;
                }
                repairAsyPost.description = repair_description_et.getText().toString().trim();
                repairAsyPost.reportaddress = repair_address_et.getText().toString().trim();
                // A new list on every tap, so a second submit does not resend earlier photos and
                // an earlier request still going out keeps its own list.
                repairAsyPost.reportimages = new ArrayList<>();
                for (int i = 0; i < picList.size(); i++) {
                    // The empty add slot is skipped, so only real photo paths become files.
                    if (!picList.get(i).equals("")) {
                        repairAsyPost.reportimages.add(new File(picList.get(i)));
                    }
                }
                repairAsyPost.execute();
            }
        });
    }

    /**
     * The first call creates the adapter and attaches it to the grid; later calls pass the list to
     * the existing adapter.
     */
    public void setPicAdapter(ArrayList<String> list) {
        if (hangeReportPicAdapter == null) {
            hangeReportPicAdapter = new HangeReportPicAdapter(this, list, new OnClickInPop());
            repair_pic_gv.setAdapter(hangeReportPicAdapter);
        } else {
            hangeReportPicAdapter.notifidataAllInPic(list);
        }
    }

    /**
     * 选择相机或者相册，返回路径的时候处理
     */
    @Override
    protected void resultPhotoPath(ImageView ivPicture, String photoPath) {
        // If compressing or saving fails, the error is printed and picList and the grid stay as
        // they were.
        try {
            // Compressed and saved under a name made unique by the current time in milliseconds.
            File file = UtilBitmap.saveBitmap(UtilBitmap.compressQuality(photoPath, 300), context.getFilesDir() + "/images" + System.currentTimeMillis() + ".png");
            // The new path goes in front of the trailing add slot; at four entries the add slot
            // (index 3) is dropped, leaving three photos.
            if (picList.size() <= 3)
                picList.add(picList.size() - 1, file.getPath());
            // Example: ["p1","p2",""] has size 3, so "p3" goes in at index 2, giving
            // ["p1","p2","p3",""]; the size is then 4, so index 3 is removed.
            if (picList.size() == 4)
                picList.remove(3);
            setPicAdapter(picList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class OnClickInPop implements OnTriggerListenInView {
        @Override
        public void getPositon(int position, String type, Object object) {
            // Example for "delete": ["a","b","c"] with position 0 becomes ["b","c"]; the size is
            // now 2 and "c" is a path, so "" is appended.
            switch (type) {
                case "delete":
                    picList.remove(position);
                    // The add slot comes back if fewer than three entries remain and the last
                    // one is a path.
                    if (picList.size() < 3)
                        if (!picList.get(picList.size() - 1).equals(""))
                            picList.add("");

                    setPicAdapter(picList);
                    break;
                case "add":
                    addImg = (ImageView) object;
                    ArrayList<String> list = new ArrayList<>();
                    list.add("相机");
                    list.add("相册");
                    list.add("取消");
                    // A new popup is made on each tap; its listener is another OnClickInPop, so
                    // the chosen text comes back here as "popwindow".
                    repairPop = new RepairPop(RepairActivity.this, list, new OnClickInPop());
                    repairPop.showAtLocation(repair_submit_click, Gravity.CENTER, 0, 0);
                    break;
                case "popwindow":
                    // "取消" starts nothing and only closes the popup.
                    if (object.toString().equals("相机")) {
                        startCamera(addImg);
                    } else if (object.toString().equals("相册")) {
                        startAlbum(addImg);
                    }

                    if (repairPop.isShowing())
                        repairPop.dismiss();
                    break;
            }
        }
    }
}

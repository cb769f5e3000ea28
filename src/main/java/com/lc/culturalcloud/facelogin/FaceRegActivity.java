/*
 * Lets the signed-in user capture a face photo and register it with the server. The capture button
 * first checks the camera permission, then starts FaceDetectActivity for a result.
 * onActivityResult stores the photo's path in facePath and shows it from mHeadBmp, and a gallery
 * result goes through the same steps. The submit button reads that same facePath, Base64-encodes
 * the file and posts it together with the stored user id. A successful post closes the screen and
 * shows the server's message.
 */
package com.lc.culturalcloud.facelogin;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lc.culturalcloud.CustomApp;
import com.lc.culturalcloud.R;
import com.lc.culturalcloud.base.BaseActivity;
import com.lc.culturalcloud.base.BaseModle;
import com.lc.culturalcloud.conn.FaceRegAsyPost;
import com.lc.culturalcloud.faceutils.ImageSaveUtil;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.util.UtilBase64;
import com.fenrilio.helper.util.UtilToast;

public class FaceRegActivity extends BaseActivity {
    private static final String TAG = "FaceRegActivity:";

    private static final int REQUEST_CODE_PICK_IMAGE = 1001;
    private static final int REQUEST_CODE_DETECT_FACE = 1000;
    @BoundView(R.id.activity_face_include)
    private View activity_face_include;
    @BoundView(R.id.activity_face_img)
    private ImageView activity_face_img;
    @BoundView(R.id.setting_face_click)
    private LinearLayout setting_face_click;
    @BoundView(R.id.facelogin_submit_click)
    private LinearLayout facelogin_submit_click;
    private String facePath;
    private Bitmap mHeadBmp;
    /**
     * A single request object is reused for every submit; its face and userId fields are
     * overwritten just before each execute. A failure only shows the message and keeps the screen
     * open, so the user can submit again.
     */
    private FaceRegAsyPost post = new FaceRegAsyPost(new AsyCallBack<BaseModle>() {
        @Override
        public void onSuccess(String toast, int type, Object m, BaseModle data) throws Exception {
            FaceRegActivity.this.finish();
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
        // Views are wired in onAsyLayoutInit rather than here.
        setContentViewAsy(R.layout.activity_face_login);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        super.onAsyLayoutInit(savedInstanceState);
        setTitleName("人脸登陆注册");
        // Callers must pass a "type" extra; the value "login" adds the skip text "跳过" to the title
        // bar's right button.
        String type = getIntent().getStringExtra("type");
        setClick();
        setLeftImg(R.mipmap.return_bai);
        if (type.equals("login")) {
            setRightTex("跳过");
        }
    }

    private void setClick() {
        // The title bar's right button closes the screen without registering, which is the skip
        // path.
        activity_face_include.findViewById(R.id.base_right_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        facelogin_submit_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // facePath stays empty until a detection or gallery result succeeds, so submitting
                // first only shows a prompt to capture a face.
                if (TextUtils.isEmpty(facePath)) {
                    UtilToast.show("请先进行人脸采集");
                } else {
                    // The whole image file is sent as one Base64 string.
                    post.face = UtilBase64.encodeBase64File(facePath);
                    post.userId = CustomApp.prAccess.readUserId();
                    Log.e(TAG, "uid:" + post.userId);
                    post.execute();
                }


            }
        });
        //人脸采集
        setting_face_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ActivityCompat.checkSelfPermission(FaceRegActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // Request code 100 is not one of the activity-result codes, and
                    // FaceDetectActivity is not started on this tap.
                    ActivityCompat.requestPermissions(FaceRegActivity.this, new String[]{Manifest.permission.CAMERA}, 100);
                } else {
                    Intent it = new Intent(FaceRegActivity.this, FaceDetectActivity.class);
                    startActivityForResult(it, REQUEST_CODE_DETECT_FACE);
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "req" + requestCode + "rec" + resultCode);
        // Only successful results are handled. A detection's photo is read back from the fixed
        // file name "head_tmp.jpg".
        if (requestCode == REQUEST_CODE_DETECT_FACE && resultCode == RESULT_OK) {
            facePath = ImageSaveUtil.loadCameraBitmapPath(this, "head_tmp.jpg");
            // Release the previous bitmap before replacing it, so retakes do not pile up bitmap
            // memory; the view lets go of it first, as the new picture may not load.
            if (mHeadBmp != null) {
                activity_face_img.setImageBitmap(null);
                mHeadBmp.recycle();
            }
            // If decoding fails, the view stays cleared, but facePath is still set, so a submit
            // would still send the file.
            mHeadBmp = ImageSaveUtil.loadBitmapFromPath(this, facePath);
            if (mHeadBmp != null) {
                activity_face_img.setImageBitmap(mHeadBmp);
            }
        } else if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == RESULT_OK) {
            //相册
            Uri uri = data.getData();
            facePath = this.getRealPathFromURI(uri);
            if (mHeadBmp != null) {
                activity_face_img.setImageBitmap(null);
                mHeadBmp.recycle();
            }
            mHeadBmp = ImageSaveUtil.loadBitmapFromPath(this, facePath);
            if (mHeadBmp != null) {
                activity_face_img.setImageBitmap(mHeadBmp);
            }
        }

    }

    /**
     * Resolves a URI to a file path. When the resolver returns no cursor, the URI's own path is
     * used; otherwise the path is read from the DATA column of the first row, and the cursor is
     * closed.
     */
    private String getRealPathFromURI(Uri contentURI) {
        String result;
        Cursor cursor = this.getContentResolver().query(contentURI, null, null, null, null);
        if (cursor == null) {
            result = contentURI.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            result = cursor.getString(idx);
            cursor.close();
        }

        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the preview bitmap's memory when the screen is destroyed.
        if (mHeadBmp != null) {
            mHeadBmp.recycle();
        }
    }

}

package com.lc.culturalcloud.facelogin;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;

import com.lc.culturalcloud.base.BaseActivity;
import com.lc.culturalcloud.faceutils.ImageSaveUtil;

/**
 * Face capture that LoginActivity and FaceRegActivity start for a result. The face SDK's camera
 * is a device, so the photo comes from the system camera through an image-capture intent (its
 * thumbnail in the result's "data" extra). It is saved as head_tmp.jpg in the files folder, where
 * ImageSaveUtil reads it, and the screen returns RESULT_OK; a cancelled capture or a refused camera
 * permission returns RESULT_CANCELED. Sets no layout of its own.
 */
public class FaceDetectActivity extends BaseActivity {
    private static final int REQUEST_CODE_CAPTURE = 1;
    private static final int REQUEST_CODE_CAMERA = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated screen is already waiting for the camera's answer.
        if (savedInstanceState == null) {
            // LoginActivity starts this screen without asking for the camera, so it is asked here.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_CAMERA);
            } else {
                startCapture();
            }
        }
    }

    private void startCapture() {
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CODE_CAPTURE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCapture();
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap bitmap = null;
        if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            bitmap = (Bitmap) data.getExtras().get("data");
        }
        // The callers read the photo back from "head_tmp.jpg".
        if (bitmap != null && !ImageSaveUtil.saveCameraBitmap(this, bitmap, "head_tmp.jpg").equals("")) {
            setResult(RESULT_OK);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}

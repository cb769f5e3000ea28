package com.fenrilio.helper.fragment;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.fenrilio.helper.activity.AppPictureHelper;
import com.fenrilio.helper.entity.AppCrop;

/**
 * Fragment base that takes a picture with the camera or picks one from the album, crops it if
 * getCrop() says so, and returns the file path through resultPhotoPath. The requests are started
 * from the fragment, so its onActivityResult gets the results.
 */
public abstract class AppV4PictureFragment extends AppV4Fragment {

    private final AppPictureHelper pictureHelper = new AppPictureHelper() {
        @Override
        protected Context context() {
            return getActivity();
        }

        @Override
        protected void start(Intent intent, int requestCode) {
            startActivityForResult(intent, requestCode);
        }

        @Override
        protected AppCrop crop() {
            return getCrop();
        }

        @Override
        protected void result(ImageView target, String path) {
            resultPhotoPath(target, path);
        }
    };

    /**
     * No cropping unless overridden.
     */
    protected AppCrop getCrop() {
        return new AppCrop();
    }

    public void startCamera(ImageView target) {
        pictureHelper.startCamera(target);
    }

    public void startAlbum(ImageView target) {
        pictureHelper.startAlbum(target);
    }

    /**
     * The local path of the taken or picked picture; target is the view given to startCamera or
     * startAlbum.
     */
    protected abstract void resultPhotoPath(ImageView target, String path);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        pictureHelper.onActivityResult(requestCode, resultCode, data);
    }
}

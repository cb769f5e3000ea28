package com.baidu.aip;

import android.content.Context;

/**
 * Stand-in for the FaceSDKManager of Baidu's offline Android face SDK (not served by any
 * registry; the device SDK and camera are not available here). It only keeps the tracker
 * settings the app gives it.
 */
public class FaceSDKManager {

    private static final FaceSDKManager INSTANCE = new FaceSDKManager();

    private FaceTracker faceTracker;

    public static FaceSDKManager getInstance() {
        return INSTANCE;
    }

    /** Created on first use; every call returns the same tracker. */
    public FaceTracker getFaceTracker(Context context) {
        if (faceTracker == null) {
            faceTracker = new FaceTracker();
        }
        return faceTracker;
    }

    /** Detection settings for face capture. */
    public static class FaceTracker {
        private int minFaceSize;
        private boolean checkQuality;
        private int pitchThr, yawThr, rollThr;
        private boolean verifyLive;

        public void set_min_face_size(int size) {
            minFaceSize = size;
        }

        public void set_isCheckQuality(boolean check) {
            checkQuality = check;
        }

        public void set_eulur_angle_thr(int pitch, int yaw, int roll) {
            pitchThr = pitch;
            yawThr = yaw;
            rollThr = roll;
        }

        public void set_isVerifyLive(boolean verify) {
            verifyLive = verify;
        }
    }
}

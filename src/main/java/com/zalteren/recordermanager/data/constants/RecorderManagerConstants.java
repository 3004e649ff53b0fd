package com.zalteren.recordermanager.data.constants;

/**
 * Constants of the video recorder.
 */
public class RecorderManagerConstants {

    /**
     * Which camera records.
     */
    public enum CameraType {
        CAMERA_BACK,
        CAMERA_FRONT
    }
}

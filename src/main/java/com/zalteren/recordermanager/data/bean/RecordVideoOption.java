/*
 * Carries the camera choice for one recording. The private constructor leaves Builder as the only
 * way to create it, and without setCameraType the back camera is used.
 */
package com.zalteren.recordermanager.data.bean;

import com.zalteren.recordermanager.data.constants.RecorderManagerConstants;

import java.io.Serializable;

/**
 * How the camera records; built with Builder. The back camera unless set otherwise.
 */
public class RecordVideoOption implements Serializable {
    private RecorderManagerConstants.CameraType cameraType = RecorderManagerConstants.CameraType.CAMERA_BACK;

    private RecordVideoOption() {
    }

    public RecorderManagerConstants.CameraType getCameraType() {
        return cameraType;
    }

    public static class Builder {
        private final RecordVideoOption option = new RecordVideoOption();

        public Builder setCameraType(RecorderManagerConstants.CameraType cameraType) {
            option.cameraType = cameraType;
            return this;
        }

        /**
         * Returns the same instance on every call, so calling setCameraType after build changes
         * options that were already handed out.
         */
        public RecordVideoOption build() {
            return option;
        }
    }
}

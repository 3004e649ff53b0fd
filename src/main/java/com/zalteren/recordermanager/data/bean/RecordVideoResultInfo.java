package com.zalteren.recordermanager.data.bean;

import java.io.Serializable;

/**
 * A recorded video: the path of its file.
 */
public class RecordVideoResultInfo implements Serializable {
    private final String filePath;

    public RecordVideoResultInfo(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }
}

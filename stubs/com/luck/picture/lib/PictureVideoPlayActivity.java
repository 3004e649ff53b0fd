/* Stand-in for PictureSelector's external video/audio player screen (the project's fork is not served). */
package com.luck.picture.lib;

import com.tencent.qcloud.tim.uikit.component.video.VideoViewActivity;

/**
 * Stand-in for PictureSelector's external video/audio player screen (the project's fork is not
 * served): the TUIKit player stand-in, VideoViewActivity, without a cover. It plays the file or URL
 * PictureSelector.externalPictureVideo/Audio passes full screen; a tap pauses or resumes; it
 * finishes when playback ends or fails.
 */
public class PictureVideoPlayActivity extends VideoViewActivity {
}

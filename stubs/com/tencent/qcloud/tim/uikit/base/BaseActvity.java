/** Stand-in for TUIKit's BaseActvity (vendor UI kit not available): the base of the kit's screens, an AppCompatActivity. */
package com.tencent.qcloud.tim.uikit.base;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActvity extends AppCompatActivity {
}

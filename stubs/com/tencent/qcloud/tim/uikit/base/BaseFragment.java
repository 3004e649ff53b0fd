/** Stand-in for TUIKit's BaseFragment (vendor UI kit not available): the base of the kit's fragments, an AndroidX Fragment. */
package com.tencent.qcloud.tim.uikit.base;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
}

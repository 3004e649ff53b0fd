/**
 * Stand-in for TUIKit's InputLayout (vendor UI kit not available), built in code: a text field, a
 * "+" button that opens the "more" panel (the actions added with addAction, shown by the app's
 * ActionsRecycleAdapter) and a send button. Photos come from
 * the system picker or camera through a small headless fragment; with bPhotoBurn set they go to
 * the send-photo callback (a file path String or a Uri), else they are sent as image messages.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.ActionsRecycleAdapter;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class InputLayout extends LinearLayout {
    /** Where a sent message goes (ChatLayout sets it). */
    public interface MessageHandler {
        void sendMessage(MessageInfo msg);
    }

    private static final int REQUEST_PHOTO = 1011;
    private static final int REQUEST_CAPTURE = 1012;
    private static final int ITEMS_PER_ROW = 4;

    /** The next picked photo goes to the send-photo callback (burn after reading) instead of being sent as it is. */
    public boolean bPhotoBurn = false;

    private final EditText textInput;
    private final Button sendButton;
    private final Button moreButton;
    private final RecyclerView moreGroup;
    private final List<InputMoreActionUnit> actions = new ArrayList<>();
    private IUIKitCallBack sendPhotoCallBack;
    private MessageHandler messageHandler;

    public InputLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#F6F6F6"));
        int pad = dp(6);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(pad, pad, pad, pad);
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        textInput = new EditText(context);
        textInput.setMaxLines(4);
        textInput.setHint("");
        bar.addView(textInput, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        moreButton = new Button(context);
        moreButton.setText("+");
        bar.addView(moreButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        sendButton = new Button(context);
        sendButton.setText("发送");
        bar.addView(sendButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        moreGroup = new RecyclerView(context);
        moreGroup.setLayoutManager(new GridLayoutManager(context, ITEMS_PER_ROW));
        moreGroup.setVisibility(GONE);
        addView(moreGroup, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = textInput.getText().toString();
                if (TextUtils.isEmpty(text.trim())) {
                    return;
                }
                sendMessage(MessageInfoUtil.buildTextMessage(text));
                textInput.setText("");
            }
        });
        moreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreGroup.getVisibility() == VISIBLE) {
                    moreGroup.setVisibility(GONE);
                } else {
                    moreGroup.setAdapter(actionsAdapter());
                    moreGroup.setVisibility(VISIBLE);
                }
            }
        });
    }

    public void setMessageHandler(MessageHandler handler) {
        messageHandler = handler;
    }

    /** Adds an action to the "more" panel. */
    public void addAction(InputMoreActionUnit action) {
        if (action != null) {
            actions.add(action);
            if (moreGroup.getVisibility() == VISIBLE) {
                moreGroup.setAdapter(actionsAdapter());
            }
        }
    }

    public void sendMessage(MessageInfo msg) {
        if (msg == null) {
            return;
        }
        if (messageHandler == null) {
            ToastUtil.toastShortMessage("发送失败");
            return;
        }
        messageHandler.sendMessage(msg);
    }

    /** Where a picked photo goes while bPhotoBurn is set: onSuccess(String path or Uri). */
    public void setSendPhotoCallBack(IUIKitCallBack callBack) {
        sendPhotoCallBack = callBack;
    }

    /** Picks a photo from the gallery. */
    public void startSendPhoto() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startForResult(intent, REQUEST_PHOTO, null);
    }

    /** Takes a photo with the camera. */
    public void startCapture() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri out = null;
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            out = getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException ignored) {
            // no media store: the camera returns a small bitmap instead
        }
        if (out != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, out);
        }
        startForResult(intent, REQUEST_CAPTURE, out);
    }

    private void startForResult(Intent intent, int requestCode, Uri output) {
        FragmentActivity activity = activity(getContext());
        if (activity == null) {
            ToastUtil.toastShortMessage("无法打开");
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        ResultFragment fragment = (ResultFragment) fm.findFragmentByTag(ResultFragment.TAG);
        try {
            if (fragment == null) {
                fragment = new ResultFragment();
                fm.beginTransaction().add(fragment, ResultFragment.TAG).commitNow();
            }
            fragment.inputLayout = this;
            fragment.output = output;
            fragment.startActivityForResult(intent, requestCode);
        } catch (RuntimeException e) {
            // no app for the intent, or the activity is going away
            if (output != null) {
                getContext().getContentResolver().delete(output, null, null);
            }
            ToastUtil.toastShortMessage("无法打开");
        }
    }

    void onPhoto(int requestCode, int resultCode, Intent data, Uri output) {
        if (resultCode != Activity.RESULT_OK) {
            if (output != null) {
                getContext().getContentResolver().delete(output, null, null);
            }
            return;
        }
        Object photo = null;
        if (requestCode == REQUEST_PHOTO) {
            photo = data == null ? null : data.getData();
        } else if (requestCode == REQUEST_CAPTURE) {
            if (data != null && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                photo = saveBitmap((Bitmap) data.getExtras().get("data"));
            } else {
                photo = output;
            }
        }
        if (photo == null) {
            return;
        }
        if (bPhotoBurn && sendPhotoCallBack != null) {
            sendPhotoCallBack.onSuccess(photo);
            return;
        }
        String path = photo instanceof String ? (String) photo : FileUtil.getPathFromUri((Uri) photo);
        if (path == null) {
            path = photo.toString();
        }
        sendMessage(MessageInfoUtil.buildImageMessage(path, true));
    }

    private String saveBitmap(Bitmap bitmap) {
        File file = new File(getContext().getCacheDir(), "tuikit_capture_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    private RecyclerView.Adapter<?> actionsAdapter() {
        return new ActionsRecycleAdapter(moreGroup, actions);
    }

    private static FragmentActivity activity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private int dp(int v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    /** Receives the picker's and camera's results for an InputLayout. */
    public static class ResultFragment extends Fragment {
        static final String TAG = "tuikit_stub_input_result";
        InputLayout inputLayout;
        Uri output;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (inputLayout != null) {
                inputLayout.onPhoto(requestCode, resultCode, data, output);
            }
            output = null;
        }
    }
}

/*
 * Receives server push messages over an OkHttp WebSocket and turns each text frame into a custom
 * toast. onMessage parses the JSON into TipMsgMoudle on the socket's callback thread, then hands
 * display to the main thread, where type 1 gets an avatar-and-text card near the bottom-left and
 * any other type a text card at the top. The other callbacks only log or defer to the base class.
 */
package com.ralvato.you.utils;

import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bun.miitmdid.content.ContextKeeper;
import com.ralvato.you.R;
import com.ralvato.you.bean.TipMsgMoudle;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.jetbrains.annotations.NotNull;

public class WsListener extends WebSocketListener {


    @Override
    public void onClosed(@NotNull WebSocket webSocket, int code, @NotNull String reason) {
        super.onClosed(webSocket, code, reason);
        Log.e("qwer", "连接onClosed！");
    }

    @Override
    public void onClosing(@NotNull WebSocket webSocket, int code, @NotNull String reason) {
        super.onClosing(webSocket, code, reason);
        Log.e("qwer", "连接onClosing！");
    }

    @Override
    public void onFailure(@NotNull WebSocket webSocket, @NotNull Throwable t, @Nullable Response response) {
        super.onFailure(webSocket, t, response);
    }

    @Override
    public void onMessage(@NotNull WebSocket webSocket, @NotNull String text) {
        super.onMessage(webSocket, text);
        Log.e("qwer", "客户端收到消息:" + text);
        try {
            // Parsing happens inside the try, so text that is not valid JSON for TipMsgMoudle is
            // dropped without any toast.
            TipMsgMoudle tip = GsonUtils.fromJson(text, TipMsgMoudle.class);
            // Toasts and inflated views must be created on the main thread, while OkHttp delivers
            // messages on its own background thread.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A message with no data payload shows nothing, whatever its type.
                    if (tip.getData() == null) {
                        return;
                    }
                    if (tip.getType() == 1) {
                        Toast toast = new Toast(ContextKeeper.getApplicationContext());
                        View view1 = LayoutInflater.from(ContextKeeper.getApplicationContext()).inflate(R.layout.msgview1, null);
                        ImageView im = view1.findViewById(R.id.tx);
                        // Glide loads the avatar asynchronously with a circle crop, so the toast
                        // can appear before the image and fill in while visible.
                        Glide.with(ContextKeeper.getApplicationContext()).load(tip.getData().getAvatar())
                                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(im);
                        ((TextView) view1.findViewById(R.id.tv)).setText(tip.getData().getMsg());
                        toast.setView(view1);
                        toast.setDuration(Toast.LENGTH_LONG);
                        // Offsets are in pixels from the bottom-left corner: 5 across and 88 + 32
                        // = 120 up.
                        toast.setGravity(Gravity.BOTTOM | Gravity.LEFT, 5, 88 + 32);
                        toast.show();
                    } else {
                        Toast toast = new Toast(ContextKeeper.getApplicationContext());
                        View view1 = LayoutInflater.from(ContextKeeper.getApplicationContext()).inflate(R.layout.msgview2, null);
                        ((TextView) view1.findViewById(R.id.tv)).setText(tip.getData().getMsg());
                        toast.setView(view1);
                        toast.setDuration(Toast.LENGTH_LONG);
                        // Other types sit at the top edge, 10 pixels down.
                        toast.setGravity(Gravity.TOP, 0, 10);
                        toast.show();
                    }
                }
            });
        } catch (Exception e) {

        }

    }

    @Override
    public void onMessage(@NotNull WebSocket webSocket, @NotNull ByteString bytes) {
        super.onMessage(webSocket, bytes);
    }

    @Override
    public void onOpen(@NotNull WebSocket webSocket, @NotNull Response response) {
        super.onOpen(webSocket, response);
        Log.e("qwer", "连接成功！");
    }
}

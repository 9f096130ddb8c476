/*
 * Presents a centered picker dialog with camera, album and cancel rows, each forwarding its tap to
 * a PhotoListener. The constructor inflates the layout, binds the three rows, configures the
 * window and attaches click handlers in that order, so the rows respond once construction returns.
 * Callers supply the listener through setListener or the public field. The interface's default
 * methods route each row to one or more secondary callbacks.
 */
package com.pelmevex.app251437.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.util.ScreenUtil;

public class PhotoDialog extends Dialog {


    Context context;
    public PhotoListener listener;
    @BindView(R.id.linear_cancel)
    LinearLayout linear_cancel;
    @BindView(R.id.relative_camera)
    RelativeLayout relative_camera;
    @BindView(R.id.relative_album)
    RelativeLayout relative_album;

    public PhotoDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        initWindow();
    }

    private void initWindow() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_photo, null, false);
        setContentView(view);
        // Binding must come before bindClicks, because the click handlers are attached to the row
        // fields that this call fills.
        ButterKnife.bind(this, view);//绑定
        Window window = getWindow();
        //设置显示动画
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.AnimBottom);
        // Width is 78% of the screen width, truncated to int: a 1080-pixel screen gives 842.4, so
        // 842. Height follows the content.
        window.setLayout((int) (ScreenUtil.getScreenWidth(context) * 0.78), WindowManager.LayoutParams.WRAP_CONTENT);
        bindClicks();
    }


    private void bindClicks() {
        linear_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, taps on any row are ignored rather than failing.
                if (listener != null) {
                    listener.onCancelClick(view);
                }
            }
        });
        relative_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCameraClick(view);
                }
            }
        });
        relative_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onAlbumClick(view);
                }
            }
        });
    }

    public void setListener(PhotoListener listener) {
        this.listener = listener;
    }

    /**
     * 三个按钮的回调。各页面用不同的名字实现（拍照/录像、相册/选图、取消），
     * 默认实现把按钮转到这些名字上；每个实现只覆盖其中一个，故每次点击只执行一个。
     */
    public interface PhotoListener {
        /** 第一个按钮（拍照或录像）。 */
        default void onCameraClick(View view) {
            // This default runs all four camera-side callbacks in this order on every tap. An
            // implementation that overrides more than one of them has each of them invoked.
            onTakePhoto(view);
            onRecordVideo(view);
            onRecordVideoClick(view);
            onVideoClick(view);
        }

        /** 第二个按钮（相册选图）。 */
        default void onAlbumClick(View view) {
            // Likewise runs all five album-side callbacks in order on each tap; each is empty
            // unless overridden.
            onChooseFromAlbum(view);
            onSelectPhoto(view);
            onChoosePhoto(view);
            onPickPhoto(view);
            onPhotoClick(view);
        }

        default void onCancelClick(View view) {
            onCancel(view);
        }

        default void onTakePhoto(View view) {
        }

        default void onRecordVideo(View view) {
        }

        default void onRecordVideoClick(View view) {
        }

        default void onVideoClick(View view) {
        }

        default void onChooseFromAlbum(View view) {
        }

        default void onSelectPhoto(View view) {
        }

        default void onChoosePhoto(View view) {
        }

        default void onPickPhoto(View view) {
        }

        default void onPhotoClick(View view) {
        }

        default void onCancel(View view) {
        }
    }
}

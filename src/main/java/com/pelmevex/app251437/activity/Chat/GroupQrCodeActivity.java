/*
 * Shows a group's avatar, name, description and QR code, and lets the user save the card as an
 * image or share it. All display data comes from intent extras. The QR image loads through a
 * Fresco controller whose listener sets qrLoaded once the final image arrives, and both buttons
 * refuse to act until then. Saving and sharing snapshot the card layout to a JPEG through
 * saveQrCode; shared copies go to a temporary directory that finish deletes.
 */
package com.pelmevex.app251437.activity.Chat;

import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.api2.AppConfig;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.util.FileUtils;
import com.pelmevex.app251437.util.ImageUtils2;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

import java.io.File;

public class GroupQrCodeActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.imv_finish)
    ImageView imvFinish;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.sdv_group)
    SimpleDraweeView sdvGroup;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.tv_group_desc)
    TextView tvGroupDesc;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.rl_button)
    RelativeLayout rlButton;
    @BindView(R.id.tv_hello)
    TextView tvHello;

    /**
     * Bound by hand in clearCurrentActivity rather than through the annotations above.
     */
    private SimpleDraweeView qrImage;
    private String groupAvatar;
    private String groupName;
    private String groupDesc;
    private String qrUrl;
    private RelativeLayout qrLayout;
    /**
     * Set only by QrCodeLoadListener when the final image is displayed. Save and share check it,
     * so no card is captured before its QR code has loaded.
     */
    private boolean qrLoaded = false;

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_group_qrcode);
        ButterKnife.bind(this);
        setSlidrCanBack();
        // remove the toolbar's content insets
        ((Toolbar)findViewById(R.id.tool_bar)).setContentInsetsAbsolute(0, 0);

        groupAvatar = getIntent().getStringExtra("group_avatar");
        groupName = getIntent().getStringExtra("group_name");
        groupDesc = getIntent().getStringExtra("group_desc");
        qrUrl = getIntent().getStringExtra("qrcode_url");

        clearCurrentActivity();
    }

    private void clearCurrentActivity() {
        qrImage = (SimpleDraweeView) findViewById(R.id.sdv_qrcode);
        qrLayout = (RelativeLayout) findViewById(R.id.rl_qr_code);
        // A missing avatar extra leaves the image unset, while name and description are set even
        // when they are null.
        if (groupAvatar != null) {
            ImageUtils2.loadUri(sdvGroup, Uri.parse(groupAvatar));
        }
        if (qrUrl != null) {
            QrCodeLoadListener requestListener = new QrCodeLoadListener();
            // A controller is used instead of a plain URI so that the listener can report when the
            // QR image has finished loading.
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setControllerListener(requestListener).setUri(Uri.parse(qrUrl)).build();
            qrImage.setController(controller);
        }
        tvGroupName.setText(groupName);
        tvGroupDesc.setText(groupDesc);
        tvSave.setOnClickListener(this);
        tvShare.setOnClickListener(this);
    }

    @Override
    protected void initWindow() {

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    public void back(View view) {
        finish();
    }

    @Override
    public void finish() {
        // remove the temporary images written for sharing
        FileUtils.deleteFile(new File(AppConfig.tempPicturesDir));
        super.finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                if (qrLoaded) {
                    // Each save gets a unique name built from the current time: QR_CODE, then the
                    // millisecond count, then .jpg, inside the app pictures directory. The
                    // directory is created before writing, and the media scanner is told about the
                    // new file.
                    final String path = AppConfig.appPicturesDir + "QR_CODE" + System.currentTimeMillis() + ".jpg";
                    FileUtils.createDir(AppConfig.appPicturesDir);
                    saveQrCode(path);
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    final Uri uri = Uri.fromFile(new File(path));
                    intent.setData(uri);
                    sendBroadcast(intent);
                    Snackbar.make(qrLayout, "保存成功", Snackbar.LENGTH_LONG)
                            .setAction("查看", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    // file url
                                    intent.setDataAndType(uri, "image/*");
                                    // Starts the viewer only when some app can handle the image
                                    // URI.
                                    if (intent.resolveActivity(getPackageManager()) != null) {
                                        startActivity(intent);
                                    }
                                }
                            }).show();
                } else {
                    Snackbar.make(qrLayout, "二维码加载中~", Snackbar.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_share:
                if (qrLoaded) {
                    // Writes a fresh snapshot into the temporary directory, which finish later
                    // clears, and offers it through a chooser.
                    FileUtils.createDir(AppConfig.tempPicturesDir);
                    final String imagePath = AppConfig.tempPicturesDir + "QR_CODE" + System.currentTimeMillis() + ".jpg";
                    saveQrCode(imagePath);
                    Uri imageUri = Uri.fromFile(new File(imagePath));
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    startActivity(Intent.createChooser(shareIntent, "分享群二维码"));
                } else {
                    Snackbar.make(qrLayout, "二维码加载中~", Snackbar.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * tvHello is made visible and the button row invisible only for the capture, then both are
     * restored. The image comes from the layout's drawing cache, written to path, and the same
     * path is returned.
     */
    private String saveQrCode(String path) {
        tvHello.setVisibility(View.VISIBLE);
        rlButton.setVisibility(View.INVISIBLE);
        qrLayout.buildDrawingCache();
        FileUtils.saveBitmap(qrLayout.getDrawingCache(),path);
        tvHello.setVisibility(View.INVISIBLE);
        rlButton.setVisibility(View.VISIBLE);
        return path;
    }

    /**
     * The only state change happens in the final-image callback. A failed load leaves qrLoaded
     * false, so save and share keep showing the loading message.
     */
    class QrCodeLoadListener extends BaseControllerListener<ImageInfo> {
        @Override
        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
            super.onFinalImageSet(id, imageInfo, anim);
            qrLoaded = true;
        }

        @Override
        public void onIntermediateImageFailed(String id, Throwable throwable) {
            super.onIntermediateImageFailed(id, throwable);
        }
    }
}

/*
 * Shows one photo for editing before publishing and hands the back and next-step actions to a
 * PublishEditPhotoPresenter. On creation it sets the layout, binds the four views, reads the photo
 * path from the launching intent, builds the presenter and then attaches the click listeners.
 * showPhoto is the view callback that draws a given path into the image view. Going back, by the
 * system key or by either back control, notifies the presenter first and then closes the screen.
 */
package com.pelmevex.app251437.activity.photo.refactor;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.base.BaseActivity;
import com.wangjing.utilslibrary.PageTrackUtils;

import editcontract.EditPhotoContract;
import editpresenter.PublishEditPhotoPresenter;
import imageloader.ImageLoader;

public class NewPublishEditPhotoActivity extends BaseActivity implements View.OnClickListener, EditPhotoContract.EditPhotoView {

    @BindView(R.id.simpleDraweeView)
    ImageView simpleDraweeView;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.imv_back)
    ImageView imvBack;
    @BindView(R.id.imv_next_step)
    ImageView imvNextStep;

    /**
     * Assigned in initAfterCreate rather than through setPresenter, so it stays null until
     * creation has run.
     */
    public EditPhotoContract.EditPhotoPresenter presenter;

    @Override
    public void setPresenter(EditPhotoContract.EditPhotoPresenter presenter) {

    }

    @Override
    public void initWindow() {

    }

    @Override
    public void initAfterCreate(Bundle savedInstanceState) {
        // The layout must be set before binding, because the views are looked up in the window's
        // content.
        setContentView(R.layout.activity_publish_edit_photo);
        ButterKnife.bind(this);
        // getStringExtra returns null when the extra is absent, and that value is passed to the
        // presenter unchanged.
        String editPhotoPath = getIntent().getStringExtra("edit_photo_path");
        presenter = new PublishEditPhotoPresenter(this, this, editPhotoPath);
        // Runs after bind so the three view fields are non-null when their listeners are attached.
        initListener();
    }

    public final void initListener() {
        rlBack.setOnClickListener(this);
        imvBack.setOnClickListener(this);
        imvNextStep.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; finish closes the activity after the presenter has
        // been notified.
        presenter.onBack(); finish();
    }


    @Override
    public void showPhoto(String originPhotoPath) {
        ImageLoader.INSTANCE.load(simpleDraweeView, originPhotoPath);
    }

    @Override
    public void onResume() {
        // The page is tracked before the superclass resume runs.
        PageTrackUtils.trackPage(NewPublishEditPhotoActivity.this);
        super.onResume();
    }

    @Override
    public void onDestroyView() {

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.imv_back:
                //返回
                presenter.onBack();
                finish();
                break;
            case R.id.rl_back:
                //返回
                presenter.onBack();
                finish();
                break;
            case R.id.imv_next_step:
                //下一步
                presenter.onNextStep(this);
                break;
        }
    }

}

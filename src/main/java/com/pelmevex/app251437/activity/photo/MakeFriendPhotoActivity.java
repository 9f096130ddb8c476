/*
 * Shows a user's photos in a three-column grid and, on each tap, either opens
 * PhotoSeeAndSaveActivity or shows a dialog explaining why the photo cannot be opened. On
 * creation, the photo list and three status values are read from intent extras. Each photo is
 * copied into an AttachesEntity list kept in the same order, so a grid position indexes both
 * lists. The activity registers with the application bus in initAfterCreate and unregisters in
 * onDestroy, and onEvent replaces reviewStatus in between. Taps on position 0 skip every
 * permission check; other positions pass the reviewStatus gate and then the tipsStatus switch.
 */
package com.pelmevex.app251437.activity.photo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.LoginActivity;
import com.pelmevex.app251437.activity.My.EditPersonInfoActivity;
import com.pelmevex.app251437.fragment.adapter.PhotoGridAdapter;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.entity.AttachesEntity;
import com.pelmevex.app251437.entity.my.PhotoInfoEntity;
import com.pelmevex.app251437.model.IndexHolder;
import com.pelmevex.app251437.wedgit.ConfirmDialog;
import com.pelmevex.app251437.wedgit.ConfirmDialog2;

import java.util.ArrayList;
import java.util.List;

public class MakeFriendPhotoActivity extends BaseActivity {

    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    private PhotoGridAdapter photoAdapter;
    /**
     * Backs the grid adapter; holds the same PhotoInfoEntity objects as the intent list, not
     * copies.
     */
    private List<PhotoInfoEntity> photoList;
    /**
     * Parallel to photoList, index for index, and handed to the full-screen viewer.
     */
    private ArrayList<AttachesEntity> attachesList;
    /**
     * Copied onto every photo at creation; 1 enables the review gate, and 3 widens what position 0
     * opens.
     */
    private int maskStatus;
    private int tipsStatus;
    private ConfirmDialog tipDialog;
    private ConfirmDialog2 confirmDialog;
    /**
     * -1 means no review status is known, which skips the review gate in showPhoto.
     */
    private int reviewStatus = -1;

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_make_friend_photo);
        ButterKnife.bind(this);
        setSlidrCanBack();
        // Registration is paired with the unregister in onDestroy, so onEvent can update
        // reviewStatus only while the activity exists.
        MyApplication.getBus().register(this);
        clearCurrentActivity();
    }

    private void clearCurrentActivity() {
        tipDialog = new ConfirmDialog(this);
        confirmDialog = new ConfirmDialog2(this);
        photoList = new ArrayList<>();
        attachesList = new ArrayList<>();
        // If the extra is absent, list is null, and both lists and the grid stay empty.
        ArrayList<PhotoInfoEntity> list = (ArrayList<PhotoInfoEntity>) getIntent().
                getSerializableExtra("PHOTO_DETAIL");
        maskStatus = getIntent().getIntExtra("MASK_STATUS", 0);
        tipsStatus = getIntent().getIntExtra("TIPS_STATUS", 0);
        reviewStatus = getIntent().getIntExtra("review_status_me", -1);
        if (list != null) {
            photoList.addAll(list);
        }
        // Builds attachesList in the same order as photoList. Because addAll put the same objects
        // into photoList, setMaskStatus here is also visible to the adapter.
        for (int i = 0; list != null && i < list.size(); i++) {
            AttachesEntity album = new AttachesEntity();
            PhotoInfoEntity info = list.get(i);
            info.setMaskStatus(maskStatus);
            album.setUrl(info.getUrl());
            album.setBig_url(info.getBig_url());
            album.setWidth(info.getWidth());
            album.setHeight(info.getHeight());
            album.setVideo_url(info.getVideo_url());
            attachesList.add(album);
        }
        photoAdapter = new PhotoGridAdapter(this, photoList);
        // Three columns, so for example position 4 sits in the second row, second column.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rv_content.setLayoutManager(layoutManager);
        rv_content.setAdapter(photoAdapter);
        // Forwards the tapped adapter position straight to showPhoto, which indexes attachesList
        // with it.
        photoAdapter.setOnItemClickListener(new PhotoGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                showPhoto(position);
            }
        });
    }

    @Override
    protected void initWindow() {
    }

    @OnClick({R.id.rl_finish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_finish:
                finish();
                break;
        }
    }

    /**
     * Opens the photo at the given position, or explains why it cannot be viewed.
     *
     * @param position index of the clicked photo
     */
    private void showPhoto(int position) {
        // Position 0 ignores reviewStatus and tipsStatus. When maskStatus is 3 it passes the whole
        // list; otherwise it passes a one-item list with only the first photo. The start index 0
        // is valid in both cases.
        if (position == 0) {
            ArrayList<AttachesEntity> list = new ArrayList<>();
            if (maskStatus != 3) {
                list.add(attachesList.get(0));
            }else{
                list.addAll(attachesList);
            }
            Intent intent = new Intent(MakeFriendPhotoActivity.this, PhotoSeeAndSaveActivity.class);
            intent.putExtra("photo_list", list);
            intent.putExtra("position", position);
            startActivity(intent);
            return;
        }

        // Hidden photos depend on the review status of the viewer's own profile
        if (maskStatus == 1 && reviewStatus != -1) {
            // Status 2 and status 0 both show a dialog and return before tipsStatus is read.
            // Statuses 1 and 3 match empty branches and fall through to the switch below.
            if (reviewStatus == 2) {
                confirmDialog.showInfo("\u5bf9\u4e0d\u8d77\uff0c\u60a8\u7684\u8d44\u6599\u672a\u901a\u8fc7\u5ba1\u6838\u3002\u66f4\u65b0\u8d44\u6599\u5e76\u4e14\u901a\u8fc7\uff0c\u624d\u80fd\u67e5\u770b\u9690\u85cf\u4fe1\u606f\u54e6\uff01",
                        "\u53bb\u66f4\u65b0", "\u53d6\u6d88");
                // The same dialog instance is reused, so both buttons get new listeners on each
                // show; each new listener replaces the one set by an earlier tap.
                confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                        Intent intent = new Intent(MakeFriendPhotoActivity.this,
                                EditPersonInfoActivity.class);
                        // The type extra 2 is sent only from this branch; the tipsStatus 3 branch
                        // opens the same screen without it.
                        intent.putExtra("type", 2);
                        startActivity(intent);
                    }
                });
                return;
            } else if (reviewStatus == 0) {
                // Single-button notice that dismisses itself and opens nothing.
                tipDialog.setContent("\u8d44\u6599\u5ba1\u6838\u4e2d\uff0c\u8bf7\u8010\u5fc3\u7b49\u5f85", "\u786e\u5b9a");
                tipDialog.show();
                tipDialog.setOnConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tipDialog.dismiss();
                    }
                });
                return;
            } else if (reviewStatus == 1) {

            } else if (reviewStatus == 3) {

            }
        }

        // 0 opens the viewer. 1 and 2 show a single-button notice. 3 offers to open
        // EditPersonInfoActivity, and 4 offers to open LoginActivity. Any other value does
        // nothing.
        switch (tipsStatus) {
            case 0:
                // Unlike the position-0 case, this passes the full attachesList, starting at the
                // tapped position; for example, tapping position 2 opens the third photo with the
                // others still reachable.
                Intent intent = new Intent(MakeFriendPhotoActivity.this, PhotoSeeAndSaveActivity.class);
                intent.putExtra("photo_list", attachesList);
                intent.putExtra("position", position);
                startActivity(intent);
                break;
            case 1:
                tipDialog.setContent("\u5bf9\u4e0d\u8d77\uff0c\u6b64\u4fe1\u606f\u79c1\u5bc6\u65e0\u6743\u67e5\u770b", "\u77e5\u9053\u4e86");
                tipDialog.show();
                tipDialog.setOnConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tipDialog.dismiss();
                    }
                });
                break;
            case 2:
                tipDialog.setContent("\u5bf9\u4e0d\u8d77\uff0c\u8be5\u7528\u6237\u8bbe\u7f6e\u4e86\u4ec5\u597d\u53cb\u67e5\u770b\uff0c\u9700\u8981\u76f8\u4e92\u5173\u6ce8\u54e6", "\u77e5\u9053\u4e86");
                tipDialog.show();
                tipDialog.setOnConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tipDialog.dismiss();
                    }
                });
                break;
            case 3:
                confirmDialog.showInfo("\u67e5\u770b\u9690\u85cf\u4fe1\u606f\uff0c\u9700\u8981\u5148\u5b8c\u5584\u81ea\u5df1\u7684\u8d44\u6599\u54e6\uff01",
                        "\u53bb\u5b8c\u5584", "\u53d6\u6d88");
                confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                        // Starts the profile editor without the type extra used in the
                        // review-status branch.
                        Intent intent = new Intent(MakeFriendPhotoActivity.this,
                                EditPersonInfoActivity.class);
                        startActivity(intent);
                    }
                });
                break;
            case 4:
                confirmDialog.showInfo("\u60f3\u770b\u9690\u85cf\u4fe1\u606f\uff0c\u4e5f\u5148\u767b\u5f55\u4e0b\u561b~",
                        "\u7acb\u5373\u767b\u5f55", "\u53d6\u6d88");
                confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                        Intent intent = new Intent(MakeFriendPhotoActivity.this,
                                LoginActivity.class);
                        startActivity(intent);
                    }
                });
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Closes the activity directly instead of going through the superclass handler.
        finish();
    }

    /**
     * Called by the bus for IndexHolder events; the index becomes the new reviewStatus, so only
     * later taps see the change.
     */
    public void onEvent(IndexHolder mss) {
        reviewStatus = mss.getIndex();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the bus, so a later event can no longer reach this destroyed activity.
        MyApplication.getBus().unregister(this);
    }
}

/*
 * Shows a paged list of group notices and opens the screen that each notice type needs.
 * loadGlobalAd fetches the current page through informApi: page 1 replaces the adapter data and
 * later pages are appended. The scroll listener moves to the next page when scrolling stops at the
 * last item. Tapping a notice either opens the join-request review (request 1001, after which the
 * list reloads from page 1), asks canAddApi whether the user may join, or opens the group chat. A
 * loading view inherited from BaseActivity shows progress, failures with a retry click, and the
 * empty state.
 */
package com.pelmevex.app251437.activity.Chat;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Chat.adapter.GroupInformAdapter;
import com.pelmevex.app251437.api.ApiRequest;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.entity.chat.CanAddGroupEntity;
import com.pelmevex.app251437.entity.chat.GroupInformData;
import com.pelmevex.app251437.entity.chat.GroupInformEntity;
import com.pelmevex.app251437.util.StatusBarUtil;
import com.squareup.okhttp.Request;

public class GroupInformActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;

    @BindView(R.id.btn_back)
    RelativeLayout btn_back;

    private GroupInformAdapter adapter;
    /**
     * A 1-based page index shared by the scroll listener, the loader and onActivityResult; the
     * loader uses it to choose between setData and addData.
     */
    private int page = 1;
    private ApiRequest<GroupInformEntity> informApi;
    private ApiRequest<CanAddGroupEntity> canAddApi;
    private LinearLayoutManager layoutManager;

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_group_inform);
        setSlidrCanBack();
        // The bind must happen before clearCurrentActivity uses rv_content and btn_back.
        ButterKnife.bind(this);
        toolbar.setContentInsetsAbsolute(0, 0);
        clearCurrentActivity();
        // loadingView is inherited from BaseActivity and is null-checked before progress is shown.
        if (loadingView != null) {
            loadingView.showLoading();
        }
        loadGlobalAd();
    }

    /**
     * 初始化列表与监听
     */
    private void clearCurrentActivity() {

        adapter = new GroupInformAdapter(this);
        // With reverseLayout set to true, position 0 sits at the bottom, so the last adapter
        // position, which the scroll listener watches, is at the top.
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true);
        rv_content.setLayoutManager(layoutManager);
        rv_content.setAdapter(adapter);

        informApi = new ApiRequest<>();
        canAddApi = new ApiRequest<>();

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        rv_content.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Updated on every scroll event and read once scrolling stops.
            int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                super.onScrollStateChanged(recyclerView, newState);
                int itemCount = adapter.getItemCount();
                // 最后一个可见的ITEM
                if ((newState == 0) && (lastVisiblePosition + 1 == itemCount)) {
                    page++;
                    loadGlobalAd();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });

        adapter.setOnItemClickListener(new GroupInformAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(GroupInformData data) {
                // Type 1 opens the join-request review with the apply id, type 2 checks whether
                // the user can join that group, and type 3 opens the group chat; any other type
                // does nothing.
                switch (data.getType()) {
                    case 1:
                        // 入群申请
                        Intent intent = new Intent(context, AddGroupCheckActivity.class);
                        intent.putExtra("APPLY_ID",data.getApply_id());
                        // onActivityResult reloads the list when this request code returns
                        // RESULT_OK.
                        startActivityForResult(intent,1001);
                        break;
                    case 2:
                        checkCanAddGroup(data.getGid());
                        break;
                    case 3:
                        // Any exception while reading the group, for example when getGroup returns
                        // null, is printed and no chat opens.
                        try {
                            Intent intentChat = new Intent(context, ChatActivity.class);
                            // Passes chatType 2, with the group's eid as uid, its name as nickname
                            // and its cover as headimagename.
                            intentChat.putExtra("chatType", 2);
                            intentChat.putExtra("uid",data.getGroup().getEid());
                            intentChat.putExtra("nickname",data.getGroup().getName());
                            intentChat.putExtra("headimagename",data.getGroup().getCover());
                            startActivity(intentChat);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }

    private void checkCanAddGroup(final int groupId) {
        canAddApi.getGroupSettings(groupId, new ApiCallback<CanAddGroupEntity>() {

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception e, int errorNo) {
                super.onError(request, e, errorNo);
            }

            @Override
            public void onSuccess(CanAddGroupEntity entity) {
                super.onSuccess(entity);
                try {
                    // A ret of 0 with null data does nothing; any other ret shows the server's
                    // text in a toast.
                    if (entity.getRet() == 0) {
                        if (entity.getData() != null) {
                            // An in value of 1 only shows the already-a-member toast; any other
                            // value opens the apply screen with the server's tips text and the
                            // group id.
                            if (entity.getData().getIn() == 1) {
                                // 您已经在此群中
                                Toast.makeText(context,"您已经在此群中", Toast.LENGTH_LONG).show();
                            } else {
                                // 申请入群
                                Intent groupIntent = new Intent(context, ApplyAddGroupActivity.class);
                                groupIntent.putExtra("add_tips",entity.getData().getText());
                                groupIntent.putExtra("add_gid",groupId);
                                startActivity(groupIntent);
                            }
                        }
                    } else {
                        // 错误提示
                        Toast.makeText(context,entity.getText() ,Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 加载群通知列表
     */
    private void loadGlobalAd() {
        // Requests whatever page holds now, and the callback compares page again on arrival to
        // decide whether to replace or append.
        informApi.listApplies(page, new ApiCallback<GroupInformEntity>() {

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception e, int errorNo) {
                super.onError(request, e, errorNo);
                // On a network error the failed state shows the error number, and its retry shows
                // loading again and requests the same page.
                if (loadingView != null) {
                    loadingView.showFailed(errorNo);
                    loadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (loadingView != null) {
                                loadingView.showLoading();
                            }
                            loadGlobalAd();
                        }
                    });
                }
            }

            @Override
            public void onSuccess(GroupInformEntity entity) {
                super.onSuccess(entity);
                try {
                    if (entity.getRet() == 0) {
                        if (loadingView != null) {
                            loadingView.dismissLoadingView();
                        }
                        // Null data or a null list shows the empty state; an empty list only turns
                        // load-more off and leaves the current items shown.
                        if (entity.getData() != null && entity.getData().getList() != null) {
                            int length = entity.getData().getList().size();
                            if (length > 0) {
                                // Page 1 replaces the data, so a refresh after request 1001 does
                                // not duplicate items.
                                if (page == 1)
                                    adapter.setData(entity.getData().getList());
                                else
                                    adapter.addData(entity.getData().getList());
                                // 是否还有更多
                                if (length < 10) {
                                    // Fewer than 10 items is taken as the last page; for example,
                                    // a page of 7 items turns load-more off.
                                    adapter.setLoadMoreEnabled(false);
                                }
                            } else {
                                adapter.setLoadMoreEnabled(false);
                            }
                        } else {
                            loadingView.showEmpty();
                        }
                    } else {
                        // 错误提示
                        if (loadingView != null) {
                            // A server ret other than 0 goes into the failed state as its code,
                            // and retrying requests the same page.
                            loadingView.showFailed(entity.getRet());
                            loadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadGlobalAd();
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {
                // 刷新页面
                page = 1;
                // page was just reset to 1, so this reload replaces the list instead of appending
                // to it.
                loadGlobalAd();
            }
        }
    }

    @Override
    protected void initWindow() {
        // The status-bar change applies below Lollipop and from Marshmallow on; API 21 and 22 keep
        // the default bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ||
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setBarStatus(false);
            StatusBarUtil.setStatusBarLightMode(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}

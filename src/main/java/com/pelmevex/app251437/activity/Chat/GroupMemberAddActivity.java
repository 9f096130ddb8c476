/*
 * Lets the user pick contacts and invite them to a group in one request. initAfterCreate reads
 * groupId from the intent, sets up the list and its adapter, then calls loadGlobalAd, which
 * fetches the candidate contacts and fills the adapter. Each selection change comes back through
 * onUserAdd, which keeps the add button's state and count label up to date. Tapping the button
 * calls addGroupMembers with the adapter's selected uids. On full acceptance the selection is
 * posted on the application bus as a ContactPage and the screen closes; otherwise the server text
 * is shown and the selection is trimmed.
 */
package com.pelmevex.app251437.activity.Chat;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Chat.adapter.GroupAddContactsAdapter;
import com.pelmevex.app251437.api.ApiRequest;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.entity.chat.GroupMemberAddEntity;
import com.pelmevex.app251437.entity.chat.GroupSelectContactsEntity;
import com.pelmevex.app251437.contact.ContactPage;
import com.pelmevex.app251437.wedgit.ConfirmDialog2;
import com.pelmevex.app251437.wedgit.IndexableListView;
import com.squareup.okhttp.Request;

import java.util.List;

public class GroupMemberAddActivity extends BaseActivity implements View.OnClickListener, GroupAddContactsAdapter.OnUserAddListener {


    private IndexableListView listView;
    private GroupAddContactsAdapter adapter;
    private ApiRequest<GroupSelectContactsEntity> contactsApi;
    private ApiRequest<GroupMemberAddEntity> addMembersApi;
    private ConfirmDialog2 confirmDialog;
    private TextView addButton;
    /**
     * Group targeted by both requests; read once from the intent and left at 0 when the extra is
     * absent.
     */
    private int groupId;
    private ProgressDialog progressDialog;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_group_member_add);
        setSlidrCanBack();
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setContentInsetsAbsolute(0, 0);
        if (getIntent() != null) {
            // The "groupId" key must match what the launching screen puts in the intent, or both
            // requests go out for group 0.
            groupId = getIntent().getIntExtra("groupId", 0);
        }
        // Views and adapter must exist before loadGlobalAd runs, because its success path writes
        // contacts straight into the adapter.
        clearCurrentActivity();
        loadGlobalAd();
    }

    @Override
    protected void initWindow() {

    }

    private void clearCurrentActivity() {
        listView = (IndexableListView) findViewById(R.id.listview);
        addButton = (TextView) findViewById(R.id.tv_add);
        // Clicks on this button reach onClick, which dispatches on the view id.
        addButton.setOnClickListener(this);
        listView.setFastScrollEnabled(true);
        adapter = new GroupAddContactsAdapter(this);
        listView.setAdapter(adapter);
        listView.setHeaderDividersEnabled(false);
        // Selection changes in the adapter call onUserAdd, the only place the button is enabled or
        // disabled before the first request.
        adapter.setOnUserAddListener(this);

    }


    private void loadGlobalAd() {
        loadingView.showLoading(true);
        // The request object is created once and reused when the failure view triggers a retry.
        if (contactsApi == null) {
            contactsApi = new ApiRequest<>();
        }
        contactsApi.getGroupStatus(groupId, new ApiCallback<GroupSelectContactsEntity>() {

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onSuccess(GroupSelectContactsEntity result) {
                handleContacts(result);

            }

            @Override
            public void onError(Request request, Exception e, int id) {
                // A failure shows the failed state for the error id and makes it clickable to
                // rerun loadGlobalAd; any exception while doing so is only printed.
                try {
                    loadingView.showFailed(id);
                    loadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadGlobalAd();
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }


            public void handleContacts(GroupSelectContactsEntity result) {
                // The base callback still receives the result before this class acts on it.
                super.onSuccess(result);
                try {
                    if (result != null) {
                        // An empty or missing list leaves the adapter unchanged, but the loading
                        // view is still dismissed.
                        if (result.getData() != null && result.getData().size() > 0) {
                            adapter.setContacts(result.getData());
                        }
                        loadingView.dismissLoadingView();
                    } else {
                        if (loadingView != null) {
                            loadingView.dismissLoadingView();
                            loadingView.showFailed(result.getRet());
                            loadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadGlobalAd();
                                }
                            });
                        }
                    }

                } catch (Exception ex) {
                    // Any exception while filling the adapter falls back to the failed state with
                    // the same retry action.
                    if (loadingView != null) {
                        loadingView.dismissLoadingView();
                        loadingView.showFailed(result.getRet());
                        loadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadGlobalAd();
                            }
                        });
                    }
                }
            }

        });
    }

    public void addGroupMembers() {
        // One progress dialog is created lazily and reused for later attempts.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(GroupMemberAddActivity.this);
        }
        progressDialog.setMessage("正在加入。。");
        progressDialog.show();
        if (addMembersApi == null) {
            addMembersApi = new ApiRequest<>();
        }
        // Uids are read from the adapter at send time, so the request carries the selection as it
        // stands when the button is tapped.
        addMembersApi.inviteUsers(groupId, adapter.getSelectedUids(), new ApiCallback<GroupMemberAddEntity>() {

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Dismissing in onAfter ties the progress dialog to request completion rather than
                // to a single outcome.
                progressDialog.dismiss();
            }

            @Override
            public void onSuccess(GroupMemberAddEntity result) {
                handleAddResult(result);

            }

            @Override
            public void onError(Request request, Exception e, int id) {
                // Errors go only to the base callback; this screen shows no message of its own
                // beyond closing the progress dialog.
                super.onError(request, e, id);

            }

            public void handleAddResult(GroupMemberAddEntity result) {
                super.onSuccess(result);
                // Only ret 0 with non-null data is acted on; any other response leaves the screen
                // and selection as they were.
                if (result.getRet() == 0 && result.getData() != null) {
                    GroupMemberAddEntity.DataEntity data = result.getData();
                    if (data.getResult() == 1) {
                        ContactPage contactPage = new ContactPage();
                        contactPage.setGroupId(groupId);
                        contactPage.setMembers(GroupMemberAddActivity.this.adapter.getSelectedContacts());
                        // Subscribers on the bus receive the group id with the contacts that were
                        // selected, then the screen closes.
                        MyApplication.getBus().post(contactPage);
                        finish();
                    } else {
                        // Show the server's reason and drop the rejected users from the selection
                        if (confirmDialog == null) {
                            confirmDialog = new ConfirmDialog2(GroupMemberAddActivity.this.context);
                        }
                        confirmDialog.showInfo("" + data.getText(), "知道了");
                        confirmDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmDialog.dismiss();
                            }
                        });
                        adapter.cancelSelectedUids(data.getCancel_uids());
                        // Example: with 4 selected and 2 uids cancelled, the selection drops to 2
                        // and the label is set directly to 确定(2/10).
                        addButton.setText("确定(" + adapter.getSelectedUids().size() + "/10)");
                    }
                }
            }

        });
    }

    public void back(View view) {
        finish();
    }

    @Override
    public void onUserAdd(List<Integer> list) {
        // Example: an empty list disables and dims the button with 确定(0/10); 3 uids enable it at
        // full opacity with 确定(3/10).
        if (list.size() <= 0) {
            addButton.setEnabled(false);
            addButton.setText("确定(" + 0 + "/10)");
            addButton.setAlpha(0.5f);
        } else {
            addButton.setEnabled(true);
            addButton.setText("确定(" + list.size() + "/10)");
            addButton.setAlpha(1.0f);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the add button is handled; other ids fall through with no action.
        switch (view.getId()) {
            case R.id.tv_add:
                addGroupMembers();
                break;
        }
    }
}

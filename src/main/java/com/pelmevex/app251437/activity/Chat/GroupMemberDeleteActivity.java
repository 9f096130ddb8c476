/*
 * Lets the user remove chosen members from a group after confirming. initAfterCreate reads groupId
 * from the intent, sets up the list and a GroupOwnerContactsAdapter, then loadGlobalAd fetches the
 * group's contacts through contactsApi.disbandGroup and fills the adapter. Each selection change
 * comes back through onUserAdd, which keeps the delete button's state and count label up to date.
 * Tapping the button builds a prompt naming up to three selected members; confirming calls
 * addGroupMembers, which sends removeUsers with the selected uids. When ret is 0, the removed
 * contacts are posted on the application bus as a ContactBook and the screen closes.
 */
package com.pelmevex.app251437.activity.Chat;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Chat.adapter.GroupOwnerContactsAdapter;
import com.pelmevex.app251437.api.ApiRequest;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.entity.BaseResultEntity;
import com.pelmevex.app251437.entity.chat.ContactsDetailEntity;
import com.pelmevex.app251437.entity.chat.GroupSelectContactsEntity;
import com.pelmevex.app251437.contact.ContactBook;
import com.pelmevex.app251437.wedgit.ConfirmDialog2;
import com.pelmevex.app251437.wedgit.IndexableListView;
import com.squareup.okhttp.Request;

import java.util.List;

public class GroupMemberDeleteActivity extends BaseActivity implements View.OnClickListener, GroupOwnerContactsAdapter.OnUserAddListener {


    private IndexableListView listView;
    private GroupOwnerContactsAdapter adapter;
    private ApiRequest<GroupSelectContactsEntity> contactsApi;
    private ApiRequest<BaseResultEntity> deleteMembersApi;
    private ConfirmDialog2 confirmDialog;
    private TextView deleteButton;
    private int groupId;
    private ProgressDialog progressDialog;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_group_member_delete);
        setSlidrCanBack();
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setContentInsetsAbsolute(0, 0);
        if (getIntent() != null) {
            // The "groupId" key must match what the launching screen supplies; without it both
            // requests use group 0.
            groupId = getIntent().getIntExtra("groupId", 0);
        }
        // The adapter must exist before loadGlobalAd, because its success path writes contacts
        // into it.
        clearCurrentActivity();
        loadGlobalAd();
    }

    @Override
    protected void initWindow() {

    }


    private void clearCurrentActivity() {
        listView = (IndexableListView) findViewById(R.id.listview);
        // The delete button reuses the tv_add id, which is the case onClick switches on.
        deleteButton = (TextView) findViewById(R.id.tv_add);
        deleteButton.setOnClickListener(this);
        listView.setFastScrollEnabled(true);
        adapter = new GroupOwnerContactsAdapter(this);
        listView.setAdapter(adapter);
        listView.setHeaderDividersEnabled(false);
        // Selection changes reach onUserAdd, which sets the button's enabled state and label.
        adapter.setOnUserAddListener(this);

    }


    private void loadGlobalAd() {
        loadingView.showLoading(true);
        if (contactsApi == null) {
            contactsApi = new ApiRequest<>();
        }
        // The contact list is requested through disbandGroup with the group id, and the response
        // is parsed as a GroupSelectContactsEntity.
        contactsApi.disbandGroup(groupId, new ApiCallback<GroupSelectContactsEntity>() {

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

                try {
                    // A failure shows the failed state for the error id and lets a tap rerun
                    // loadGlobalAd; exceptions here are only printed.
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

    /**
     * Despite its name, this sends the removal request; it is reached only from the confirm
     * dialog's OK button.
     */
    public void addGroupMembers() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(GroupMemberDeleteActivity.this);
        }
        progressDialog.setMessage("正在删除。。");
        progressDialog.show();
        if (deleteMembersApi == null) {
            deleteMembersApi = new ApiRequest<>();
        }
        // Uids are read from the adapter at send time, so they reflect the selection that was
        // confirmed.
        deleteMembersApi.removeUsers(groupId, adapter.getSelectedUids(), new ApiCallback<BaseResultEntity>() {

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
            public void onSuccess(BaseResultEntity result) {
                handleDeleteResult(result);

            }

            @Override
            public void onError(Request request, Exception e, int id) {
                super.onError(request, e, id);
            }

            public void handleDeleteResult(BaseResultEntity result) {
                super.onSuccess(result);
                // Only ret 0 counts as done; any other value leaves the screen open with the
                // selection intact and no message shown.
                if (result.getRet() == 0) {
                    ContactBook contactBook = new ContactBook();
                    contactBook.setGroupId(groupId);
                    contactBook.setMembers(GroupMemberDeleteActivity.this.adapter.getSelectedContacts());
                    // Subscribers receive the group id with the contacts that were selected for
                    // removal.
                    MyApplication.getBus().post(contactBook);
                    finish();
                }
            }

        });
    }

    public void back(View view) {
        finish();
    }

    @Override
    public void onUserAdd(List<Integer> list) {
        // Example: an empty list disables and dims the button with 删除(0/10); 2 uids enable it at
        // full opacity with 删除(2/10).
        if (list.size() <= 0) {
            deleteButton.setEnabled(false);
            deleteButton.setText("删除(" + 0 + "/10)");
            deleteButton.setAlpha(0.5f);
        } else {
            deleteButton.setEnabled(true);
            deleteButton.setText("删除(" + list.size() + "/10)");
            deleteButton.setAlpha(1.0f);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                // With no uid selected, the click does nothing and no dialog appears.
                if (adapter.getSelectedUids().size() > 0) {
                    if (confirmDialog == null) {
                        confirmDialog = new ConfirmDialog2(this.context);
                    }
                    // This generic prompt is kept only when more uids are selected than there are
                    // selected contacts.
                    String content = "确定要删除群成员？";
                    List<ContactsDetailEntity> list = adapter.getSelectedContacts();
                    // Name at most the first three selected members in the prompt
                    if (adapter.getSelectedUids().size() <= list.size()) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("确定要删除群成员");
                        // Example with nicknames A, B, C, D: indices 0 to 2 append A、B、C, with a
                        // separator only after indices 0 and 1, and index 3 is skipped. With only
                        // A and B, the check against size minus one gives A、B without a trailing
                        // separator.
                        for (int i = 0; i < list.size(); i++) {
                            if (i <= 2) {
                                sb.append(list.get(i).getNickname());
                                if (i < list.size() - 1 && i < 2) {
                                    sb.append("、");
                                }
                            }
                        }
                        // The count comes from the uid list, so four selected uids produce the
                        // suffix 等4位群成员？, while three or fewer end with just ？.
                        if (adapter.getSelectedUids().size() > 3) {
                            sb.append("等").append(adapter.getSelectedUids().size()).append("位群成员？");
                        } else {
                            sb.append("？");
                        }
                        content = sb.toString();
                    }
                    confirmDialog.showInfo(content, "确定", "取消");
                    // Listeners are set again on every show because the dialog instance is cached
                    // and reused across clicks.
                    confirmDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDialog.dismiss();
                            // The dialog is closed before the request starts, so only the progress
                            // dialog is visible during removal.
                            addGroupMembers();
                        }
                    });
                    confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDialog.dismiss();
                        }
                    });
                }
                break;
        }
    }
}

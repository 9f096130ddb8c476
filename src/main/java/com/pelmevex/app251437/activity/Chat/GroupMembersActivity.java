/*
 * Shows the members of one group in a five-column grid, with paged loading, pull-to-refresh and a
 * member search overlay. initAfterCreate reads the group extras, binds the views, wires the
 * listeners and then requests the first page. getData fetches the page held in the page field, and
 * onMembersLoaded either clears and refills the list or appends to it. Search text goes through
 * MembersHandler, which debounces edits and calls searchMember; its results fill a separate list.
 * Event-bus callbacks add or remove members in the adapter and keep groupNum in step; the activity
 * registers on create and unregisters in onDestroy.
 */
package com.pelmevex.app251437.activity.Chat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Chat.adapter.ContactsDetailAdapter;
import com.pelmevex.app251437.activity.Chat.adapter.GroupMemberAdapter2;
import com.pelmevex.app251437.api.ApiRequest;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.contact.ContactBook;
import com.pelmevex.app251437.contact.ContactPage;
import com.pelmevex.app251437.entity.chat.ContactsDetailEntity;
import com.pelmevex.app251437.entity.chat.GroupMembersEntity;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.util.StringUtils;
import com.squareup.okhttp.Request;

import java.lang.ref.WeakReference;
import java.util.List;

public class GroupMembersActivity extends BaseActivity{
    private RecyclerView membersList;
    private GridLayoutManager memberLayoutManager;
    /**
     * Group whose members are shown. A value of 0, which is the extra's default, makes the
     * activity finish without loading anything.
     */
    private int groupId;
    private int isAdmin;
    private int groupNum;
    private int groupMaxNum;
    private GroupMemberAdapter2 memberAdapter;

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView searchList;
    private Toolbar toolBar;
    private LinearLayout searchLayout;
    private EditText searchEdit;
    private RelativeLayout searchBar;

    private static final int SEARCH_MESSAGE = 1;
    private final int searchDelayMs = 500;
    private ContactsDetailAdapter contactAdapter;
    /**
     * One-based page number sent with each member request. A refresh resets it to 1, and the
     * scroll listener increments it before loading more.
     */
    private int page = 1;
    private ApiRequest<GroupMembersEntity> groupRequest;
    private TextView cancelButton;
    /**
     * Receives both the debounced search message and requests from the adapter, which gets this
     * handler in its constructor.
     */
    private MembersHandler handler = new MembersHandler(this);
    private InputMethodManager inputMethodManager;
    /**
     * False from a member request's onBefore until its onAfter, so reaching the end of the list
     * does not start a second page load while one is still in flight.
     */
    private boolean canLoadMore = true;

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_group_members);
        setSlidrCanBack();
        clearCurrentActivity();
        MyApplication.getBus().register(this);
        // Any missing extra leaves its field at 0.
        if (getIntent() != null) {
            groupId = getIntent().getIntExtra("groupId", 0);
            isAdmin = getIntent().getIntExtra("is_admin", 0);
            groupNum = getIntent().getIntExtra("groupNum", 0);
            groupMaxNum = getIntent().getIntExtra("groupMaxNum", 0);
        }
        // The views are bound by clearCurrentActivity before this point, because loadGlobalAd
        // attaches adapters and listeners to them.
        if (groupId != 0) {
            if (loadingView != null) {
                loadingView.showLoading(true);
            }
            loadGlobalAd();
            getData();
        } else {
            finish();
        }
    }

    /**
     * Looks up every view this activity uses. It must run after setContentView and before
     * loadGlobalAd, which dereferences these fields.
     */
    private void clearCurrentActivity() {
        toolBar = (Toolbar) findViewById(R.id.tool_bar);
        searchList = (RecyclerView) findViewById(R.id.recyclerView);
        membersList = (RecyclerView) findViewById(R.id.listview);
        searchLayout = (LinearLayout) findViewById(R.id.ll_search_contacts);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        searchEdit = (EditText) findViewById(R.id.edit_contacts_name);
        searchBar = (RelativeLayout) findViewById(R.id.rl_search);
        cancelButton = (TextView) findViewById(R.id.cancel);
    }

    @Override
    protected void initWindow() {

    }

    /**
     * Wires the toolbar, the refresh gesture, the member grid with its adapter and scroll paging,
     * the search list, and the search box listeners. No data is requested here; getData is called
     * separately afterwards.
     */
    private void loadGlobalAd() {
        setupToolbar(toolBar, "全部群成员");
        refreshLayout.setColorSchemeResources(R.color.holo_blue_bright,R.color.holo_green_light,
                R.color.holo_orange_light,R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1, so onMembersLoaded clears the old list
                // before appending the fresh results.
                page = 1;
                getData();
            }
        });

        memberLayoutManager = new GridLayoutManager(this,5);
        // The grid has 5 columns, and each position's span comes from the adapter's view type.
        // memberAdapter is assigned a few lines below, before any layout pass asks for a span.
        memberLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // these item types span the whole row
                if (memberAdapter.getItemViewType(position) == 1203
                        ||memberAdapter.getItemViewType(position) == 3)
                    return 5;
                else
                    return 1;
            }
        });
        membersList.setLayoutManager(memberLayoutManager);
        memberAdapter = new GroupMemberAdapter2(this,groupId,handler,isAdmin,groupNum,groupMaxNum);
        membersList.setAdapter(memberAdapter);

        memberAdapter.setOnSearchClickListener(new GroupMemberAdapter2.OnSearchClickListener(){

            @Override
            public void onSearchClick() {
                searchLayout.setVisibility(View.VISIBLE);
                searchEdit.requestFocus();
                showSoftInput();
            }
        });
        membersList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads the next page only when the last adapter item is fully visible and
                // scrolling has stopped. For example, with 25 items the last completely visible
                // position must be 24. The footer state and page are updated before getData runs,
                // because getData reads page.
                if (memberLayoutManager.findLastCompletelyVisibleItemPosition() + 1 == memberAdapter.getItemCount()) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE
                            && canLoadMore) {
                        memberAdapter.setFooterState(1103);
                        page += 1;
                        getData();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerview, int dx, int dy) {
                super.onScrolled(recyclerview, dx, dy);
            }
        });

        searchList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        contactAdapter = new ContactsDetailAdapter(this);
        searchList.setAdapter(contactAdapter);

        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DebugLog.logWarning("ll_search_contacts", "onClick");
                hideSoftInput();
                searchLayout.setVisibility(View.GONE);
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            // Debounces the search. Each non-empty edit cancels any pending search and schedules a
            // new one 500 ms later, so typing "ab" quickly sends a single search for "ab".
            // Emptying the box clears and hides the results at once; a search still queued then
            // does nothing, because handleMessage rechecks the text.
            @Override
            public void afterTextChanged(Editable editable) {
                if (!StringUtils.isEmpty(editable.toString())) {
                    if (handler.hasMessages(SEARCH_MESSAGE)) {
                        handler.removeMessages(SEARCH_MESSAGE);
                    }
                    handler.sendEmptyMessageDelayed(SEARCH_MESSAGE, searchDelayMs);
                } else {
                    contactAdapter.clearContacts();
                    searchList.setVisibility(View.GONE);
                }
            }
        });
        // Closes the overlay and also dismisses any empty-state view that a search left in the
        // loading view.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadingView.dismissLoadingView();
                searchLayout.setVisibility(View.GONE);
                hideSoftInput();
            }
        });
    }

    /**
     * Fetches the input manager lazily. Hiding needs a focused view for its window token, and it
     * is skipped when the window's soft input mode is the hidden state.
     */
    private void hideSoftInput() {
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (inputMethodManager != null) {
            if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                    && getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Fetches the input manager lazily, as hideSoftInput does, then toggles the keyboard. The
     * search click handler calls this right after the search box requests focus.
     */
    private void showSoftInput() {
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (inputMethodManager != null) {
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * loads the current page of group members
     */
    public void getData() {
        if (groupRequest == null) {
            groupRequest = new ApiRequest<>();
        }
        // The same ApiRequest instance serves every page request and every search. onBefore and
        // onAfter bracket each call to gate scroll paging through canLoadMore; success goes to
        // onMembersLoaded and failure to onError.
        groupRequest.listGroupPosts(groupId, page, new ApiCallback<GroupMembersEntity>() {
            @Override
            public void onSuccess(GroupMembersEntity response) {
                onMembersLoaded((GroupMembersEntity) response);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                canLoadMore = false;
            }

            @Override
            public void onAfter() {
                super.onAfter();
                canLoadMore = true;
            }

            @Override
            public void onError(Request request, Exception exception, int statusCode) {
                super.onError(request, exception, statusCode);
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                // With a loading view present, a failure shows a full-screen error whose click
                // calls getData again with the same page. Otherwise the list footer is switched to
                // its 1106 state.
                if (loadingView != null) {
                    loadingView.showFailed(statusCode);
                    loadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getData();
                        }
                    });
                } else {
                    memberAdapter.setFooterState(1106);
                }
            }

            // Called from onSuccess, and it forwards to super.onSuccess itself. A response is
            // accepted only when getRet() is 0 and data is present. Page 1 replaces the list and
            // later pages append to it. getIs_end() picks footer 1104 when it is 0 and 1105
            // otherwise.
            public void onMembersLoaded(GroupMembersEntity entity) {
                super.onSuccess(entity);
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                if (entity.getRet() == 0 && entity.getData() != null) {
                    if (loadingView != null) {
                        loadingView.dismissLoadingView();
                    }
                    if (page == 1) {
                        memberAdapter.clearContacts();
                    }
                    memberAdapter.appendContacts(entity.getData().getUsers(),entity.getData().getIs_end());
                    if (entity.getData().getIs_end() == 0) {
                        memberAdapter.setFooterState(1104);
                    } else {
                        memberAdapter.setFooterState(1105);
                    }
                } else {
                    // A non-zero ret code is passed to showFailed in the same way onError passes
                    // the HTTP status.
                    if (loadingView != null) {
                        loadingView.showFailed(entity.getRet());
                        loadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getData();
                            }
                        });
                    } else {
                        memberAdapter.setFooterState(1106);
                    }
                }
            }
        });
    }

    /**
     * Sends the keyword for this group through the shared ApiRequest. A non-empty user list
     * replaces the search adapter's contents and shows the list. An empty list, null data or a
     * non-zero ret shows an empty-state view offset by the search bar's height. Errors only reach
     * the base callback.
     */
    public void searchMember(String searchKeyword) {
        if (groupRequest == null) {
            groupRequest = new ApiRequest<>();
        }
        groupRequest.postGroupText(groupId,searchKeyword,new ApiCallback<GroupMembersEntity>() {
            @Override
            public void onSuccess(GroupMembersEntity response) {
                onSearchLoaded((GroupMembersEntity) response);
            }

            @Override
            public void onError(Request request, Exception exception, int statusCode) {
                super.onError(request, exception, statusCode);
            }

            public void onSearchLoaded(GroupMembersEntity entity) {
                super.onSuccess(entity);
                if (entity.getRet() == 0 && entity.getData() != null) {
                    if (entity.getData().getUsers()!= null && entity.getData().getUsers().size() > 0) {
                        contactAdapter.replaceContacts(entity.getData().getUsers());
                        searchList.setVisibility(View.VISIBLE);
                        loadingView.dismissLoadingView();
                    } else {
                        loadingView.showEmpty(R.mipmap.icon_empty,"没有搜索结果",searchBar.getHeight());
                    }
                } else {
                    loadingView.showEmpty(R.mipmap.icon_empty,"没有搜索结果",searchBar.getHeight());
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Hides the keyboard first, because onBackPressed finishes the activity directly.
     */
    public void back(View view) {
        hideSoftInput();
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    /**
     * Applies an added-members event only when its getTotal() equals groupId and it carries
     * contacts. groupNum grows by their count, so 10 plus 3 gives 13. The contacts are appended
     * with 1 in the place where onMembersLoaded passes getIs_end().
     */
    public void onEvent(ContactPage eventContactPage) {
        if (eventContactPage!= null && groupId == eventContactPage.getTotal()) {
            if (eventContactPage.getContacts() != null && eventContactPage.getContacts().size() > 0) {
                groupNum += eventContactPage.getContacts().size();
                memberAdapter.setTotalCount(groupNum);
                memberAdapter.appendContacts(eventContactPage.getContacts(), 1);
            }
        }
    }

    /**
     * Counterpart for removals. For each event contact, the first entry with the same uid is
     * removed from the list that getContacts returns. groupNum is then reduced by the event's full
     * size, even when a uid is not among the loaded pages, and the adapter is redrawn.
     */
    public void onEvent(ContactBook eventContactBook) {
        if (eventContactBook!= null && groupId == eventContactBook.getTotal()) {
            if (eventContactBook.getContacts() != null && eventContactBook.getContacts().size() > 0) {
                List<ContactsDetailEntity> contacts = memberAdapter.getContacts();
                for (ContactsDetailEntity eventDetail : eventContactBook.getContacts()) {
                    for (ContactsDetailEntity detail : contacts) {
                        if (detail.getUid() == eventDetail.getUid()) {
                            // Breaking right after remove stops the for-each before its iterator
                            // advances over the changed list, which would otherwise throw
                            // ConcurrentModificationException.
                            contacts.remove(detail);
                            break;
                        }
                    }
                }
                groupNum -= eventContactBook.getContacts().size();
                memberAdapter.setTotalCount(groupNum);
                memberAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Created during field initialisation, so it uses the looper of the thread that constructs the
     * activity. It dispatches on msg.what, either to paging or to search.
     */
    private class MembersHandler extends Handler {
        private WeakReference<Activity> activityRef;
        MembersHandler(Activity activity) {
            activityRef = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef != null) {
                switch (msg.what) {
                    // load-more request posted by the adapter
                    case 1103:
                        getData();
                        break;
                    case SEARCH_MESSAGE:
                        // Reads the box at delivery time, so the search uses the latest text
                        // rather than the text of the edit that scheduled it.
                        if (!TextUtils.isEmpty(searchEdit.getText().toString())) {
                            searchMember(searchEdit.getText().toString());
                        }
                        break;
                }
            }
        }
    }
}

/*
 * Lets the user choose one contact, either from an indexed list or from a name search, then posts
 * the choice on the app bus and closes. initAfterCreate builds the views and adapters, attaches
 * listeners, and then loads contacts, which fill ContactsAdapter2. Opening search copies that
 * adapter's items into allContacts; each text change filters them into searchResults, which
 * ContactsAdapter displays. Clicks in both lists go to sendResult, which combines the chosen
 * contact with the "tag" and "cursor_index" extras. Every exit passes through the overridden
 * finish, which posts a DraftModel before closing.
 */
package com.pelmevex.app251437.activity.My;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.api.ApiRequest2;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.activity.My.adapter.ContactsAdapter;
import com.pelmevex.app251437.activity.My.adapter.ContactsAdapter2;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.model.DraftModel;
import com.pelmevex.app251437.profile.ProfileContact;
import com.pelmevex.app251437.entity.chat.ContactsDetailEntity;
import com.pelmevex.app251437.entity.my.AllContactsEntity;
import com.pelmevex.app251437.entity.my.SelectContactsEntity;
import com.pelmevex.app251437.util.StatusBarUtil;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.wedgit.IndexableListView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class SelectContactsActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.btn_back)
    RelativeLayout btnBack;//返回按钮
    @BindView(R.id.ilv_content)
    IndexableListView ilvContent;

    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.et_search_content)
    EditText etSearchContent;  //搜索框
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.cancel)
    TextView cancel;//取消

    /**
     * The indexed list shows the full contact set; the search list below shows only filtered
     * matches.
     */
    private ContactsAdapter2 contactsAdapter;
    private ContactsAdapter searchAdapter;

    private ApiRequest2<SelectContactsEntity> contactsRequest;
    /**
     * Snapshot of the indexed list, taken each time search opens; filtering reads only this copy.
     */
    private List<AllContactsEntity> allContacts = new ArrayList<>();
    /**
     * Reused for every keystroke; filterContacts clears it before refilling it.
     */
    private List<ContactsDetailEntity> searchResults = new ArrayList<>();

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_contacts);
        setSlidrCanBack();
        // Binding has to happen before loadGlobalAd, which uses the toolbar and lists.
        ButterKnife.bind(this);
        loadGlobalAd();
        // Listeners attach to the adapters that loadGlobalAd just created, so this order is
        // required.
        initListeners();
        // Loading starts last, so handleContacts can rely on contactsAdapter existing.
        clearCurrentActivity();
    }

    // 加载联系人数据 -------------------------------------------------------------------------------------
    private void clearCurrentActivity() {
        // Shown on every call, including retries from the failed view.
        loadingView.showLoading(true);
        if (contactsRequest == null) {
            contactsRequest = new ApiRequest2<>();
        }
        contactsRequest.loadDefault(new ApiCallback<SelectContactsEntity>() {
            @Override
            public void onSuccess(SelectContactsEntity o) {
                handleContacts((SelectContactsEntity) o);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception exception, int ret) {
                super.onError(request, exception, ret);
                if (loadingView != null) {
                    loadingView.dismissLoadingView();
                    // Each failure path shows the failed view and sets a retry that reruns this
                    // whole load.
                    loadingView.showFailed(ret);
                    loadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clearCurrentActivity();
                        }
                    });
                }
            }

            public void handleContacts(SelectContactsEntity entity) {
                // super.onSuccess is called here, because the onSuccess override only delegates.
                super.onSuccess(entity);
                try {
                    if (entity != null) {
                        // An empty or null list leaves the adapter unchanged but still hides the
                        // loading view.
                        if (entity.getData() != null && entity.getData().size() > 0) {
                            contactsAdapter.setContacts(entity.getData());
                        }
                        loadingView.dismissLoadingView();
                    } else {
                        if (loadingView != null) {
                            loadingView.dismissLoadingView();
                            loadingView.showFailed(0);
                            loadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    clearCurrentActivity();
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    if (loadingView != null) {
                        loadingView.dismissLoadingView();
                        loadingView.showFailed(entity.getRet());
                        loadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                clearCurrentActivity();
                            }
                        });
                    }
                }
            }
        });

    }

    // 状态栏颜色 -----------------------------------------------------------------------------------------
    @Override
    protected void initWindow() {
        // The light status bar is applied below Lollipop or from M upward; on API 21–22 this block
        // is skipped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP
                || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setBarStatus(false);
            StatusBarUtil.setStatusBarLightMode(this);
        }
    }

    // 监听事件 ---------------------------------------------------------------------------------------
    @OnClick({R.id.btn_back, R.id.cancel, R.id.ll_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            // Cancel hides the search panel and keyboard but leaves the typed text and search
            // results in place.
            case R.id.cancel:
                loadingView.dismissLoadingView();
                llSearch.setVisibility(View.GONE);
                hideKeyboard();
                break;
            // Tapping the search panel's own area closes it the same way.
            case R.id.ll_search:
                hideKeyboard();
                llSearch.setVisibility(View.GONE);
                break;
        }
    }

    private void loadGlobalAd() {
        setSupportActionBar(toolbar);
        // The toolbar is the action bar, with its default title hidden.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setContentInsetsAbsolute(0, 0);
        // Fast scroll is enabled on the indexed list.
        ilvContent.setFastScrollEnabled(true);
        contactsAdapter = new ContactsAdapter2(context);
        ilvContent.setAdapter(contactsAdapter);

        searchAdapter = new ContactsAdapter(this);
        recyclerView.setAdapter(searchAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    private void initListeners() {
        contactsAdapter.setContactClickListener(new ContactsAdapter2.ContactClickListener() {
            @Override
            public void onContactClick(ContactsDetailEntity entity) {
                sendResult(entity);
            }
        });
        contactsAdapter.setSearchListener(new ContactsAdapter2.SearchClickListener() {
            @Override
            public void onSearchClick() {
                //进行搜索
                try {
                    // Clearing first keeps repeated openings of search from duplicating entries.
                    allContacts.clear();
                    if (contactsAdapter.getContactItems() != null
                            && contactsAdapter.getContactItems().size() >= 0) {
                        allContacts.addAll(contactsAdapter.getContactItems());
                    }
                    llSearch.setVisibility(View.VISIBLE);
                    showKeyboard();
                    // Focus goes to the search box after the keyboard is toggled, so typed text
                    // lands there.
                    etSearchContent.requestFocus();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        etSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    String input = editable.toString();
                    if (StringUtils.isEmpty(input)) {//如果EditText中的内容为空了就把列表隐藏起来，让他不遮挡内容
                        searchAdapter.clear();
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        filterContacts(input);
                        // When nothing matches, the empty view is shown at rlSearch's height; the
                        // search list's previous contents and visibility are left as they were.
                        if (searchResults.size() > 0) {
                            searchAdapter.setContacts(searchResults);
                            recyclerView.setVisibility(View.VISIBLE);
                            loadingView.dismissLoadingView();
                        } else {
                            loadingView.showEmpty(R.mipmap.icon_empty, "没有搜索结果", rlSearch.getHeight());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        searchAdapter.setOnContactClickListener(new ContactsAdapter.OnContactClickListener() {
            @Override
            public void onContactClick(ContactsDetailEntity contact) {
                sendResult(contact);
            }
        });

    }

    // 过滤数据 ------------------------------------------------------------------------------------------------
    private void filterContacts(String searchString) {
        searchResults.clear();
        // Only entries whose letter is empty are checked; entries with a letter are skipped. The
        // match is a case-sensitive substring test on the nickname, so "an" matches "Jane" and
        // "AN" does not.
        for (AllContactsEntity entity : allContacts) {
            if (StringUtils.isEmpty(entity.getLetter())) {
                if (entity.getContactsDetailEntity().getNickname().contains(searchString)) {
                    searchResults.add(entity.getContactsDetailEntity());
                }
            }
        }
    }

    private void sendResult(ContactsDetailEntity entity) {
        ProfileContact profileContact = new ProfileContact();
        // A missing "tag" extra gives null, and a missing "cursor_index" extra gives -1.
        profileContact.setAlias(getIntent().getStringExtra("tag"));
        profileContact.setRank(getIntent().getIntExtra("cursor_index", -1));
        profileContact.setContact(entity);
        // ProfileContact is posted before finish, and finish then posts DraftModel, so subscribers
        // receive them in that order.
        MyApplication.getBus().post(profileContact);
        finish();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the window's soft input mode is not
        // SOFT_INPUT_STATE_HIDDEN and some view has focus, because the window token comes from
        // that view.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput shows the keyboard if it is hidden and hides it if it is already
        // showing.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onBackPressed() {
        // Back goes through the overridden finish, so DraftModel is posted here too.
        finish();
    }

    @Override
    public void finish() {
        // Posted on every exit path, including back, the back button and a contact pick.
        MyApplication.getBus().post(new DraftModel());
        super.finish();
        // Plays a slide-out-top animation instead of the default exit transition.
        overridePendingTransition(0, R.anim.slide_out_top);
    }
}

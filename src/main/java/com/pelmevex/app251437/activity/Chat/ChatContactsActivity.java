/*
 * Shows the user's contacts in an indexed, fast-scrolling list with pull-to-refresh and a search
 * overlay. Contact data is fetched through ApiRequest, stored on MyApplication, and read back from
 * there by bindContactsData, so later openings of the screen skip the network unless the user
 * pulls to refresh. When search opens, the list adapter's entries are copied into allContacts.
 * Each text change then filters that copy by nickname into searchResults, which feeds the
 * RecyclerView shown over the list. The adapters must be built before any load or bind, because
 * both paths write into contactsIndexAdapter.
 */
package com.pelmevex.app251437.activity.Chat;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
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

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Chat.adapter.ContactsAdapter;
import com.pelmevex.app251437.activity.Chat.adapter.ContactsDetailAdapter;
import com.pelmevex.app251437.api.ApiRequest;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.entity.chat.AllContactsEntity;
import com.pelmevex.app251437.entity.chat.ContactsDetailEntity;
import com.pelmevex.app251437.entity.chat.ResultContactsEntity;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.wedgit.IndexableListView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class ChatContactsActivity extends BaseActivity {
    private IndexableListView listView;
    private ContactsAdapter contactsIndexAdapter;
    /**
     * Created once in initAfterCreate and reused for the first load, every pull-to-refresh and
     * every retry.
     */
    private ApiRequest<ResultContactsEntity> contactsRequest;
    private InputMethodManager inputMethodManager;
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.ll_search_contacts)
    LinearLayout ll_search_contacts;
    @BindView(R.id.edit_contacts_name)
    EditText edit_contacts_name;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.cancel)
    TextView cancel;

    private ContactsDetailAdapter recyclerAdapter;
    /**
     * Copy of the index adapter's entries, refilled each time search opens; filterContacts reads
     * only this list.
     */
    private List<AllContactsEntity> allContacts = new ArrayList<>();
    /**
     * A single list that is cleared and refilled on each filter and then handed to
     * recyclerAdapter.
     */
    private List<ContactsDetailEntity> searchResults = new ArrayList<>();

    @Override
    protected void initWindow() {

    }


    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_chat_contacts);
        setSlidrCanBack();
        ButterKnife.bind(this);
        tool_bar.setContentInsetsAbsolute(0, 0);
        contactsRequest = new ApiRequest<>();
        // Must run before the load or bind below, since it creates contactsIndexAdapter, which
        // bindContactsData fills.
        clearCurrentActivity();
        // A null cached entity means no fetch has succeeded yet in this process, so the
        // full-screen loading view is shown and the network is used; otherwise the cached data is
        // bound at once.
        if (MyApplication.getInstance().getContactsDataEntity() == null) {
            loadingView.showLoading(false);
            loadContacts();
        } else {
            bindContactsData();
        }
        // Registers the click, refresh, search and text listeners; it uses contactsIndexAdapter,
        // so it has to stay after clearCurrentActivity.
        loadGlobalAd();
    }

    /**
     * Looks up the index list, creates both adapters and the input manager that hideKeyboard later
     * uses, and gives the RecyclerView a vertical, non-reversed linear layout.
     */
    private void clearCurrentActivity() {
        listView = (IndexableListView) findViewById(R.id.listview);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        recyclerAdapter = new ContactsDetailAdapter(this);
        recyclerView.setAdapter(recyclerAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        listView.setFastScrollEnabled(true);
        contactsIndexAdapter = new ContactsAdapter(this);
        listView.setAdapter(contactsIndexAdapter);
        // Pull-to-refresh is disabled while the list reports an active scroll state
        listView.setScrollStateListener(new IndexableListView.ScrollStateListener() {
            @Override
            public void onScrollStart() {
                swiperefreshlayout.setEnabled(false);
            }

            @Override
            public void onScrollEnd() {
                swiperefreshlayout.setEnabled(true);
            }
        });
    }

    private void loadGlobalAd() {
        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        swiperefreshlayout.setColorSchemeResources(R.color.holo_blue_bright,
                R.color.holo_green_light,
                R.color.holo_orange_light,
                R.color.holo_red_light);
        // A pull re-fetches from the server; on success the entity cached on MyApplication is
        // replaced and bound again.
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadContacts();
            }
        });
        contactsIndexAdapter.setSearchListener(new ContactsAdapter.SearchListener() {
            @Override
            public void onSearch() {
                // The copy is taken fresh each time search opens, so results match the list as
                // bound at that moment.
                allContacts.clear();
                allContacts.addAll(contactsIndexAdapter.getEntities());
                ll_search_contacts.setVisibility(View.VISIBLE);
                edit_contacts_name.requestFocus();
                showKeyboard();
            }
        });
        // Hides the keyboard before hiding the overlay, while a view inside it may still hold
        // focus and supply the window token.
        ll_search_contacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DebugLog.logWarning("ll_search_contacts", "onClick");
                hideKeyboard();
                ll_search_contacts.setVisibility(View.GONE);
            }
        });
        edit_contacts_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String name = s.toString();
                // Empty text clears and hides the results instead of filtering, since contains("")
                // would match every nickname.
                if (StringUtils.isEmpty(name)) {
                    recyclerAdapter.clearContacts();
                    recyclerView.setVisibility(View.GONE);
                } else {
                    filterContacts(name);
                    // Receives the same searchResults list every time; filterContacts has already
                    // rebuilt it in place.
                    recyclerAdapter.replaceContacts(searchResults);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_search_contacts.setVisibility(View.GONE);
                hideKeyboard();
            }
        });
    }

    private void loadContacts() {
        contactsRequest.fetchList(new ApiCallback<ResultContactsEntity>() {
            @Override
            public void onSuccess(ResultContactsEntity result) {
                handleContactsResult(result);
            }

            @Override
            public void onBefore(Request call) {
                super.onBefore(call);
            }

            // Stops the pull-to-refresh spinner after any outcome; the null check covers a
            // callback that arrives after the views were unbound.
            @Override
            public void onAfter() {
                super.onAfter();
                try {
                    if (swiperefreshlayout != null && swiperefreshlayout.isRefreshing()) {
                        swiperefreshlayout.setRefreshing(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A network failure shows the failed state with the error code, and tapping it calls
            // loadContacts again.
            @Override
            public void onError(Request call, Exception e, final int errorCode) {
                try {
                    loadingView.showFailed(errorCode);
                    loadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadContacts();
                        }
                    });
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }

            // Reached from onSuccess; it forwards to the base onSuccess and dismisses the loading
            // view before checking the server code.
            public void handleContactsResult(final ResultContactsEntity result) {
                super.onSuccess(result);
                loadingView.dismissLoadingView();
                // Ret 0 is success, and the data is cached on MyApplication before binding because
                // bindContactsData reads only from there; any other ret is shown like a network
                // error, with the same retry.
                if (result.getRet() == 0) {
                    MyApplication.getInstance().setContactsDataEntity(result.getData());
                    bindContactsData();
                } else {
                    loadingView.showFailed(result.getRet());
                    loadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadContacts();
                        }
                    });
                }
            }
        });
    }

    private void bindContactsData() {
        contactsIndexAdapter.setData(MyApplication.getInstance().getContactsDataEntity());
    }

    /**
     * toggleSoftInput flips the keyboard's state rather than forcing it open, so the keyboard
     * appears only if it was hidden when search opened.
     */
    private void showKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Does nothing when the window's soft input mode is the hidden state, or when no view has
     * focus, since a window token is needed.
     */
    private void hideKeyboard() {
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Keeps each non-letter entry whose nickname contains the query as a case-sensitive substring;
     * for example, the query "an" keeps "Lana" but not "Andy".
     */
    private void filterContacts(String name) {
        searchResults.clear();
        for (AllContactsEntity contactsEntity : allContacts) {
            if (!contactsEntity.isLetter())
                if (contactsEntity.getContactsDetailEntity().getNickname().contains(name)) {
                    searchResults.add(contactsEntity.getContactsDetailEntity());
                }
        }
    }

    /**
     * Back closes an open search overlay first and finishes the screen only when the overlay is
     * already hidden; the keyboard is not hidden on this path.
     */
    @Override
    public void onBackPressed() {
        if (ll_search_contacts.getVisibility() == View.VISIBLE) {
            ll_search_contacts.setVisibility(View.GONE);
        } else {
            finish();
        }
    }
}

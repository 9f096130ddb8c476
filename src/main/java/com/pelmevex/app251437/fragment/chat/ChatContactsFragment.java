/*
 * Loads the user's contacts from the server, keeps them in the application-wide cache and shows
 * them in an indexable list. Each display reads from that cache, so a fetch, a login event and the
 * first start all show the same data. A search overlay filters a snapshot of the list's entries by
 * nickname and shows the matches in a separate RecyclerView. Event-bus posts and pull-to-refresh
 * can trigger a reload. initData must run after the views are bound, because it sets up views and
 * adapters before any listener or request can use them.
 */
package com.pelmevex.app251437.fragment.chat;

import android.content.Context;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Chat.adapter.ContactsAdapter;
import com.pelmevex.app251437.activity.Chat.adapter.ContactsDetailAdapter;
import com.pelmevex.app251437.api.ApiRequest;
import com.pelmevex.app251437.base.BaseFragment;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.entity.chat.AllContactsEntity;
import com.pelmevex.app251437.entity.chat.ContactsDetailEntity;
import com.pelmevex.app251437.entity.chat.ResultContactsEntity;
import com.pelmevex.app251437.model.RangeModel;
import com.pelmevex.app251437.model.text.TextHolder;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.wedgit.IndexableListView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class ChatContactsFragment extends BaseFragment {
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.ll_search_contacts)
    LinearLayout ll_search_contacts;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.edit_contacts_name)
    EditText edit_contacts_name;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.listview)
    IndexableListView listView;
    /**
     * Adapter for the full contact list. Its entities are the source of the search snapshot.
     */
    private ContactsAdapter contactsAdapter;
    private ApiRequest<ResultContactsEntity> contactsRequest;

    /**
     * Snapshot of the list's entries, taken each time search opens. filterContacts reads only this
     * list, so data that arrives while search is open is not searched until search is opened
     * again.
     */
    private List<AllContactsEntity> allContacts = new ArrayList<>();
    /**
     * Reused buffer of matches. filterContacts clears and refills it on every keystroke before it
     * is handed to searchAdapter.
     */
    private List<ContactsDetailEntity> searchResults = new ArrayList<>();
    private ContactsDetailAdapter searchAdapter;
    private InputMethodManager inputMethodManager;
    private LinearLayoutManager layoutManager;

    @Override
    public void initData() {
        // Created first, because every path into loadContacts, including the retry listeners,
        // dereferences contactsRequest.
        contactsRequest = new ApiRequest<>();
        // Registration is what routes bus posts to the two onEvent methods below.
        MyApplication.getBus().register(this);
        initContentViews();
        // A logged-in user with no cached data gets a spinner and a fetch. With a cache, the list
        // fills immediately and no request is made. A logged-out user gets the failed view, whose
        // click starts a fetch.
        if (UserManager.getInstance().isLoggedIn()) {
            if (MyApplication.getInstance().getContactsDataEntity() == null) {
                loadingView.showLoading(false);
                loadContacts();
            } else {
                showCachedContacts();
            }
        } else {
            loadingView.showFailed(1122);
            loadingView.setOnFailedClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadContacts();
                }
            });
        }
        // Must follow initContentViews: bindListeners calls setSearchListener on contactsAdapter,
        // which would be null before it.
        bindListeners();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chat_contacts;
    }


    private void initContentViews() {
        // Kept in a field for hideSoftInput. showSoftInput looks the service up again on its own.
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        searchAdapter = new ContactsDetailAdapter(context);
        recyclerView.setAdapter(searchAdapter);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The search results list starts with an empty adapter. afterTextChanged fills it through
        // replaceContacts.
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        listView.setFastScrollEnabled(true);
        contactsAdapter = new ContactsAdapter(context);
        listView.setAdapter(contactsAdapter);

        // Keep pull-to-refresh from stealing the gesture while the index bar is scrolled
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

    private void bindListeners() {
        swiperefreshlayout.setColorSchemeResources(R.color.holo_blue_bright,
                R.color.holo_green_light,
                R.color.holo_orange_light,
                R.color.holo_red_light);
        // A pull refetches without checking the cache. The spinner is cleared in the request's
        // onAfter.
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadContacts();
            }
        });

        contactsAdapter.setSearchListener(new ContactsAdapter.SearchListener() {
            @Override
            public void onSearch() {
                // Copies the adapter's current entries so filtering never walks the adapter's own
                // list.
                allContacts.clear();
                allContacts.addAll(contactsAdapter.getEntities());
                ll_search_contacts.setVisibility(View.VISIBLE);
                // Focus goes to the edit field before the keyboard is toggled so typed text lands
                // in it.
                edit_contacts_name.requestFocus();
                showSoftInput();
            }
        });

        ll_search_contacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DebugLog.logWarning("ll_search_contacts", "onClick");
                // The keyboard is hidden before the overlay goes away, while the focused view
                // still has a window token.
                hideSoftInput();
                ll_search_contacts.setVisibility(View.GONE);
            }
        });

        edit_contacts_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text clears the results and hides their list. Otherwise the snapshot is
                // filtered. For example, "an" keeps every non-letter entry whose nickname contains
                // "an", matched case-sensitively by String.contains. With no match, the empty
                // state is shown with a height taken from rlSearch.
                String str = editable.toString();
                if (StringUtils.isEmpty(str)) {
                    searchAdapter.clearContacts();
                    recyclerView.setVisibility(View.GONE);
                } else {
                    filterContacts(str);
                    if (searchResults.size() > 0) {
                        searchAdapter.replaceContacts(searchResults);
                        recyclerView.setVisibility(View.VISIBLE);
                        loadingView.dismissLoadingView();
                    } else {
                        loadingView.showEmpty(R.mipmap.icon_empty, "没有搜索结果", rlSearch.getHeight());
                    }
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing the loading view also removes any empty state left behind by a search
                // with no results.
                loadingView.dismissLoadingView();
                ll_search_contacts.setVisibility(View.GONE);
                hideSoftInput();
            }
        });
    }

    private void loadContacts() {
        // Success goes through handleContacts. onAfter runs for every outcome and stops the
        // refresh spinner.
        contactsRequest.fetchList(new ApiCallback<ResultContactsEntity>() {
            @Override
            public void onSuccess(ResultContactsEntity response) {
                handleContacts(response);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // The null check and catch cover a response that arrives after unbind has nulled
                // the bound views.
                try {
                    if (null != swiperefreshlayout) {
                        if (swiperefreshlayout.isRefreshing()) {
                            swiperefreshlayout.setRefreshing(false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Request request, Exception e, int ret) {
                try {
                    // A transport failure shows the failed view with the returned code. Tapping it
                    // retries the same fetch.
                    loadingView.showFailed(ret);
                    loadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadContacts();
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // A ret of 0 stores the data in the application cache first and then displays from
            // that cache, so the list and the cache never differ. Any other ret shows the failed
            // view with that code and a retry.
            private void handleContacts(ResultContactsEntity responseEntity) {
                super.onSuccess(responseEntity);
                loadingView.dismissLoadingView();
                if (responseEntity.getRet() == 0) {
                    MyApplication.getInstance().setContactsDataEntity(responseEntity.getData());
                    showCachedContacts();
                } else {
                    loadingView.showFailed(responseEntity.getRet());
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

    /**
     * The only place the list is filled. It always reads the application cache, never a response
     * directly.
     */
    private void showCachedContacts() {
        contactsAdapter.setData(MyApplication.getInstance().getContactsDataEntity());
    }

    private void showSoftInput() {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            // toggleSoftInput flips the keyboard state: it shows the keyboard when hidden and
            // hides it when already showing.
            manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void hideSoftInput() {
        // Nothing is done when the window's soft input mode is exactly STATE_HIDDEN, or when no
        // view holds focus to supply a window token.
        if (getActivity().getWindow().getAttributes().softInputMode !=
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getActivity().getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }

        }
    }

    /**
     * Entries whose isLetter() is true are skipped, so getContactsDetailEntity is read only for
     * the others. Matching is a substring test on the nickname.
     */
    private void filterContacts(String contactsName) {
        searchResults.clear();
        for (AllContactsEntity entity : allContacts) {
            if (!entity.isLetter() && entity.getContactsDetailEntity().getNickname().contains(contactsName)) {
                searchResults.add(entity.getContactsDetailEntity());
            }
        }
    }

    /**
     * For callers outside this fragment. It only hides the overlay and leaves the keyboard and the
     * search text as they are.
     */
    public void hideSearch() {
        if (ll_search_contacts.getVisibility() == View.VISIBLE) ll_search_contacts.setVisibility(View.GONE);
    }

    public boolean isSearchVisible() {
        return ll_search_contacts.getVisibility() == View.VISIBLE;
    }

    /**
     * Same branching as initData for a RangeModel post, except that a logged-out user gets no
     * change at all.
     */
    public void onEvent(RangeModel model) {
        if (UserManager.getInstance().isLoggedIn()) {
            if (MyApplication.getInstance().getContactsDataEntity() == null) {
                loadingView.showLoading(false);
                loadContacts();
            } else {
                showCachedContacts();
            }
        }
    }

    /**
     * A TextHolder post always refetches and ignores the cache.
     */
    public void onEvent(TextHolder holder) {
        try {
            loadContacts();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void scrollToTopAndRefresh() {
        if (recyclerView != null) {
            // This holds the first visible position of the search results. Beyond 20 the list
            // jumps to row 20 so the smooth scroll covers at most 20 rows. For example, first
            // visible 150 jumps to 20 and then glides to 0.
            int lastItem = layoutManager.findFirstVisibleItemPosition();
            if (lastItem > 20) {
                recyclerView.scrollToPosition(20);
            }
            recyclerView.smoothScrollToPosition(0);
            // The spinner is set by hand and the fetch starts one second later. The spinner is
            // then cleared right after the call, and onAfter clears it again when the request
            // ends.
            if (swiperefreshlayout!=null && !swiperefreshlayout.isRefreshing()){
                swiperefreshlayout.setRefreshing(true);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadContacts();
                        swiperefreshlayout.setRefreshing(false);
                    }
                },1000);
            }
        }
    }


}

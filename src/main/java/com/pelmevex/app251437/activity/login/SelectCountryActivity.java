/*
 * Shows an indexed, fast-scroll list of countries and lets the user pick one, either from the list
 * or from a search overlay that filters it by name. On creation the country groups come from the
 * CacheManager entry if it holds any, and otherwise are fetched through AccountApi, with a
 * non-empty reply written back to that cache. The search overlay works on a copy of the adapter's
 * items taken when search opens, and each edit of the search box refilters that copy into the
 * results list. Either way, the picked CountryDetailEntity is posted on the application bus and
 * the activity finishes.
 */
package com.pelmevex.app251437.activity.login;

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
import com.pelmevex.app251437.activity.adapter.CountryListAdapter;
import com.pelmevex.app251437.activity.adapter.CountrySearchAdapter;
import com.pelmevex.app251437.api.AccountApi;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.entity.login.AllCountryEntity;
import com.pelmevex.app251437.entity.login.CountryDetailEntity;
import com.pelmevex.app251437.entity.login.SelectCountryEntity;
import com.pelmevex.app251437.util.CacheManager;
import com.pelmevex.app251437.util.StatusBarUtil;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.wedgit.IndexableListView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class SelectCountryActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.btn_back)
    RelativeLayout btn_back;

    @BindView(R.id.ilv_content)
    IndexableListView ilv_content;

    @BindView(R.id.ll_search_country)
    LinearLayout ll_search_country;

    @BindView(R.id.rl_search)
    RelativeLayout rl_search;

    @BindView(R.id.edit_country_name)
    EditText edit_country_name;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.cancel)
    TextView cancel;

    private AccountApi<SelectCountryEntity> apiRequest;
    private CountryListAdapter countryAdapter;
    private CacheManager dataCache;
    /**
     * Snapshot of the adapter's rows, refilled each time search opens; filterCountries reads only
     * this list, never the adapter.
     */
    private List<AllCountryEntity> allCountries = new ArrayList<>();
    /**
     * Key under which the whole SelectCountryEntity reply is stored after a successful load and
     * looked up on the next open.
     */
    private final String cacheKey = "select_country";
    private CountrySearchAdapter searchAdapter;
    /**
     * Reused result list: cleared and refilled by every filterCountries call, then handed to
     * searchAdapter.
     */
    private List<CountryDetailEntity> searchResults = new ArrayList<>();

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_country);
        setSlidrCanBack();
        // Binding must follow setContentView and come before clearCurrentActivity, which uses the
        // bound toolbar, list and recycler view.
        ButterKnife.bind(this);
        // Order matters: clearCurrentActivity creates countryAdapter and dataCache, which
        // loadGlobalAd and the cache lookup below dereference.
        clearCurrentActivity();
        loadGlobalAd();

        // A cached reply with at least one group fills the list with no network call; a missing or
        // empty entry falls through to loadCountries.
        SelectCountryEntity entity = (SelectCountryEntity) dataCache.get(cacheKey);
        if(entity != null && entity.getData() != null
                && entity.getData().size() > 0){
            countryAdapter.setCountryGroups(entity.getData());
        }else {
            loadCountries();
        }
    }

    private void clearCurrentActivity() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setContentInsetsAbsolute(0, 0);

        apiRequest = new AccountApi<>();
        countryAdapter = new CountryListAdapter(this);
        ilv_content.setFastScrollEnabled(true);
        ilv_content.setAdapter(countryAdapter);
        dataCache = CacheManager.get(this);

        searchAdapter = new CountrySearchAdapter(this);
        recyclerView.setAdapter(searchAdapter);
        // Orientation 1 is LinearLayoutManager.VERTICAL and reverseLayout is false, so results run
        // top to bottom.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,1,false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    private void loadGlobalAd() {
        // Both selection paths, this one and the search adapter's below, ignore a null entity and
        // otherwise post it on the app bus before closing the screen.
        countryAdapter.setCountryListener(new CountryListAdapter.OnCountrySelectedListener() {
            @Override
            public void onCountrySelected(CountryDetailEntity countryEntity) {
                if(countryEntity != null){
                    MyApplication.getBus().post(countryEntity);
                    finish();
                }
            }
        });

        countryAdapter.setSearchListener(new CountryListAdapter.OnSearchClickListener() {
            @Override
            public void onSearchClick() {
                try{
                    // Cleared first so that opening search again does not append a second copy of
                    // the same rows.
                    allCountries.clear();
                    if(countryAdapter.getItems() != null && countryAdapter.getItems().size() >= 0){
                        allCountries.addAll(countryAdapter.getItems());
                    }

                    ll_search_country.setVisibility(View.VISIBLE);
                    // showKeyboard toggles the soft keyboard, so it appears only if it was hidden
                    // at this moment.
                    showKeyboard();
                    edit_country_name.requestFocus();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        edit_country_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try{
                    String searchContent = s.toString();
                    // Empty text clears and hides the results instead of filtering, because every
                    // name contains the empty string and would match.
                    if(StringUtils.isEmpty(searchContent)){
                        searchAdapter.clearCountries();
                        recyclerView.setVisibility(View.GONE);
                    }else {
                        filterCountries(searchContent);
                        if(searchResults.size() > 0){
                            searchAdapter.setCountries(searchResults);
                            recyclerView.setVisibility(View.VISIBLE);
                            loadingView.dismissLoadingView();
                        }else {
                            loadingView.showEmpty(R.mipmap.icon_empty,"没有搜索结果", rl_search.getHeight());
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        searchAdapter.setListener(new CountrySearchAdapter.CountryClickListener() {
            @Override
            public void onCountryClick(CountryDetailEntity entity) {
                if(entity != null){
                    MyApplication.getBus().post(entity);
                    finish();
                }
            }
        });
    }

    private void loadCountries() {
        // On failure the loading view turns into a failed state whose click calls this method
        // again, so the user can retry any number of times.
        loadingView.showLoading(true);
        apiRequest.refreshAccount(new ApiCallback<SelectCountryEntity>() {
            @Override
            public void onSuccess(SelectCountryEntity object) {
                handleCountries((SelectCountryEntity) object);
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
            public void onError(Request request, Exception e, int code) {
                if (loadingView != null) {
                    loadingView.dismissLoadingView();
                    loadingView.showFailed(code);
                    loadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadCountries();
                        }
                    });
                }
            }

            // Only a reply with at least one group replaces the list and the cache; an empty data
            // list just dismisses the loading view, leaving whatever the adapter already held.
            public void handleCountries(SelectCountryEntity result){
                super.onSuccess(result);
                try{
                    if(result != null){
                        if(result.getData() != null && result.getData().size() > 0){
                            countryAdapter.setCountryGroups(result.getData());
                            dataCache.put(cacheKey,result);
                        }

                        loadingView.dismissLoadingView();

                    }else {
                        if (loadingView != null) {
                            loadingView.dismissLoadingView();
                            loadingView.showFailed(result.getRet());
                            loadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadCountries();
                                }
                            });
                        }
                    }
                }catch (Exception e){
                    if (loadingView != null) {
                        loadingView.dismissLoadingView();
                        loadingView.showFailed(result.getRet());
                        loadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadCountries();
                            }
                        });
                    }

                }
            }
        });
    }

    //过滤符合要求的country
    private void filterCountries(String searchContent) {
        // Only rows with an empty letter are candidates, and the match is a case-sensitive
        // substring test on getCountry(); for example, "an" keeps a row whose country is "Japan"
        // but not one whose country is "AN".
        searchResults.clear();
        for(AllCountryEntity entity : allCountries){
            if(StringUtils.isEmpty(entity.getLetter())
                    && entity.getCountryEntity().getCountry().contains(searchContent)){
                searchResults.add(entity.getCountryEntity());
            }
        }
    }

    /**
     * Reached through the generated view binding, which forwards clicks on these three views here.
     */
    @OnClick({R.id.btn_back,R.id.ll_search_country,R.id.cancel})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.btn_back:
                finish();
                break;

            case R.id.cancel:
                // Dismissing the loading view also removes any empty-search placeholder left by
                // the text watcher.
                loadingView.dismissLoadingView();
                ll_search_country.setVisibility(View.GONE);
                hideKeyboard();
                break;

            case R.id.ll_search_country:
                // Tapping the overlay itself closes search like cancel does, but leaves the
                // loading view as it is.
                hideKeyboard();
                ll_search_country.setVisibility(View.GONE);
                break;

            default:break;
        }
    }

    private void hideKeyboard(){
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Skips the call when the window's input mode is SOFT_INPUT_STATE_HIDDEN, and needs a
        // focused view because its window token identifies the input to hide.
        if(getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if(getCurrentFocus()!=null)
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void showKeyboard(){
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
    @Override
    protected void initWindow() {
        // On API 21 and 22 the window is left untouched; every other level, including those below
        // 21, calls setBarStatus(false) and applies a light status bar.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP
                &&Build.VERSION.SDK_INT<Build.VERSION_CODES.M){

        }else {
            setBarStatus(false);
            StatusBarUtil.setStatusBarLightMode(this);
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes directly, so a back press never posts a country on the bus.
        finish();
    }
}

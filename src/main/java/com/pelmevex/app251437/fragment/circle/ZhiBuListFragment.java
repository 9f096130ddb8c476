/*
 * Shows a paged, searchable list from ZhiBuApi in which each row has a cover image and a name, and
 * tapping a row opens its direct target. init wires the adapter, the search-bar toggles and a text
 * watcher, then starts the first load. loadList reads the shared searchKeyword and the list view's
 * current page and asks for 30 items. Typing or cancelling resets the page and reloads, while the
 * list view's own paging callback goes through onListAction. The newInstance flag decides whether
 * the back button shows and works. applyModule paints the tab bar and root background from the
 * module's bar colours.
 */
package com.pelmevex.app251437.fragment.circle;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.entity.ZhiBuEntity;
import com.pelmevex.app251437.entity.ZhiBuResponseEntity;
import com.pelmevex.app251437.util.ScreenUtil;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.base.base.fragment.BaseHomeFragment;
import com.pelmevex.app251437.entity.BaseResponseEntity;
import imageloader.ImageLoader;
import com.qianfanyun.base.wedgit.MainTabBar.MainTabBar;
import com.pelmevex.app251437.wedgit.QfPullRefreshRecycleView;
import com.qianfanyun.qfui.recycleview.adapter.BaseQuickAdapter;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.Module;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.utilslibrary.LogUtils;

import event.EventMessage;

import java.util.ArrayList;
import java.util.List;

import callback.BaseHttpCallback;

import retrofit2.Call;

import api.ZhiBuApi;

import http.HttpClient;

public class ZhiBuListFragment extends BaseHomeFragment {
    @Override
    public int getLayoutID() {
        return R.layout.fragment_dang_zhi_bu_list;
    }

    @BindView(R.id.mainTabBar)
    MainTabBar mainTabBar;
    @BindView(R.id.recyclerView)
    QfPullRefreshRecycleView recyclerView;
    @BindView(R.id.rl_search_bar)
    RelativeLayout rlSearchBar;
    @BindView(R.id.edit_contacts_name)
    EditText editContactsName;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.rl_real_search)
    RelativeLayout rlRealSearch;
    @BindView(R.id.root_view)
    LinearLayout rootView;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;

    public static ZhiBuListFragment newInstance(boolean isMainTab) {
        ZhiBuListFragment zhiBuListFragment = new ZhiBuListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("fromMainActivity", isMainTab);
        zhiBuListFragment.setArguments(bundle);
        return zhiBuListFragment;
    }

    @Override
    public void init() {
        // Kept equal to the 30 hardcoded in loadList's request, so the view and the server agree
        // on page size.
        recyclerView.setmPageSize(30);
        // Each of the onFail, onOtherRet and onSuc callbacks dismisses this loading view.
        loadingView.showLoading(false);
        // The click listener captures the bound entity, so each row opens its own direct value
        // even after rows are rebound.
        recyclerView.setUpAdapter(new BaseQuickAdapter<ZhiBuEntity, BaseView>(R.layout.item_zhibu) {
            @Override
            public void convert(@NonNull BaseView holder, ZhiBuEntity entity) {
                ImageLoader.INSTANCE.display(((ImageView) holder.getView(R.id.image)), entity.cover);
                holder.setText(R.id.tv_name, entity.name);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ScreenUtil.openDirect(ZhiBuListFragment.this.context, entity.direct, false);
                        }
                    });
            }
        }, this::onListAction);
        // Tapping the placeholder bar only swaps in the real search row, and no request is sent
        // until the text changes.
        rlSearchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlSearchBar.setVisibility(View.GONE);
                rlRealSearch.setVisibility(View.VISIBLE);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyword is cleared before the reload so the list returns to unfiltered
                // results. The EditText keeps its text, so the next edit searches that old text
                // plus the new input.
                searchKeyword = "";
                rlSearchBar.setVisibility(View.VISIBLE);
                rlRealSearch.setVisibility(View.GONE);
                recyclerView.resetPage();
                reloadList(ZhiBuListFragment.this);
            }
        });
        editContactsName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs on every edit, including each keystroke, and starts a new request from
                // the first page with the current text.
                searchKeyword = s.toString();
                recyclerView.resetPage();
                reloadList(ZhiBuListFragment.this);
            }
        });
        loadList();
        // The flag comes from the bundle written by newInstance. When it is true the back button
        // is hidden and its click does nothing.
        final boolean fromMainActivity = (boolean)getArguments().get("fromMainActivity");
        if(fromMainActivity){
            rl_back.setVisibility(View.GONE);
        }else{
            rl_back.setVisibility(View.VISIBLE);
        }
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!fromMainActivity){
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public void scrollToTopAndRefresh() {

    }

    @Override
    public void applyModule(Module module) {
        // A null module falls back to the configured "tribe" module. If that is also null, the
        // backgrounds are left unchanged.
        if (module == null) {
            module = ConfigProvider.getInstance(getActivity()).getModuleByType("tribe");
        }
        if (module == null) {
            return;
        }
        mainTabBar.bindModule(module);
        String[] barcolor = module.getBar_color();
        List<String> colors = new ArrayList<>();
        // Empty entries are dropped so that Color.parseColor only sees non-empty strings. For
        // example, ["#FF0000", "", "#0000FF"] gives two colours and so a gradient. A malformed
        // string makes parseColor throw IllegalArgumentException.
        for (int i = 0; i < barcolor.length; i++) {
            if (!TextUtils.isEmpty(barcolor[i])) {
                colors.add(barcolor[i]);
            }
        }
        int[] colorInts = new int[colors.size()];
        for (int i = 0; i < colors.size(); i++) {
            colorInts[i] = Color.parseColor(colors.get(i));
        }
        // Two or more colours give a left-to-right gradient, one gives a solid fill, and none
        // falls back to the app's main colour. In each case the same drawable is applied to both
        // views.
        if (colorInts.length > 1) {
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colorInts);
            mainTabBar.setBackground(gradientDrawable);
            rootView.setBackground(gradientDrawable);
        } else if (colorInts.length == 1) {
            ColorDrawable drawable = new ColorDrawable(colorInts[0]);
            mainTabBar.setBackground(drawable);
            rootView.setBackground(drawable);
        } else {
            ColorDrawable drawable = new ColorDrawable(ConfigHelper.getColorMainInt(context));
            mainTabBar.setBackground(drawable);
            rootView.setBackground(drawable);
        }
    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onFirstUserVisible() {
        LogUtils.d("dangzhibu=================onFirstUserVisible");
    }

    @Override
    public void onUserInvisible() {

    }

    /**
     * Both arguments are ignored, because loadList reads the page from recyclerView itself.
     */
    private void onListAction(int page, int pageSize) {
        loadList();
    }

    /**
     * Written by the cancel button and the text watcher, and read by each loadList request.
     */
    public String searchKeyword = "";

    public final void loadList() {
        HttpClient.getInstance().create(ZhiBuApi.class).getZhiBuList(searchKeyword, recyclerView.getmPage(),30).enqueue(new BaseHttpCallback<BaseResponseEntity<ZhiBuResponseEntity>>() {
            @Override
            public void onFail(Call<BaseResponseEntity<ZhiBuResponseEntity>> call, Throwable t, int errorType) {
                loadingView.dismissLoadingView();
                // A failure on the first page replaces the screen with the failed state, and a
                // failure on a later page only marks load-more as failed.
                if (recyclerView.getmPage() == 1) {
                    loadingView.showFailed(0);
                } else {
                    recyclerView.showLoadMoreFailed();
                }
            }

            @Override
            public void onOtherRet(BaseResponseEntity<ZhiBuResponseEntity> data, int errorType) {
                // Other return codes just hide the loading view and leave the list as it is.
                loadingView.dismissLoadingView();
            }

            @Override
            public void onSuc(BaseResponseEntity<ZhiBuResponseEntity> data) {
                loadingView.dismissLoadingView();
                // A null payload or an empty list adds nothing, so no rows are appended.
                if (data.getData() != null && data.getData().list.size() > 0) {
                    recyclerView.addPageData(data.getData().list);
                }
            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * A static wrapper so the anonymous listeners can trigger a load through the fragment
     * instance.
     */
    public static void reloadList(ZhiBuListFragment zhiBuListFragment) {
        zhiBuListFragment.loadList();
    }

    public void onEventMainThread(EventMessage eventMessage) {
    }

    // Converts a fastjson JSONObject into the given type; null if the object is not a JSONObject.
    public static <T> T toEntity(Object object, Class cls) {
        // The object is serialized back to JSON text and parsed again into cls, so field mapping
        // follows fastjson's normal parsing.
        try {
            JSONObject jsonObject = (JSONObject) object;
            String jsString = jsonObject.toJSONString();
            return (T) JSON.parseObject(jsString, cls);
        } catch (ClassCastException e) {
            return null;
        }
    }


}

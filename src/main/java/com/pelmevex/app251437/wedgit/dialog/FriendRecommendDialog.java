/*
 * Bottom sheet that lists recommended users in a vertical RecyclerView. It spans the full screen
 * width and slides in with the AnimBottom window animation. The adapter is built once in initViews
 * around an empty list and the source string given to the constructor. updateRecommendList later
 * pushes a position and new data into that adapter and shows the dialog. A tap on the root layout
 * dismisses it.
 */
package com.pelmevex.app251437.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.entity.pai.PaiHiEntity;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.wedgit.adapter.PaiFriendRecommendAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：推荐用户dialog<br>
 */
public class FriendRecommendDialog extends Dialog {

    /**
     * Empty list handed to the adapter at construction. This class never adds to it; new data
     * reaches the adapter only through updateRecommendList.
     */
    private List<PaiHiEntity.PaiHiData> recommendList;
    private Context context;
    private RecyclerView recyclerView;
    private PaiFriendRecommendAdapter friendAdapter;
    private View contentView;
    private RelativeLayout rootLayout;

    /**
     * Passed unchanged to the adapter, which decides how it is used.
     */
    private String source;

    public FriendRecommendDialog(Context context, String fromSource) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.source = fromSource;
        contentView = LayoutInflater.from(context).inflate(
                R.layout.dialog_pai_friend_recommend, null);
        setContentView(contentView);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
        window.setLayout(ScreenUtil.getScreenWidth(this.context),
                WindowManager.LayoutParams.WRAP_CONTENT);

        recommendList = new ArrayList<>();

        initViews();
    }

    private void initViews() {

        friendAdapter = new PaiFriendRecommendAdapter(context, recommendList, source);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // Fixed size tells RecyclerView that adapter changes won't change the view's own size, so
        // it can skip some layout passes.
        recyclerView.setHasFixedSize(true);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(itemAnimator);
        recyclerView.setAdapter(friendAdapter);

        rootLayout = (RelativeLayout) contentView.findViewById(R.id.root_view);

        // A tap on the root layout that no child view consumes closes the dialog.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * The only method here that shows the dialog. It first replaces the adapter's data, so the
     * list is current by the time it appears.
     */
    public void updateRecommendList(int position, List<PaiHiEntity.PaiHiData> recommendList) {
        friendAdapter.setData(position, recommendList);
        show();
    }
}

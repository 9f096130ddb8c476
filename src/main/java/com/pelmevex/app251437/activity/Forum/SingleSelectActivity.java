/*
 * Shows a single-choice list of options for one category field and reports the chosen option over
 * the app bus. The field arrives as a serialized SortTypeEntity.DataBean in the SINGLE_SELECT
 * extra; its options fill the adapter list and its kind id is kept. A tap builds a
 * ForumPublishState, posts it and closes the screen. Back and the close button close it without
 * posting.
 */
package com.pelmevex.app251437.activity.Forum;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Forum.adapter.SelectTypeAdapter;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.entity.forum.MultiLevelEntity;
import com.pelmevex.app251437.entity.forum.SortTypeEntity;
import com.pelmevex.app251437.forum.ForumPublishState;

import java.util.ArrayList;
import java.util.List;

public class SingleSelectActivity extends BaseActivity {

    @BindView(R.id.publish_forum_toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_select_content)
    RecyclerView rv_select_content;
    @BindView(R.id.ll_finish)
    LinearLayout ll_finish;
    @BindView(R.id.publish_forum_title)
    TextView publish_forum_title;
    @BindView(R.id.tv_forum_commit)
    TextView tv_forum_commit;
    private SelectTypeAdapter adapter;
    private SortTypeEntity.DataBean sortType;
    private List<MultiLevelEntity> options;
    /**
     * Stays -1 when no SINGLE_SELECT extra arrives; otherwise it holds the entity's kind id, which
     * is passed on as the media type.
     */
    private int kindId = -1;

    @Override
    protected void initWindow() {
    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_type_select);
        ButterKnife.bind(this);
        setSlidrCanBack();
        setSupportActionBar(toolbar);
        toolbar.setContentInsetsAbsolute(0, 0);
        tv_forum_commit.setVisibility(View.GONE);
        publish_forum_title.setText(getResources().getString(R.string.publish_single_select));
        options = new ArrayList<>();
        // Without the extra the list stays empty and kindId stays -1, so no item can ever be
        // tapped.
        sortType = (SortTypeEntity.DataBean) getIntent().getSerializableExtra("SINGLE_SELECT");
        if (null != sortType) {
            List<MultiLevelEntity> select = sortType.getSelect();
            // A null or empty select list leaves options empty and shows nothing to choose.
            if (select != null && select.size() > 0) {
                options.addAll(select);
            }
            kindId = sortType.getKindid();
        }
        // The adapter shows this same options list, so a click position indexes options directly.
        adapter = new SelectTypeAdapter(this, options);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_select_content.setLayoutManager(manager);
        rv_select_content.setAdapter(adapter);
        adapter.setItemClickListener(new SelectTypeAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The receiver gets the category "single_select", the option's content as keyword,
                // its option id as sort key, kindId as media type and the whole field entity, so
                // it can tell which field was answered.
                ForumPublishState state = new ForumPublishState();
                state.setCategory("single_select");
                state.setKeyword(options.get(position).getContent());
                state.setSortKey(options.get(position).getOptionid());
                state.setMediaType(kindId);
                state.setSortType(sortType);
                MyApplication.getBus().post(state);
                finish();
            }
        });
        // Closing here posts nothing, so the receiver keeps its earlier choice.
        ll_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}

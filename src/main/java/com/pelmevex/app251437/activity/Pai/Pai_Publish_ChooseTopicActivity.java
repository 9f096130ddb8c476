/*
 * Drives a search-as-you-type list. Each edit of the search box calls search, whose reply replaces
 * the list only if the box still holds the keyword that was sent. The inline adapter draws each
 * topic wrapped in '#'. Tapping a row or the confirm button ends in choose, which returns the
 * wrapped name and closes the screen.
 */
package com.pelmevex.app251437.activity.Pai;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.api.PostApi;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.entity.pai.PaiSearchTopicEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a topic for a new Pai post: matching topics are listed while the user types, and the typed
 * text itself can be taken as a new topic. The choice goes back as "pai_name", e.g. "#旅行#".
 */
public class Pai_Publish_ChooseTopicActivity extends BaseActivity {
    /**
     * Filled only by search replies; the adapter reads it directly for its count and rows.
     */
    private final List<PaiSearchTopicEntity.DataEntity> topics = new ArrayList<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private EditText searchEdit;

    @Override
    protected void initWindow() {
    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pai_publish_choose_topic);
        setSlidrCanBack();
        setupToolbar((Toolbar) findViewById(R.id.tool_bar), "选择话题");
        searchEdit = (EditText) findViewById(R.id.et_search);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Anonymous adapter over topics, so it shows the latest search result after
        // notifyDataSetChanged.
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass around
                // the inflated row.
                return new RecyclerView.ViewHolder(getLayoutInflater().inflate(R.layout.item_choose_topic, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final String name = topics.get(position).getName();
                ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText("#" + name + "#");
                // The listener is replaced on every bind, so a recycled row picks the name of its
                // current position.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        choose(name);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return topics.size();
            }
        };
        recyclerView.setAdapter(adapter);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change sends a request with the trimmed text, so typing "abc" sends "a",
                // "ab" and "abc" in turn.
                search(s.toString().trim());
            }
        });
        findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All '#' signs are removed before choose adds its own, so typed "#abc#" becomes
                // "abc" and returns as "#abc#".
                String name = searchEdit.getText().toString().trim().replace("#", "");
                // Text that is empty after trimming and stripping is ignored, and the screen stays
                // open.
                if (!TextUtils.isEmpty(name)) {
                    choose(name);
                }
            }
        });
        // Fetches the initial list before anything is typed.
        search("");
    }

    private void search(final String keyword) {
        // Always requests page 1; no further pages are loaded.
        new PostApi<PaiSearchTopicEntity>().searchTopics(keyword, 1, new ApiCallback<PaiSearchTopicEntity>() {
            @Override
            public void onSuccess(PaiSearchTopicEntity entity) {
                // Drops stale replies: if "ab" was sent and the box now reads "abc", that reply is
                // ignored, and only the one for "abc" fills the list.
                if (!keyword.equals(searchEdit.getText().toString().trim())) {
                    return;
                }
                // Cleared before filling, so a reply with a non-zero ret empties the list instead
                // of keeping the old rows.
                topics.clear();
                if (entity.getRet() == 0 && entity.getData() != null) {
                    topics.addAll(entity.getData());
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Finishing right after setResult hands the result to the caller that started this screen for
     * a result.
     */
    private void choose(String name) {
        Intent intent = new Intent();
        intent.putExtra("pai_name", "#" + name + "#");
        setResult(RESULT_OK, intent);
        finish();
    }
}

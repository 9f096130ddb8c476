/*
 * Drives a drill-down pick through a tree of options. Tapping an item with children replaces the
 * shown list with those children. Tapping a leaf posts the chosen path on the app bus as a
 * ForumPublishState and closes. entities is the one list the adapter holds, so it is always
 * cleared and refilled in place. Each step down pushes a copy of the current level into levelStack
 * under the new depth and appends the tapped name and id; back pops that copy and drops the
 * matching selections, and closes only at depth 0.
 */
package com.pelmevex.app251437.activity.Forum;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseArray;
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

public class MultiLevelSelectActivity extends BaseActivity {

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

    private int kindId = -1;
    private List<MultiLevelEntity> entities;
    private SelectTypeAdapter adapter;
    private SortTypeEntity.DataBean selectedBean;
    /**
     * Number of levels entered below the top list; 0 means the top list is shown, and it doubles
     * as the levelStack key of the level to return to.
     */
    private int levelDepth = 0;
    private List<String> selectedNames = new ArrayList<>();
    private List<String> selectedIds = new ArrayList<>();
    /**
     * Maps depth (starting at 1) to a snapshot of the list that was on screen before that step
     * down.
     */
    private SparseArray<List<MultiLevelEntity>> levelStack = new SparseArray<>();

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_type_select);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        setSlidrCanBack();
        toolbar.setContentInsetsAbsolute(0, 0);
        /*
         多级分类菜单选项
         */
        tv_forum_commit.setVisibility(View.GONE);
        publish_forum_title.setText(getResources().getString(R.string.publish_select));

        clearCurrentActivity();
    }


    private void clearCurrentActivity() {
        ll_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               MultiLevelSelectActivity.this.finish();
            }
        });
        entities = new ArrayList<>();

        // The top level of the tree is the select list of the bean passed as the "MU_LEV_SELECT"
        // extra.
        selectedBean = (SortTypeEntity.DataBean) getIntent().getSerializableExtra("MU_LEV_SELECT");
        if (selectedBean != null) {
            List<MultiLevelEntity> select = selectedBean.getSelect();
            if (select != null && select.size() > 0) {
                entities.addAll(select);
            }
        }
        kindId = selectedBean.getKindid();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_select_content.setLayoutManager(manager);
        // The adapter keeps this same list object, which is why later changes use clear and addAll
        // plus notifyDataSetChanged instead of assigning a new list.
        adapter = new SelectTypeAdapter(this, entities);
        rv_select_content.setAdapter(adapter);

        adapter.setItemClickListener(new SelectTypeAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MultiLevelEntity entity = entities.get(position);
                // Each item is copied field by field so the snapshot keeps its own select flag,
                // while the children lists stay shared with the originals.
                List<MultiLevelEntity> tempList = new ArrayList<>();
                for (int i = 0; i < entities.size(); i++) {
                    MultiLevelEntity entity1 = entities.get(i);
                    MultiLevelEntity temp = new MultiLevelEntity();
                    temp.setSelect(entity1.isSelect());
                    temp.setContent(entity1.getContent());
                    temp.setFoptionid(entity1.getFoptionid());
                    temp.setOptionid(entity1.getOptionid());
                    temp.setChildren(entity1.getChildren());
                    tempList.add(temp);
                }
                // Example: a tap on the top list makes levelDepth 1 and stores the top list under
                // key 1, so back can restore it.
                levelDepth++;
                levelStack.put(levelDepth, tempList);
                selectedIds.add(String.valueOf(entity.getOptionid()));
                selectedNames.add(entity.getContent());
                // Items with a non-empty children list lead one level down; anything else counts
                // as a leaf and ends the selection.
                if (entity.getChildren() != null && entity.getChildren().size() > 0) {
                    entities.clear();
                    entities.addAll(entity.getChildren());
                    adapter.notifyDataSetChanged();
                } else {
                    ForumPublishState publishState = new ForumPublishState();
                    // The category tells bus subscribers this event came from the multi-level
                    // picker.
                    publishState.setCategory("mu_lev_select");
                    String saveName = "";
                    String saveID = "";
                    // Names are joined with single spaces but only the last id is kept. Example:
                    // names [A, B, C] with ids [1, 2, 3] give saveName "A B C" and saveID "3".
                    for (int i = 0; i < selectedNames.size(); i++) {
                        if (i == selectedNames.size() - 1) {
                            saveName += selectedNames.get(i);
                            saveID = selectedIds.get(i);
                        } else {
                            saveName += selectedNames.get(i) + " ";
                        }
                    }
                    publishState.setSelectName(saveName);
                    publishState.setSelectId(saveID);
                    publishState.setMediaType(kindId);
                    publishState.setSortType(selectedBean);
                    // Posted before finish so subscribers receive the path while this screen
                    // closes.
                    MyApplication.getBus().post(publishState);
                    finish();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back never closes directly; loadGlobalAd either climbs one level or finishes at depth 0.
        loadGlobalAd();
    }

    private void loadGlobalAd() {
        if (levelDepth >= 1) {
            // This local list shadows the field; this.entities below is the adapter's list being
            // refilled.
            List<MultiLevelEntity> entities = levelStack.get(levelDepth);
            // A missing or empty snapshot leaves depth and selections unchanged, so back then does
            // nothing.
            if (entities != null && entities.size() > 0) {
                levelDepth--;
                this.entities.clear();
                this.entities.addAll(entities);
                adapter.notifyDataSetChanged();
                List<String> tempSaveNames = new ArrayList<>();
                List<String> tempSaveIds = new ArrayList<>();
                // Selections whose name appears in the restored level are the ones made from it,
                // so they are removed. Example: with names [A, B] at depth 2, popping restores the
                // level that held B, leaving [A].
                for (int i = 0; i < selectedNames.size(); i++) {
                    String name = selectedNames.get(i);
                    for (int j = 0; j < entities.size(); j++) {
                        String temp = entities.get(j).getContent();
                        if (name.equals(temp)) {
                            tempSaveNames.add(name);
                            tempSaveIds.add(selectedIds.get(i));
                        }
                    }
                }
                selectedNames.removeAll(tempSaveNames);
                selectedIds.removeAll(tempSaveIds);
            }
        } else {
            finish();
        }
    }
}

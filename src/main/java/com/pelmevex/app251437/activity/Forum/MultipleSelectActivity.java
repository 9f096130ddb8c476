/*
 * Shows a flat list of options where several can be ticked. The publish button posts the ticked
 * names and ids on the app bus as a ForumPublishState with category "mu_commite", then closes.
 * Options come from the "MU_SELECT" extra, and names in the "SELECTED" extra are pre-ticked by
 * matching their text. While alive the activity is registered on the bus and reacts to "mu_select"
 * events by re-deciding whether publish is enabled; it unregisters in onDestroy.
 */
package com.pelmevex.app251437.activity.Forum;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Forum.adapter.MultiSelectAdapter;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.entity.forum.MultiLevelEntity;
import com.pelmevex.app251437.entity.forum.SortTypeEntity;
import com.pelmevex.app251437.forum.ForumPublishState;

import java.util.ArrayList;
import java.util.List;

public class MultipleSelectActivity extends BaseActivity {

    @BindView(R.id.publish_forum_toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.tv_forum_publish)
    TextView tv_forum_publish;

    private int kindId = -1;
    private List<MultiLevelEntity> entities;
    private MultiSelectAdapter adapter;
    private SortTypeEntity.DataBean selectedBean;
    /**
     * Names passed in through the "SELECTED" extra; null when the extra is absent.
     */
    private ArrayList<String> selectedNames;

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_multiple_select);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        setSlidrCanBack();
        toolbar.setContentInsetsAbsolute(0, 0);
        /*
         多选分类菜单选项
         */
        MyApplication.getBus().register(this);
        // The publish text starts dimmed to alpha 120 of 255 until a selection state is known.
        tv_forum_publish.setTextColor(tv_forum_publish.getTextColors().withAlpha(120));
        entities = new ArrayList<>();
        Intent intent = getIntent();
        selectedBean = (SortTypeEntity.DataBean) intent.getSerializableExtra("MU_SELECT");
        selectedNames = intent.getStringArrayListExtra("SELECTED");
        if(selectedBean!=null){
            List<MultiLevelEntity> select = selectedBean.getSelect();
            if(select!=null&&select.size()>0){
                // When names were passed in, publish is enabled at once and every option whose
                // content equals a passed name is flagged selected; matching is by text only.
                if(selectedNames!=null&&selectedNames.size()>0){
                    tv_forum_publish.setEnabled(true);
                    tv_forum_publish.setTextColor(getResources().getColor(R.color.color_two_tab));
                    for(int i=0;i<selectedNames.size();i++){
                        String s = selectedNames.get(i);
                        for(int j=0;j<select.size();j++){
                            MultiLevelEntity multiLevelEntity = select.get(j);
                            if(s.equals(multiLevelEntity.getContent())){
                                // The flag is set on the bean's own entities, which are the
                                // objects later posted back via setSortType.
                                multiLevelEntity.setSelect(true);
                            }
                        }
                    }
                }
                entities.addAll(select);
            }
        }
        kindId = selectedBean.getKindid();
        adapter = new MultiSelectAdapter(this,entities);
        LinearLayoutManager manager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        rv_content.setLayoutManager(manager);
        rv_content.setAdapter(adapter);
    }

    /**
     * The loop stops enabled at the first selected item. Before that, each unselected item sets
     * the state from selectedNames alone: enabled if any names were passed in, else disabled and
     * dimmed. With an empty list the button is left unchanged.
     */
    public void onEvent(ForumPublishState publishState) {
        if ("mu_select".equals(publishState.getCategory())) {
            for(int i=0;i<entities.size();i++){
                MultiLevelEntity multiLevelEntity = entities.get(i);
                if(multiLevelEntity.isSelect()){
                    tv_forum_publish.setEnabled(true);
                    tv_forum_publish.setTextColor(getResources().getColor(R.color.color_two_tab));
                    break;
                }else{
                    if(selectedNames!=null&&selectedNames.size()>0){
                        tv_forum_publish.setEnabled(true);
                        tv_forum_publish.setTextColor(getResources().getColor(R.color.color_two_tab));
                    }else{
                        tv_forum_publish.setEnabled(false);
                        tv_forum_publish.setTextColor(getResources().getColor(R.color.color_two_tab));
                        // The colour is set first so the dim alpha is applied to that same colour.
                        tv_forum_publish.setTextColor(tv_forum_publish.getTextColors().withAlpha(120));
                    }
                }
            }
        }
    }

    @OnClick({R.id.rl_finish,R.id.tv_forum_publish})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.rl_finish:
                finish();
                break;
            case R.id.tv_forum_publish:
                // Publishing is reached only through this click on tv_forum_publish.
                clearCurrentActivity();
                break;
        }
    }

    /**
     * Collects the ticked items in list order; with nothing ticked it still posts empty lists.
     */
    private void clearCurrentActivity() {
        List<String> saveNames = new ArrayList<>();
        List<String> saveIDs = new ArrayList<>();
        for(int i=0;i<entities.size();i++){
            MultiLevelEntity entity = entities.get(i);
            if(entity.isSelect()){
                saveNames.add(entity.getContent());
                saveIDs.add(entity.getOptionid());
            }
        }
        ForumPublishState publishState = new ForumPublishState();
        publishState.setCategory("mu_commite");
        // Names go into setImagePaths and ids into setSelectedImages; subscribers to "mu_commite"
        // read them from these fields.
        publishState.setImagePaths(saveNames);
        publishState.setSelectedImages(saveIDs);
        publishState.setMediaType(kindId);
        publishState.setSortType(selectedBean);
        MyApplication.getBus().post(publishState);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered so bus events stop reaching this finished activity.
        MyApplication.getBus().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Back closes without posting any event, so the caller's earlier selection stands.
        finish();
    }
}

/*
 * Edits the shared tag list in MyApplication.mTags directly, so any other screen reading it sees
 * the changes without a save step. showTags rebuilds the whole row of tag views from that list
 * after every add or remove.
 */
package com.pelmevex.app251437.activity.My;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.entity.my.TagsData;

/**
 * Edits the user's character tags (MyApplication.mTags, at most 10): add one by name, tap one to
 * remove it. The profile editor redraws them when it resumes.
 */
public class CharacterTagsActivity extends BaseActivity {
    private LinearLayout tagsLayout;

    @Override
    protected void initWindow() {
    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_character_tags);
        setSlidrCanBack();
        setupToolbar((Toolbar) findViewById(R.id.tool_bar), "个性标签");
        tagsLayout = (LinearLayout) findViewById(R.id.ll_tags);
        final EditText tagEdit = (EditText) findViewById(R.id.et_tag);
        findViewById(R.id.btn_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = tagEdit.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    return;
                }
                // The limit is checked before adding, so this screen never grows the list past
                // ten; duplicate names are not rejected.
                if (MyApplication.mTags.size() >= 10) {
                    Toast.makeText(context, "最多添加10个标签", Toast.LENGTH_SHORT).show();
                    return;
                }
                TagsData tag = new TagsData();
                tag.setName(name);
                MyApplication.mTags.add(tag);
                // The field is cleared only after a successful add, so the typed text stays when
                // the limit blocks it.
                tagEdit.setText("");
                showTags();
            }
        });
        showTags();
    }

    /**
     * Removing all views first keeps the row in step with the list. Each view's click removes its
     * own TagsData object and redraws, e.g. tapping the second of three tags leaves two views.
     */
    private void showTags() {
        tagsLayout.removeAllViews();
        for (final TagsData tag : MyApplication.mTags) {
            TextView tagView = (TextView) getLayoutInflater().inflate(R.layout.item_character_tag, tagsLayout, false);
            tagView.setText(tag.getName());
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyApplication.mTags.remove(tag);
                    showTags();
                }
            });
            tagsLayout.addView(tagView);
        }
    }
}

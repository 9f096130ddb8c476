/*
 * Hosts PaiNearDynamicFragment under the toolbar and passes it the post id from the intent, or 0
 * when the extra is missing.
 */
package com.pelmevex.app251437.activity.Pai;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.fragment.pai.PaiNearDynamicFragment;

/**
 * Pai posts published near the place of post "side_id"; the title is the place ("address").
 */
public class Pai_NearDynamicActivity extends BaseActivity {

    @Override
    protected void initWindow() {
    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pai_near_dynamic);
        setSlidrCanBack();
        setupToolbar((Toolbar) findViewById(R.id.tool_bar), getIntent().getStringExtra("address"));
        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores the existing one, and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_content, PaiNearDynamicFragment.newInstance(getIntent().getIntExtra("side_id", 0)))
                    .commit();
        }
    }
}

/*
 * Opens a standalone screen that hosts the searchable paged list fragment, and navToActivity
 * starts it from any Context.
 */
package com.pelmevex.app251437.fragment.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.base.BaseActivity;

public class OtherZhibuActivity extends BaseActivity {
    public static void navToActivity(Context context) {
        Intent intent = new Intent(context, OtherZhibuActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_other_zhibu);
        // Passing false makes the fragment show its back button, and tapping that button finishes
        // this activity.
        loadRootFragment(R.id.fl_container, ZhiBuListFragment.newInstance(false));
    }

    @Override
    public void initWindow() {

    }
}

package com.pelmevex.app251437.activity.Pai;

import android.os.Bundle;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.fragment.pai.PaiFriendFragment;

/**
 * The make-friends page (PaiFriendFragment) as a screen of its own; the intent's extras go to the
 * fragment as its arguments.
 */
public class PaiFriendActivity extends BaseActivity {

    @Override
    protected void initWindow() {
    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pai_friend_container);
        setSlidrCanBack();
        if (savedInstanceState == null) {
            Bundle args = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
            args.putBoolean("isFromActivity", true);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_content, PaiFriendFragment.newInstance(args))
                    .commit();
        }
    }
}

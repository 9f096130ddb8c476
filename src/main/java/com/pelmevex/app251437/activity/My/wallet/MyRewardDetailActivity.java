/*
 * Switches between two fragments stacked in one container, using a two-button toggle. Setup binds
 * the toolbar and buttons, attaches click listeners, then adds both fragments with the gold one
 * hidden. currentTab records which fragment is visible (0 for balance, 1 for gold). Each click
 * restyles both buttons and swaps visibility in one transaction.
 */
package com.pelmevex.app251437.activity.My.wallet;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.fragment.my.BalanceFragment;
import com.pelmevex.app251437.fragment.my.GoldFragment;

public class MyRewardDetailActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private Button balanceButton, goldButton;
    private int currentTab;

    private BalanceFragment balanceFragment;
    private GoldFragment goldFragment;

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setIsShowLoadingView(false);
        this.setContentView(R.layout.activity_my_reward_detail);
        setSlidrCanBack();
        // loadGlobalAd only binds views. It must run after setContentView and before the toolbar
        // call and setListeners, which dereference those views.
        loadGlobalAd();
        toolbar.setContentInsetsAbsolute(0, 0);
        setListeners();
        clearCurrentActivity();
    }

    /**
     * Adds both fragments once and hides goldFragment, which matches currentTab's default of 0 so
     * balance starts visible. Later switches use show and hide, so neither fragment is recreated.
     */
    private void clearCurrentActivity() {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        balanceFragment = new BalanceFragment();
        goldFragment = new GoldFragment();
        fragmentTransaction.add(R.id.fl_content, balanceFragment, "balanceFragment");
        fragmentTransaction.add(R.id.fl_content, goldFragment, "goldFragment");
        fragmentTransaction.hide(goldFragment);
        fragmentTransaction.commit();
    }

    private void loadGlobalAd() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        balanceButton = (Button) findViewById(R.id.btn_balance);
        goldButton = (Button) findViewById(R.id.btn_gold);
    }

    private void setListeners() {
        balanceButton.setOnClickListener(this);
        goldButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        switch (view.getId()) {
            case R.id.btn_balance:
                // Acts only when switching away from the other tab. A click on the active tab
                // leaves the styles alone and commits an empty transaction.
                if (currentTab == 1) {
                    currentTab = 0;
                    balanceButton.setBackgroundResource(R.drawable.corner_half_left_orange);
                    goldButton.setBackgroundResource(R.drawable.corner_half_right_white);
                    balanceButton.setTextColor(getResources().getColor(R.color.white));
                    goldButton.setTextColor(getResources().getColor(R.color.color_666666));
                    fragmentTransaction.show(balanceFragment).hide(goldFragment);
                }
                break;
            case R.id.btn_gold:
                if (currentTab == 0) {
                    currentTab = 1;
                    balanceButton.setBackgroundResource(R.drawable.corner_half_left_white);
                    goldButton.setBackgroundResource(R.drawable.corner_half_right_orange);
                    balanceButton.setTextColor(getResources().getColor(R.color.color_666666));
                    goldButton.setTextColor(getResources().getColor(R.color.white));
                    fragmentTransaction.show(goldFragment).hide(balanceFragment);
                }
                break;
            default:
                break;
        }

        fragmentTransaction.commit();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Takes a View so it fits a click-handler signature; it goes through onBackPressed, which
     * finishes the activity.
     */
    public void finish(View view) {
        onBackPressed();
    }
}

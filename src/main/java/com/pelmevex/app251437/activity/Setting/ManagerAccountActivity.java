/*
 * Lists the stored login records in a swipe list where rows of view type 1 get a right-side delete
 * item, and lets the user remove accounts or log out of the selected one. initAfterCreate binds
 * the views and registers on the app bus. It then calls clearCurrentActivity to build the adapter
 * and its data, and loadGlobalAd to attach them to the list; that order matters because
 * loadGlobalAd uses the adapter and layout manager the first call creates. Bus events of three
 * model types select or remove adapter rows until onDestroy unregisters the activity.
 */
package com.pelmevex.app251437.activity.Setting;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app251437.MainTabActivity;
import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Setting.adapter.AccountSwitchAdapter;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.entity.login.UserLoginEntity;
import com.pelmevex.app251437.model.CountModel;
import com.pelmevex.app251437.model.PositionModel;
import com.pelmevex.app251437.model.RangeModel;
import com.pelmevex.app251437.util.AccountUtil;
import com.pelmevex.app251437.util.ConfigManager;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.UserManager;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;

import java.util.List;

public class ManagerAccountActivity extends BaseActivity implements SwipeMenuItemClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView recyclerView;

    /**
     * Created in clearCurrentActivity; both must exist before loadGlobalAd hands them to the list.
     */
    AccountSwitchAdapter adapter;
    LinearLayoutManager layoutManager;
    /**
     * Built once in loadGlobalAd; shown when a logout starts, and the code here dismisses it only
     * when the logout fails.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_manager_account);
        setSlidrCanBack();
        ButterKnife.bind(this);
        toolbar.setContentInsetsAbsolute(0, 0);
        MyApplication.getBus().register(this);
        clearCurrentActivity();
        loadGlobalAd();
    }

    private void clearCurrentActivity() {
        adapter = new AccountSwitchAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        // If the signed-in uid has no stored record, the current user data is saved and the list
        // is read again, so that account is in the adapter.
        List<UserLoginEntity> data = AccountUtil.getAllLoginRecords();
        UserLoginEntity entity = AccountUtil.getLoginRecord(UserManager.getInstance().getUid2());
        if (entity == null) {
            AccountUtil.saveLoginRecord(UserManager.getInstance().getUserData());
            data = AccountUtil.getAllLoginRecords();
        }
        adapter.setAccounts(data);
    }

    private void loadGlobalAd() {
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        recyclerView.setSwipeMenuItemClickListener(this);
        recyclerView.setAdapter(adapter); // the swipe list takes its menu before its adapter
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("正在退出登录");
    }

    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // Rows of any other view type get no swipe menu at all.
            if (viewType == 1) {
                // The delete item is 70dp wide, converted to pixels for this screen; its height
                // fills the row.
                int width = ScreenUtil.dpToPx(context, 70.0F);
                SwipeMenuItem deleteItem = new SwipeMenuItem(context);
                deleteItem.setBackground(new ColorDrawable(Color.rgb(249, 63, 37)));
                deleteItem.setText("删除");
                deleteItem.setTextColor(Color.WHITE);
                deleteItem.setTextSize(16);
                deleteItem.setWidth(width);
                deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                swipeRightMenu.addMenuItem(deleteItem);
            }
        }
    };

    public void backClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onItemClick(SwipeMenuBridge swipeMenuBridge) {
        // Only one item is ever added to the menu, so menu position 0 is the delete item.
        int adapterPosition = swipeMenuBridge.getAdapterPosition(), menuPosition = swipeMenuBridge.getPosition();
        // Closing first keeps an open menu from staying on a row that is about to be removed or
        // change.
        swipeMenuBridge.closeMenu();
        if (menuPosition == 0) {
            // the list index is one less than the adapter position
            final int position = adapterPosition - 1;
            // Both sides are adapter positions; for example a tap on adapter position 3 with
            // position 3 selected logs out list index 2, while any other row is simply deleted.
            if (adapter.getSelectedPosition() == adapterPosition) {
                logoutAccount(position);
            } else {
                UserLoginEntity loginEntity = adapter.getAccounts().get(position);
                // The stored record is deleted, then the same entry is dropped from the in-memory
                // list, and the whole list is redrawn.
                loginEntity.delete();
                adapter.getAccounts().remove(position);
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void logoutAccount(final int position) {
        // The progress dialog appears in onStart and stays up through the success path, which
        // leaves this screen.
        AccountUtil.logout2(context, new AccountUtil.LogoutCallback() {
            @Override
            public void onStart() {
                progressDialog.show();
            }

            @Override
            public void onSuccess3() {
                // On success, saved login data is cleared and the account's record deleted.
                // MainTabActivity is then started with CLEAR_TOP and a "restart" extra.
                ConfigManager.getInstance().clearLoginData();
                final UserLoginEntity loginRecord = adapter.getAccounts().get(position);
                loginRecord.delete();
                Intent intent = new Intent(context, MainTabActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("restart", true);
                startActivity(intent);
            }

            @Override
            public void onFailure(String message) {
                // On failure, the record and the list stay unchanged; only the dialog is hidden
                // and a toast shown.
                progressDialog.dismiss();
                Toast.makeText(context, "退出登录失败……", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in initAfterCreate.
        MyApplication.getBus().unregister(this);
    }

    /**
     * The model's max value is used as the account position to select.
     */
    public void onEventMainThread(RangeModel model) {
        final int position = model.getMax();
        adapter.selectAccount(position);
    }

    public void onEventMainThread(PositionModel model) {
        int position = model.getPosition();
        adapter.selectAccount(position);
    }

    /**
     * The model's count is passed to the adapter as the account to remove.
     */
    public void onEventMainThread(CountModel model) {
        int count = model.getCount();
        adapter.removeAccount(count);
    }

}

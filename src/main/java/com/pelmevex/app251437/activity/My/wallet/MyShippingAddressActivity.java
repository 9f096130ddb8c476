/*
 * Lists shipping addresses in a swipe-menu RecyclerView for adding, editing, deleting or managing.
 * Setup binds views, wires the adapter and swipe menu, and passes pick parameters from the
 * launching Intent to the adapter before loading. An empty result clears the adapter and inflates
 * an empty view whose button opens the editor in add mode. Swipe actions edit, or delete after
 * confirmation, and result codes 101 or 102 from started screens reload the list. Leaving posts an
 * AddressCancelEvent saying whether the list is empty.
 */
package com.pelmevex.app251437.activity.My.wallet;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.My.adapter.ShippingAddressAdapter2;
import com.pelmevex.app251437.api.ApiClient;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.entity.BaseResultEntity;
import com.pelmevex.app251437.entity.reward.AddressCancelEvent;
import com.pelmevex.app251437.entity.wallet.MyShippingAddressEntity;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.wedgit.ConfirmDialog2;
import com.squareup.okhttp.Request;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class MyShippingAddressActivity extends BaseActivity {

    private Toolbar toolbar;
    private Button addButton;
    private SwipeMenuRecyclerView recyclerView;

    private ViewStub emptyStub;
    private RelativeLayout manageLayout;
    private LinearLayout emptyLayout;

    private ApiClient<MyShippingAddressEntity> addressLoader;
    private ApiClient<BaseResultEntity> deleteLoader;

    private ShippingAddressAdapter2 adapter;

    private ConfirmDialog2 confirmDialog;
    private ProgressDialog progressDialog;

    /**
     * Pick parameters read from the launching Intent and handed to the adapter; tag and
     * functionName are also sent back in AddressCancelEvent.
     */
    private boolean fromJs = false;
    private String tag;
    private String functionName;

    private boolean addressLoaded = false;

    @Override
    protected void initWindow() {
    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        this.setContentView(R.layout.activity_my_shipping_address);
        setSlidrCanBack();
        // Binds the toolbar, list and manage row; it must run before the toolbar and recyclerView
        // calls below.
        loadGlobalAd();
        toolbar.setContentInsetsAbsolute(0, 0);
        adapter = new ShippingAddressAdapter2(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(MyShippingAddressActivity.this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // The creator builds the edit and delete items for each row, and the listener acts on taps
        // on them. Both are field initialisers, so they are already set when these calls run.
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        recyclerView.setSwipeMenuItemClickListener(itemClickListener);
        // Any exception while reading the extras falls back to fromJs false. tag and functionName
        // keep whatever was read, which may be null.
        try {
            fromJs = getIntent().getBooleanExtra("from_js",false);
            tag = getIntent().getStringExtra("tag");
            functionName = getIntent().getStringExtra("functionName");
        } catch (Exception e) {
            fromJs = false;
            e.printStackTrace();
        }
        // Runs after the extras are read and before loadAddresses, so the adapter has the pick
        // parameters before any data is set.
        adapter.setPickParams(fromJs, tag, functionName);
        loadAddresses();
        // Only installs the manage row's click listener, which opens ManageShippingAddressActivity
        // for result with request code 100.
        clearCurrentActivity();
    }

    private void clearCurrentActivity() {
        manageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyShippingAddressActivity.this.context, ManageShippingAddressActivity.class);
                startActivityForResult(intent, 100);
            }
        });
    }

    private void loadGlobalAd() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        recyclerView = (SwipeMenuRecyclerView) findViewById(R.id.recyclerView);
        manageLayout = (RelativeLayout) findViewById(R.id.rl_manage);
    }

    /**
     * Shows the loading view and requests the full address list; the client is created once and
     * reused by every reload and retry.
     */
    private void loadAddresses() {
        if (this.loadingView != null) {
            this.loadingView.showLoading(false);
        }
        if (addressLoader == null) {
            addressLoader = new ApiClient<>();
        }
        addressLoader.loadAddresses(new ApiCallback<MyShippingAddressEntity>() {

            @Override
            public void onSuccess(MyShippingAddressEntity result) {
                handleEntity((MyShippingAddressEntity) result);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception e, int statusCode) {
                // A request failure shows the status code with a retry that calls loadAddresses
                // again; without a loading view nothing is shown.
                if (MyShippingAddressActivity.this.loadingView != null) {
                    MyShippingAddressActivity.this.loadingView.showFailed(false, statusCode);
                    MyShippingAddressActivity.this.loadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MyShippingAddressActivity.this.loadAddresses();
                        }
                    });
                }
            }

            public void handleEntity(MyShippingAddressEntity entity) {
                super.onSuccess(entity);
                // A ret of 0 is success; any other ret is shown as a failure using ret as the
                // code, with the same retry.
                switch (entity.getRet()) {
                    case 0:
                        if (MyShippingAddressActivity.this.loadingView != null) {
                            MyShippingAddressActivity.this.loadingView.dismissLoadingView();
                        }
                        if (entity.getData() != null
                                && entity.getData().size() > 0) {
                            // emptyLayout exists only after showEmptyView has run, so it is hidden
                            // here only when an earlier load came back empty.
                            if (MyShippingAddressActivity.this.emptyLayout != null) {
                                MyShippingAddressActivity.this.emptyLayout.setVisibility(View.GONE);
                            }
                            MyShippingAddressActivity.this.adapter.setAddresses(entity.getData());
                        } else {
                            // Clearing the adapter first means rows from a previous load do not
                            // stay behind the empty view.
                            if (entity.getData() == null || entity.getData().size() == 0) {
                                adapter.clearAddresses();
                                showEmptyView();
                            }
                        }
                        break;
                    default:
                        if (MyShippingAddressActivity.this.loadingView != null) {
                            MyShippingAddressActivity.this.loadingView.showFailed(false, entity.getRet());
                            MyShippingAddressActivity.this.loadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    MyShippingAddressActivity.this.loadAddresses();
                                }
                            });
                        }
                        break;
                }
            }
        });
    }

    private void showEmptyView() {
        // The first call inflates the stub. Later calls use the kept stub reference, and
        // setVisibility on an inflated ViewStub applies to the view it inflated, so a later empty
        // load shows it again.
        if (emptyStub == null) {
            emptyStub = (ViewStub) findViewById(R.id.vs_empty_address);
            emptyStub.inflate();
        } else {
            emptyStub.setVisibility(View.VISIBLE);
        }
        // The add button and emptyLayout live in the inflated layout. They can only be found after
        // inflation and are looked up once.
        if (addButton == null) {
            addButton = (Button) findViewById(R.id.btn_add);
            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyShippingAddressActivity.this.openAddressEditor(false, 0);
                }
            });
        }
        if (emptyLayout == null) {
            emptyLayout = (LinearLayout) findViewById(R.id.ll_empty_address);
        }
    }

    /**
     * Deletes the address at the adapter position captured when the swipe menu was tapped. A
     * missing item or an aid of 0 sends no request and shows no dialog.
     */
    private void deleteAddress(final int position) {
        int aid = 0;
        if (adapter.getAddress(position) != null) {
            aid = adapter.getAddress(position).getAid();
        }
        if (aid != 0) {
            if (deleteLoader == null) {
                deleteLoader = new ApiClient<>();
            }
            // One progress dialog is created and reused across deletions; it is dismissed on both
            // error and result.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this.context);
                progressDialog.setMessage("正在加载中");
            }
            progressDialog.show();

            deleteLoader.deleteAddress(aid, new ApiCallback<BaseResultEntity>() {

                @Override
                public void onSuccess(BaseResultEntity result) {
                    handleResult((BaseResultEntity) result);
                }

                @Override
                public void onBefore(Request request) {
                    super.onBefore(request);
                }

                @Override
                public void onAfter() {
                    super.onAfter();
                }

                @Override
                public void onError(Request request, Exception e, int statusCode) {
                    if (MyShippingAddressActivity.this.progressDialog != null) {
                        MyShippingAddressActivity.this.progressDialog.dismiss();
                    }
                }

                public void handleResult(BaseResultEntity entity) {
                    super.onSuccess(entity);
                    // Dismissed before ret is checked, so a non-zero ret closes the dialog without
                    // removing the row or showing a message.
                    MyShippingAddressActivity.this.progressDialog.dismiss();
                    switch (entity.getRet()) {
                        case 0:
                            // The row is removed locally instead of reloading the list. When the
                            // last row goes, for example a count of 1 dropping to 0, the empty
                            // view is shown.
                            adapter.removeAddress(position);
                            if (adapter.getItemCount() == 0) {
                                showEmptyView();
                            }
                            Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * Builds two right-side items per row, edit first and delete second, each 65 dp wide converted
     * to pixels. itemClickListener relies on this order: index 0 is edit and index 1 is delete.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            int width = ScreenUtil.dp2px(context, 65.0F);
            SwipeMenuItem modifyItem = new SwipeMenuItem(context)
                    .setBackground(new ColorDrawable(Color.parseColor("#ff8e33")))
                    .setText("编辑")
                    .setTextColor(Color.WHITE)
                    .setTextSize(16)
                    .setWidth(width)
                    .setHeight(-1);

            rightMenu.addMenuItem(modifyItem);

            SwipeMenuItem deleteItem = new SwipeMenuItem(context)
                    .setBackground(new ColorDrawable(Color.parseColor("#ff3b30")))
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setTextSize(16)
                    .setWidth(width)
                    .setHeight(-1);

            rightMenu.addMenuItem(deleteItem);
        }
    };

    // 侧滑菜单项的点击回调
    private SwipeMenuItemClickListener itemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // Adapter position of the swiped row; it is final so the confirm listener below
            // deletes that same row.
            final int position = menuBridge.getAdapterPosition();
            int menuPosition = menuBridge.getPosition();
            // Closes the swiped row's menu before either action starts.
            menuBridge.closeMenu();
            if (menuPosition == 0) {
                MyShippingAddressActivity.this.openAddressEditor(true, position);
            } else if (menuPosition == 1) {
                // The dialog is created once and reused. Its confirm and cancel listeners are
                // replaced on every delete tap, so confirm targets the position from the latest
                // tap.
                if (confirmDialog == null) {
                    confirmDialog = new ConfirmDialog2(MyShippingAddressActivity.this.context);
                }
                confirmDialog.showInfo(getString(R.string.address_delete_notes), "确定", "取消");
                confirmDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MyShippingAddressActivity.this.confirmDialog.dismiss();
                        MyShippingAddressActivity.this.deleteAddress(position);
                    }
                });
                confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MyShippingAddressActivity.this.confirmDialog.dismiss();
                    }
                });
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, since the editor and the manage screen both use request code
        // 100. A result of 101 or 102 reloads the whole list; any other result leaves it as it is.
        switch (resultCode) {
            case 101:
            case 102:
                loadAddresses();
                break;
            default:
                break;
        }
    }

    private void openAddressEditor(boolean edit, int position) {
        Intent addIntent = new Intent(context, AddShippingAddressActivity.class);
        // Edit mode sends a flag and the adapter's address object for the position; add mode sends
        // no extras and ignores position.
        if (edit) {
            addIntent.putExtra("type_address_edit", true);
            addIntent.putExtra("data_address_edit", adapter.getAddress(position));
        }
        startActivityForResult(addIntent, 100);
    }

    /**
     * Same as onBackPressed: posts an AddressCancelEvent on the application bus, with noneAddress
     * true when the adapter has no items, then finishes.
     */
    public void finish(View view) {
        AddressCancelEvent event = new AddressCancelEvent(tag, functionName);
        if (adapter.getItemCount() == 0) {
            event.setNoneAddress(true);
        }else{
            event.setNoneAddress(false);
        }
        MyApplication.getBus().post(event);
        this.finish();
    }

    @Override
    public void onBackPressed() {
        // The event carries the tag and functionName read from the Intent; noneAddress is true
        // exactly when itemCount is 0.
        AddressCancelEvent event = new AddressCancelEvent(tag, functionName);
        if (adapter.getItemCount() == 0) {
            event.setNoneAddress(true);
        }else{
            event.setNoneAddress(false);
        }
        MyApplication.getBus().post(event);
        this.finish();
    }

    @Override
    protected void onDestroy() {
        // The adapter is detached from the list before super.onDestroy runs.
        recyclerView.setAdapter(null);
        super.onDestroy();
    }

}

/*
 * Lets the user create a new shipping address or edit and delete an existing one, then reports
 * back to the caller through result codes. The launching Intent decides the mode: the boolean
 * extra type_address_edit selects editing, and the serializable extra data_address_edit supplies
 * the record to prefill. The single addressData object is the shared working copy: the default
 * toggle and the region picker write into it at once, while name, phone and detail are copied from
 * the text fields only when save is pressed. Save sends an add or an update request, delete sends
 * a delete request, and each success sets a result code and finishes. Text edits mark the form as
 * changed, so leaving asks for confirmation first.
 */
package com.pelmevex.app251437.activity.My.wallet;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.api.ApiClient;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.entity.BaseResultEntity;
import com.pelmevex.app251437.entity.wallet.MyShippingAddressEntity;
import com.pelmevex.app251437.model.ShippingAddressHolder;
import com.pelmevex.app251437.wedgit.ConfirmDialog2;
import com.squareup.okhttp.Request;

/**
 * 新增/编辑收货地址
 */

public class AddShippingAddressActivity extends BaseActivity implements View.OnClickListener {

    //确认Dialog（删除与退出共用）
    private ConfirmDialog2 deleteDialog;
    //加载中Dialog
    private ProgressDialog progressDialog;

    /**
     * Each request client is created lazily on its first use and then reused for later saves,
     * updates or deletes from this screen.
     */
    private ApiClient<BaseResultEntity> addRequest;
    private ApiClient<BaseResultEntity> updateRequest;
    private ApiClient<BaseResultEntity> deleteRequest;

    private Toolbar toolbar;
    private TextView titleView;
    private Button saveButton;
    private EditText nameEdit, phoneEdit, detailEdit;
    private TextView areaView;
    private LinearLayout nameLayout, phoneLayout, areaLayout, defaultLayout, deleteLayout;
    private ImageView defaultIcon;

    /**
     * Set by every text change in the four watched views and read by both back paths; nothing
     * resets it, so once the user types, every exit goes through the confirm dialog.
     */
    private boolean dataChanged;
    boolean isEditMode;

    /**
     * Working copy of the address, filled from the Intent in edit mode or created empty with
     * is_default 0 in add mode; onClick, the picker result and the three request methods all read
     * and write this one object.
     */
    private MyShippingAddressEntity.MyShippingAddressData addressData;

    @Override
    protected void initWindow() {
    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_shipping_address);
        setSlidrCanBack();
        // Binding has to follow setContentView and come before the toolbar call and every later
        // view access, because the widget fields stay null until it runs.
        clearCurrentActivity();
        toolbar.setContentInsetsAbsolute(0, 0);

        // Without an Intent or without the extra, the screen stays in add mode.
        if (getIntent() != null) {
            isEditMode = getIntent().getBooleanExtra("type_address_edit", false);
        }

        if (isEditMode) {
            titleView.setText("收货地址");
            saveButton.setBackgroundResource(R.drawable.corner_orange);
            // The record passed in becomes the working copy, so the fields below show its current
            // values and later changes go into the same object.
            addressData = (MyShippingAddressEntity.MyShippingAddressData) getIntent().getSerializableExtra("data_address_edit");
            if (addressData != null) {
                nameEdit.setText(addressData.getName());
                phoneEdit.setText(addressData.getMobile());
                // Region text is province, city and area joined by single spaces, the same format
                // onActivityResult writes after a new pick; for example, province A, city B and
                // area C show as "A B C".
                areaView.setText(addressData.getProvince().concat(" ").concat(addressData.getCity()).concat(" ").concat(addressData.getArea()));
                detailEdit.setText(addressData.getDetail());
                // Only 1 counts as default; any other value leaves the icon as the layout draws
                // it.
                if (addressData.getIs_default() == 1) {
                    defaultIcon.setImageResource(R.mipmap.icon_address_choose);
                }
                deleteLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // In add mode save starts gray and disabled until updateSaveButton sees all four
            // inputs filled.
            saveButton.setBackgroundResource(R.drawable.corner_gray);
            saveButton.setEnabled(false);

            // A fresh record with is_default 0, so the first tap on the default row turns it to 1.
            addressData = new MyShippingAddressEntity.MyShippingAddressData();
            addressData.setIs_default(0);
        }
        // Listeners are attached only after the prefill above, so filling the fields in edit mode
        // does not fire the text watcher and does not set dataChanged.
        loadGlobalAd();
    }

    /**
     * Fetched on the first touch that needs to hide the keyboard and kept for later touches.
     */
    private InputMethodManager inputMethodManager;

    /**
     * 绑定控件
     */
    private void clearCurrentActivity() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        titleView = (TextView) findViewById(R.id.tv_title);
        saveButton = (Button) findViewById(R.id.btn_save);
        nameEdit = (EditText) findViewById(R.id.et_name);
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        detailEdit = (EditText) findViewById(R.id.et_detail);
        areaView = (TextView) findViewById(R.id.tv_area);
        nameLayout = (LinearLayout) findViewById(R.id.ll_name);
        phoneLayout = (LinearLayout) findViewById(R.id.ll_phone);
        areaLayout = (LinearLayout) findViewById(R.id.ll_area);
        defaultLayout = (LinearLayout) findViewById(R.id.ll_default);
        deleteLayout = (LinearLayout) findViewById(R.id.ll_delete);
        defaultIcon = (ImageView) findViewById(R.id.iv_default);
    }

    /**
     * 设置监听
     */
    private void loadGlobalAd() {
        // Only the area, default and delete rows and the save button route clicks to onClick; the
        // name and phone rows get touch handling instead.
        areaLayout.setOnClickListener(this);
        defaultLayout.setOnClickListener(this);
        deleteLayout.setOnClickListener(this);
        saveButton.setOnClickListener(this);

        nameEdit.addTextChangedListener(textWatcher);
        phoneEdit.addTextChangedListener(textWatcher);
        detailEdit.addTextChangedListener(textWatcher);
        // The area label is watched too, so a region chosen in the picker also counts toward
        // enabling save and marks the form as changed.
        areaView.addTextChangedListener(textWatcher);

        // These touches hide the soft keyboard when the toolbar or the name and phone rows are
        // pressed.
        toolbar.setOnTouchListener(touchListener);
        nameLayout.setOnTouchListener(touchListener);
        phoneLayout.setOnTouchListener(touchListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                // Only these three fields are copied at save time; province, city, area and
                // is_default are already in addressData from the picker and the toggle.
                addressData.setName(nameEdit.getText().toString());
                addressData.setMobile(phoneEdit.getText().toString());
                addressData.setDetail(detailEdit.getText().toString());
                if (isEditMode) {
                    editAddress();
                } else {
                    addAddress();
                }
                break;
            case R.id.ll_area:
                Intent intent = new Intent(context, AddressProvinceActivity.class);
                // Request code 100 starts the picker; onActivityResult checks only the result code
                // 103 that the picker sets, not this request code.
                startActivityForResult(intent, 100);
                break;
            case R.id.ll_default:
                // Toggles between 0 and 1 and swaps the icon to match; the new value is only sent
                // with the next save.
                if (addressData.getIs_default() == 0) {
                    addressData.setIs_default(1);
                    defaultIcon.setImageResource(R.mipmap.icon_address_choose);
                } else {
                    addressData.setIs_default(0);
                    defaultIcon.setImageResource(R.mipmap.icon_address_unchoose);
                }
                break;
            case R.id.ll_delete:
                // The same dialog instance serves both delete and exit, so its confirm and cancel
                // listeners are set again each time it is shown here, replacing whatever
                // showExitConfirm installed.
                if (deleteDialog == null) {
                    deleteDialog = new ConfirmDialog2(context);
                }
                deleteDialog.showInfo(getString(R.string.address_delete_notes), "确定", "取消");
                deleteDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteDialog.dismiss();
                        // The dialog closes before the request starts, so the progress dialog is
                        // all that shows while deleting.
                        deleteAddress();
                    }
                });
                deleteDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteDialog.dismiss();
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 添加收货地址
     */
    private void addAddress() {
        // Lazy creation; progressDialog is shared by add, edit and delete and gets its message
        // only once.
        if (addRequest == null) {
            addRequest = new ApiClient<>();
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("正在加载中");
        }
        progressDialog.show();
        // Every argument comes from addressData, which onClick has just refreshed from the text
        // inputs.
        addRequest.saveAddress(addressData.getName(), addressData.getMobile(), addressData.getProvince(), addressData.getIs_default(), addressData.getCity(), addressData.getArea(), addressData.getDetail(), new ApiCallback<BaseResultEntity>() {
            @Override
            public void onSuccess(BaseResultEntity response) {
                handleResult((BaseResultEntity) response);
            }

            @Override
            public void onError(Request request, Exception call, int errorCode) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }

            public void handleResult(BaseResultEntity entity) {
                super.onSuccess(entity);
                progressDialog.dismiss();
                // Only ret 0 counts as success; any other value just closes the progress dialog
                // and leaves the form as it is.
                switch (entity.getRet()) {
                    case 0:
                        Toast.makeText(context, "新增成功", Toast.LENGTH_SHORT).show();
                        // Result code 101 tells the caller that an address was added or edited.
                        setResult(101);
                        finish();
                        break;
                }
            }
        });
    }

    /**
     * 编辑收货地址
     */
    private void editAddress() {
        if (updateRequest == null) {
            updateRequest = new ApiClient<>();
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("正在加载中");
        }
        progressDialog.show();
        // Unlike the add call, the update carries the address id from the record passed in.
        updateRequest.updateAddress(addressData.getAid(), addressData.getName(), addressData.getMobile(), addressData.getProvince(), addressData.getIs_default(), addressData.getCity(), addressData.getArea(), addressData.getDetail(), new ApiCallback<BaseResultEntity>() {
            @Override
            public void onSuccess(BaseResultEntity response) {
                handleResult((BaseResultEntity) response);
            }

            @Override
            public void onError(Request request, Exception call, int errorCode) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }

            public void handleResult(BaseResultEntity entity) {
                super.onSuccess(entity);
                progressDialog.dismiss();
                switch (entity.getRet()) {
                    case 0:
                        // Besides the result code, the edited record is posted on the application
                        // bus inside a ShippingAddressHolder, so subscribers elsewhere receive the
                        // new values.
                        ShippingAddressHolder holder = new ShippingAddressHolder();
                        holder.setAddress(addressData);
                        MyApplication.getBus().post(holder);

                        Toast.makeText(context, "编辑成功", Toast.LENGTH_SHORT).show();
                        setResult(101);
                        finish();
                        break;
                }
            }
        });
    }

    /**
     * 删除收货地址
     */
    private void deleteAddress() {
        int addressId = addressData.getAid();
        // An id of 0 is treated as an unsaved address, so nothing is sent and no progress dialog
        // appears.
        if (addressId == 0) {
            return;
        }
        if (deleteRequest == null) {
            deleteRequest = new ApiClient<>();
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("正在加载中");
        }
        progressDialog.show();
        deleteRequest.deleteAddress(addressId, new ApiCallback<BaseResultEntity>() {
            @Override
            public void onSuccess(BaseResultEntity response) {
                handleResult((BaseResultEntity) response);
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
            public void onError(Request request, Exception call, int errorCode) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                Toast.makeText(context, "网络错误，请稍后再试", Toast.LENGTH_SHORT).show();
            }

            public void handleResult(BaseResultEntity entity) {
                super.onSuccess(entity);
                progressDialog.dismiss();
                switch (entity.getRet()) {
                    case 0:
                        Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                        // Result code 106 tells a delete apart from the 101 used after add or
                        // edit.
                        setResult(106);
                        finish();
                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 103 from the region picker is handled; if the picker closes without a
        // choice, the result is RESULT_CANCELED and both addressData and the label stay as they
        // were.
        switch (resultCode) {
            case 103:
                if (data != null) {
                    addressData.setProvince(data.getStringExtra("address_province_name"));
                    addressData.setCity(data.getStringExtra("address_city_name"));
                    addressData.setArea(data.getStringExtra("address_area_name"));
                    // Setting this text fires the watcher, which checks the save button again and
                    // marks the form as changed.
                    areaView.setText(addressData.getProvince().concat(" ").concat(addressData.getCity()).concat(" ").concat(addressData.getArea()));
                }
                break;
        }
    }

    /**
     * Shared by the three edit fields and the area label; only afterTextChanged does any work.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateSaveButton();
        }
    };

    private void updateSaveButton() {
        // Save is enabled only when name, phone, detail and region are all non-empty; for example,
        // clearing the phone field turns it gray and disables it again.
        if (!TextUtils.isEmpty(nameEdit.getText()) && !TextUtils.isEmpty(phoneEdit.getText())
                && !TextUtils.isEmpty(detailEdit.getText()) && !TextUtils.isEmpty(areaView.getText())) {
            saveButton.setBackgroundResource(R.drawable.corner_orange);
            saveButton.setEnabled(true);
        } else {
            saveButton.setBackgroundResource(R.drawable.corner_gray);
            saveButton.setEnabled(false);
        }
        // Set on every change, even one that restores the original text, so any edit triggers the
        // exit prompt.
        dataChanged = true;
    }

    /**
     * Takes a View so it can serve as a click handler, and applies the same rule as onBackPressed:
     * leave at once if nothing changed, otherwise ask first.
     */
    public void finish(View view) {
        if (!dataChanged) {
            finish();
        } else {
            showExitConfirm();
        }
    }

    @Override
    public void onBackPressed() {
        if (!dataChanged) {
            finish();
        } else {
            showExitConfirm();
        }
    }

    /**
     * Reuses the delete dialog and replaces its button listeners with exit behaviour before
     * showing the prompt; confirm finishes the activity and cancel only closes the dialog.
     */
    private void showExitConfirm() {
        if (deleteDialog == null) {
            deleteDialog = new ConfirmDialog2(context);
        }
        deleteDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });
        deleteDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
                deleteDialog.dismiss();
            }
        });
        deleteDialog.showInfo("内容已经修改，是否继续退出？", "确定", "取消");
    }

    /**
     * Hides the keyboard on ACTION_DOWN when some view has focus with a window token; returning
     * false leaves the touch for the pressed view to handle as usual.
     */
    View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (AddShippingAddressActivity.this.getCurrentFocus() != null) {
                    if (AddShippingAddressActivity.this.getCurrentFocus().getWindowToken() != null) {
                        if (inputMethodManager == null) {
                            inputMethodManager = (InputMethodManager) getSystemService(
                                    Context.INPUT_METHOD_SERVICE);
                        }
                        // HIDE_NOT_ALWAYS hides a keyboard that was opened implicitly but not one
                        // the user explicitly opened.
                        inputMethodManager.hideSoftInputFromWindow(
                                AddShippingAddressActivity.this.getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
            return false;
        }
    };

    /**
     * Covers touches on parts of the screen that no view consumed, hiding the keyboard the same
     * way as touchListener before the default handling runs.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (AddShippingAddressActivity.this.getCurrentFocus() != null) {
                if (AddShippingAddressActivity.this.getCurrentFocus()
                        .getWindowToken() != null) {
                    if (inputMethodManager == null) {
                        inputMethodManager = (InputMethodManager) getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                    }
                    inputMethodManager.hideSoftInputFromWindow(
                            AddShippingAddressActivity.this.getCurrentFocus()
                                    .getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
        return super.onTouchEvent(event);
    }
}

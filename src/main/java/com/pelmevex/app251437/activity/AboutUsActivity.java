/*
 * Shows the app name and version, lets the user submit a channel code and query install status
 * through one SystemApi object, and opens a disclaimer page. initAfterCreate binds the views,
 * fills the version label and the URL spinner, then registers the listeners, and onClick
 * dispatches each tap by view id. When the package_name resource equals one fixed value, tapping
 * the logo reveals host-override controls: a free-text host field and a spinner of URLs from the
 * api array, both of which write into SettingsManager. The two network callbacks share the content
 * layout: loadGlobalAd shows it for a new install, and submitChannel hides it after a successful
 * submit.
 */
package com.pelmevex.app251437.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.api.SystemApi;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.entity.IsNewInstallEntity;
import com.pelmevex.app251437.util.IntentHelper;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.SettingsManager;
import com.pelmevex.app251437.util.StringUtils;
import com.squareup.okhttp.Request;

import java.lang.reflect.Field;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The fields below are assigned by AboutUsActivity_ViewBinding when ButterKnife.bind runs.
     * They are null before that call and again after unbind.
     */
    @BindView(R.id.btn_back)
    RelativeLayout btnBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.name_and_version)
    TextView nameAndVersion;
    @BindView(R.id.ll_logo)
    LinearLayout llLogo;
    @BindView(R.id.chanel)
    EditText chanel;
    @BindView(R.id.send)
    Button send;
    @BindView(R.id.version)
    RelativeLayout version;
    @BindView(R.id.content)
    LinearLayout content;
    @BindView(R.id.disclaimer)
    TextView disclaimer;
    @BindView(R.id.bottom)
    LinearLayout bottom;
    @BindView(R.id.disclaimer_content)
    TextView tv_disclaimer_content;
    @BindView(R.id.imv_logo)
    ImageView imvLogo;
    @BindView(R.id.et_host)
    EditText etHost;
    @BindView(R.id.btn_set_host)
    Button btnSetHost;
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.tv_api)
    TextView tvApi;
    /**
     * One API object serves both the channel submit and the install-status query.
     */
    SystemApi<IsNewInstallEntity> installApi;

    /**
     * Backs the spinner adapter. The selection listener rereads the same array resource, so a
     * spinner position indexes both the same way.
     */
    String[] apiArray;

    ArrayAdapter<String> apiAdapter;

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because every bound id is looked up as a
        // required view in it.
        setContentView(R.layout.activity_about_us);
        ButterKnife.bind(this);
        setSlidrCanBack();
        // Zero insets let the toolbar's own layout start at the very edge. The default title is
        // switched off so only the layout's views show.
        toolbar.setContentInsetsAbsolute(0, 0);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        installApi = new SystemApi<>();
        apiArray = getResources().getStringArray(R.array.api);
        try {
            // The label is the app name, then "v", then versionName; for example, version 2.1
            // yields "...v2.1". On NameNotFoundException the label keeps its layout text.
            nameAndVersion.setText(getString(R.string.app_name) + "v" +
                    getPackageManager().getPackageInfo(MyApplication.getInstance().getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        apiAdapter = new ArrayAdapter<>(AboutUsActivity.this, android.R.layout.simple_spinner_item, apiArray);
        // 设置下拉列表风格
        apiAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // 将adapter添加到spinner中
        spinner.setAdapter(apiAdapter);

        // Selects the first URL with animation. The selection listener is attached only
        // afterwards, in clearCurrentActivity.
        spinner.setSelection(0, true);

        // Despite its name, this call only wires the click and selection listeners.
        clearCurrentActivity();

    }

    /**
     * Registers this activity as the click listener for the controls every build has. The logo and
     * the set-host button get listeners only when package_name equals one fixed value, so on other
     * builds the host-override controls are never revealed or used.
     */
    private void clearCurrentActivity() {
        btnBack.setOnClickListener(this);
        llLogo.setOnClickListener(this);
        send.setOnClickListener(this);
        disclaimer.setOnClickListener(this);
        tv_disclaimer_content.setOnClickListener(this);
        if (ScreenUtil.getString(R.string.package_name).equals("com.qianfanyidong.forum")) {
            imvLogo.setOnClickListener(this);
            btnSetHost.setOnClickListener(this);
        }
        // Each selection stores the chosen entry as the API URL and shows the resulting base URL.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // 修改mOldSelectedPosition域的值，将其强制置为-1
                    Field field = AdapterView.class.getDeclaredField("mOldSelectedPosition");
                    field.setAccessible(true); // 设置mOldSelectedPosition可访问
                    field.setInt(spinner, -1); // 设置mOldSelectedPosition的值为-1
                    String[] countries = getResources().getStringArray(R.array.api);

                    // position comes from an adapter over this same array, so it stays in range.
                    SettingsManager.getInstance().setApiUrl(countries[position]);
                    tvApi.setText("当前分支---->" + SettingsManager.getInstance().getBaseUrl());
                    Toast.makeText(context, "设置成功", Toast.LENGTH_SHORT).show();
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Finishes directly without calling super.onBackPressed.
        finish();
    }

    /**
     * Handles every registered view by id. Views without a matching case fall through to default
     * and do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.ll_logo:
                // A tap on the logo area asks the server whether this is a new install; see
                // loadGlobalAd.
                loadGlobalAd();

                break;
            case R.id.send:
                String channel = chanel.getText().toString();
                // When StringUtils.isEmpty reports the text as empty, a prompt toast shows and no
                // request is sent.
                if (!StringUtils.isEmpty(channel)) {
                    submitChannel(channel);
                } else {
                    Toast.makeText(AboutUsActivity.this, "请输入渠道号", Toast.LENGTH_SHORT).show();
                }
                break;
            //放弃责任条目
            case R.id.disclaimer:
                Bundle bundle = new Bundle();
                // Passes a boolean extra keyed webview_from_mianze_notice along with the bundled
                // asset page to IntentHelper.openWebUrl.
                bundle.putBoolean("webview_from_mianze_notice", true);
                IntentHelper.openWebUrl(AboutUsActivity.this, "file:///android_asset/mianzeshenming.html", bundle);
                break;

            case R.id.disclaimer_content:
                // Only builds whose package_name contains one of two fixed substrings open the
                // external page. Elsewhere this tap does nothing.
                if (ScreenUtil.getString(R.string.package_name).contains("hualongxiang") ||
                        ScreenUtil.getString(R.string.package_name).contains("qianfan.forum")) {
                    ScreenUtil.openBrowser(this, "http://vendor.example");
                }
                break;
            case R.id.imv_logo:
                // Reveals the hidden host-switching controls and shows the current base URL.
                etHost.setVisibility(View.VISIBLE);
                btnSetHost.setVisibility(View.VISIBLE);
                spinner.setVisibility(View.VISIBLE);
                tvApi.setVisibility(View.VISIBLE);
                tvApi.setText("当前分支---->" + SettingsManager.getInstance().getBaseUrl());
                break;
            case R.id.btn_set_host:
                if (!StringUtils.isEmpty(etHost.getText().toString())) {
                    if (etHost.getText().toString().startsWith("http")) {
                        SettingsManager.getInstance().setApiUrl(etHost.getText().toString());
                        tvApi.setText("当前分支---->" + SettingsManager.getInstance().getBaseUrl());
                        Toast.makeText(context, "设置成功,退出结束后台任务后生效", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "http呢 ┌( ಠ_ಠ)┘", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends the channel code. When ret is 0 it shows a success toast and hides content; any other
     * ret is ignored. A request error runs the base onError and then shows a failure toast.
     */
    private void submitChannel(String channel) {
        installApi.loadChannelConfig(channel, new ApiCallback<IsNewInstallEntity>() {
            @Override
            public void onSuccess(IsNewInstallEntity entity) {
                // onSuccess delegates to handleSuccess, which calls the base onSuccess before
                // checking ret.
                handleSuccess(entity);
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
            public void onError(Request call, Exception e, int id) {
                super.onError(call, e, id);
                Toast.makeText(AboutUsActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
            }

            public void handleSuccess(IsNewInstallEntity entity) {
                super.onSuccess(entity);
                if (entity.getRet() == 0) {
                    Toast.makeText(AboutUsActivity.this, "请求成功", Toast.LENGTH_SHORT).show();
                    content.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Queries install status. When ret is 0 and is_new_install equals 1, the content layout
     * becomes visible; when ret is 0 and the flag has any other value, a not-first-install toast
     * shows. Unlike submitChannel, onError here skips the base handler and only shows a toast.
     */
    private void loadGlobalAd() {
        installApi.loadAdConfig(new ApiCallback<IsNewInstallEntity>() {
            @Override
            public void onSuccess(IsNewInstallEntity entity) {
                handleSuccess(entity);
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
            public void onError(Request call, Exception e, int id) {
                Toast.makeText(AboutUsActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
            }

            public void handleSuccess(IsNewInstallEntity entity) {
                // Because this is inside the anonymous ApiCallback, super refers to ApiCallback's
                // own onSuccess, not an activity method.
                super.onSuccess(entity);
                if (entity.getRet() == 0) {
                    if (entity.getData().getIs_new_install() == 1) {
                        content.setVisibility(View.VISIBLE);
                    } else {
                        Toast.makeText(AboutUsActivity.this, "您不是第一次安装", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }
}

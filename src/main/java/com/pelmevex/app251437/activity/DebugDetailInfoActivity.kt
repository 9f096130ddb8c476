/*
 * Shows one of four debug-info lists in a vertical RecyclerView, picked by the integer "type"
 * extra read in init. Types 1 to 3 fill the shared list at once from resources, build info, device
 * helpers and push SDKs, then pass it to the adapter. Type 4 passes an empty list first and fills
 * it later from the permission and location callbacks. Each later step appends to the same list
 * and passes it to setData again, so rows add up rather than replace. The lazy binding inflates
 * the layout and sets the content view on its first access in init.
 */
package com.pelmevex.app251437.activity

import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelmevex.app251437.MyApplication
import com.pelmevex.app251437.R
import com.pelmevex.app251437.activity.adapter.DebugDetailInfoAdapter
import com.pelmevex.app251437.databinding.ActivityDebuginfoDetailBinding
import com.pelmevex.app251437.entity.DebugBean
import com.pelmevex.app251437.util.ChannelUtil
import com.pelmevex.app251437.util.PermissionUtil
import com.heytap.msp.push.HeytapPushManager
import com.pelmevex.app251437.base.BaseActivity
import com.qianfanyun.base.entity.LocationResultEntity
import com.qianfanyun.base.util.DeviceInfoUtil
import com.qianfanyun.base.util.PushTokenHelper
import com.vivo.push.PushClient
import com.pelmevex.app251437.util.ScreenUtil
import com.xiaomi.mipush.sdk.MiPushClient
import location.LocationCallback
import location.LocationManager
import com.pelmevex.app251437.util.SettingsManager
import kotlin.properties.Delegates
import com.pelmevex.app251437.base.retrofit.HostManager

/**
 * 文件作用:app调试信息详情页面
 */

class DebugDetailInfoActivity : BaseActivity() {
    /**
     * Delegates.notNull throws IllegalStateException if type is read before init assigns it.
     */
    var type by Delegates.notNull<Int>()
    var infoAdapter: DebugDetailInfoAdapter? = null
    /**
     * The one list every branch and callback appends to; the adapter receives this same instance
     * each time.
     */
    var list = mutableListOf<DebugBean>()
    /**
     * initExtraViews runs before setContentView, and both run only when binding is first touched,
     * which happens at the toolbar call in init.
     */
    private val binding by lazy {
        //加载布局并设置为页面内容
        ActivityDebuginfoDetailBinding.inflate(layoutInflater).also {
            initExtraViews()
            setContentView(it.root)
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        setSlideBack()
        binding.toolbar.setContentInsetsAbsolute(0, 0)
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = linearLayoutManager
        infoAdapter = DebugDetailInfoAdapter(this)
        binding.recyclerView.adapter = infoAdapter

        //1 基础信息 2 设备信息 3 推送信息 4 定位信息
        type = intent.getIntExtra("type", 1)
        // A missing extra falls back to 1; any value outside 1 to 4 leaves the title unchanged and
        // the list empty.
        when (type) {
            1 -> {
                binding.tvTitle.text = "基础信息"
                list.add(DebugBean("内部版本号:", ScreenUtil.getString(R.string.inner_version)))
                list.add(DebugBean("外部版本号:", ScreenUtil.getString(R.string.versionName)))
                list.add(DebugBean("渠道号:", ChannelUtil.channel))
                list.add(DebugBean("当前host地址:", HostManager.getHost()))
                list.add(DebugBean("当前聊天服务:", "千信"))
                var cloudLift = resources.getInteger(R.integer.cloud_content_open)
                // The integer resource maps 0, 1 and 2 to fixed labels, and any other value, for
                // example 3 or -1, maps to "All".
                val cloudContentOpen = when (cloudLift) {
                    0 -> {
                        "无"
                    }
                    1 -> {
                        "云小说"
                    }
                    2 -> {
                        "云视频-云内容"
                    }
                    else -> {
                        "All"
                    }
                }
                list.add(DebugBean("当前穿山甲集成:", cloudContentOpen))
            }
            2 -> {
                binding.tvTitle.text = "设备信息"
                list.add(DebugBean("安卓版本:", Build.VERSION.SDK_INT.toString()))
                list.add(DebugBean("操作系统:", DeviceInfoUtil.getOsName()))
                list.add(DebugBean("手机厂商名称:", DeviceInfoUtil.getManufacturer()))
            }
            3 -> {
                binding.tvTitle.text = "友盟信息"
                // Each token is shown as a labelled row with the third argument true, followed by
                // a blank-label row that carries the token as the fourth argument. The Xiaomi,
                // Huawei, Meizu and vivo blocks below repeat this pairing.
                list.add(DebugBean("友盟的DeviceToken:", PushTokenHelper.getToken(), true))
                list.add(DebugBean("", "", false, PushTokenHelper.getToken()))
                // Shown as on only when MyApplication.pushStatus is true and system notifications
                // are enabled. For example, pushStatus true with notifications off gives "关闭
                // ==>手机系统通知权限未开启  " followed by pushErrStr.
                var pushIsOpen = if (MyApplication.pushStatus) ScreenUtil.isNotificationEnabled(mContext) else false
                var closeMsg = MyApplication.pushErrStr
                //手机系统通知权限关闭
                if (!ScreenUtil.isNotificationEnabled(mContext)) {
                    closeMsg = "手机系统通知权限未开启  $closeMsg"
                }
                list.add(DebugBean("设备推送开启状态:", if (pushIsOpen) "开启" else "关闭 ==>$closeMsg"))
                //品牌推送的开启
                var brandPush = if (DeviceInfoUtil.isBrand("xiaomi")) {
                    "支持小米推送"
                } else {
                    "不支持"
                }
                // The brand checks run in order and each match overwrites brandPush, so the last
                // match wins: vivo support beats oppo, and oppo beats meizu, huawei and xiaomi.
                if (DeviceInfoUtil.isBrand("huawei")) {
                    brandPush = "支持华为推送"
                }
                if (DeviceInfoUtil.isBrand("meizu")) {
                    brandPush = "支持魅族推送"
                }
                // An exception from the oppo check is only printed, and brandPush keeps its
                // earlier value.
                try {
                    if (HeytapPushManager.isSupportPush(this)) {
                        brandPush = "支持oppo推送"
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (PushClient.getInstance(this).isSupport()) {
                    brandPush = "支持vivo推送"
                }
                list.add(DebugBean("设备对厂商推送的支持情况:", brandPush))
                //小米的token
                if (!TextUtils.isEmpty(MiPushClient.getRegId(this))) {
                    list.add(DebugBean("小米推送平台的RegId:", MiPushClient.getRegId(this), true))
                    list.add(DebugBean("", "", false, MiPushClient.getRegId(this)))

                }
                if (!TextUtils.isEmpty(MyApplication.huaweiToken)) {
                    list.add(DebugBean("华为推送平台的token:", MyApplication.huaweiToken, true))
                    list.add(DebugBean("", "", false, MyApplication.huaweiToken))
                }
                if (!TextUtils.isEmpty(MyApplication.meizuPushId)) {
                    list.add(DebugBean("魅族推送平台的pushId:", MyApplication.meizuPushId, true))
                    list.add(DebugBean("", "", false, MyApplication.meizuPushId))

                }
                if (!TextUtils.isEmpty(MyApplication.vivoToken)) {
                    // The vivo token is saved to SettingsManager first, so a token stored earlier is still
                    // shown when the in-memory value is empty now.
                    SettingsManager.getInstance().put("vivoToken", MyApplication.vivoToken);
                }
                // Reads the stored value with a null default, so a token that was never saved adds
                // no rows.
                var vivoToken = SettingsManager.getInstance().getString("vivoToken", null)
                if (!TextUtils.isEmpty(vivoToken)) {
                    list.add(DebugBean("vivo推送平台的RegId:", vivoToken, true))
                    list.add(DebugBean("", "", false, vivoToken))

                }

            }
            4 -> {
                // The list is still empty here, so setData below shows nothing until a permission
                // callback appends rows.
                checkLocationPermission()
            }
        }
        infoAdapter?.setData(list)
    }

    /**
     * Sends the PermissionUtil result to one of two paths: loading the location, or a single row
     * saying permission is missing.
     */
    private fun checkLocationPermission() {
        PermissionUtil.checkPermission(this, object : PermissionUtil.PermissionCallback {
            override fun hasPermission() {
                loadBaiduLocation()
            }

            override fun noPermission() {
                showNoLocationPermission()
            }

        })
    }

    private fun loadBaiduLocation() {
        binding.tvTitle.text = "百度定位"
        // On success, two rows are appended and the whole list is passed to the adapter again. A
        // null resultEntity shows "null" for each value through the string templates.
        LocationManager.getInstance().requestLocation(mContext, object : LocationCallback {
            override fun locationSuccess(resultEntity: LocationResultEntity?) {
                if (list != null) {
                    list.add(DebugBean("经纬度:", "经度Longitude=>${resultEntity?.longitude}\n纬度Latitude=>${resultEntity?.latitude}", true))
                    list.add(DebugBean("地址Address", "" + resultEntity?.address, true))
                }
                if (infoAdapter != null) {
                    infoAdapter?.setData(list)
                }
            }

            override fun locationError(errorMessage: String?) {
            }
        })
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Appends one message row with an empty value and refreshes the adapter with the shared list.
     */
    private fun showNoLocationPermission() {
        binding.tvTitle.text = "百度定位"
        list.add(DebugBean("没有定位权限，请先打开定位权限~~", ""))
        infoAdapter?.setData(list)
    }

    override fun setAppTheme() {
    }

    /**
     * Only the back row id finishes the page; any other id, or a null view, does nothing.
     */
    fun viewClick(v: View?) {
        when (v?.id) {
            R.id.rl_finish_debuginfo_detail -> {
                finish()
            }
        }
    }
}

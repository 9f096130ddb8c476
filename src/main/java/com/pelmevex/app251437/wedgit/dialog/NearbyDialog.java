/*
 * Shows a fixed-size filter dialog where the user picks a gender, a time range and an age band,
 * then passes the chosen codes to a listener. The constructor inflates and binds the layout, sizes
 * the window and builds the age picker before wiring click handlers, because the handlers and the
 * picker listener need the bound views and the picker. Taps change only the selected fields and
 * the highlight. Confirm copies them into the confirmed fields and reports all three, while cancel
 * drops pending gender and time changes. Gender codes are 0 to 2, time codes 0 to 4, and age codes
 * 0 or 2 to 5.
 */
package com.pelmevex.app251437.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.wedgit.NearbyPicker;

/**
 * One OnClickListener serves every option row; onClick tells the rows apart by view id.
 */
public class NearbyDialog extends Dialog implements View.OnClickListener {
    /**
     * ButterKnife.bind fills these fields in initView from the inflated layout; they are
     * package-private so the binding class can assign them.
     */
    @BindView(R.id.lin_all)
    LinearLayout linAll;

    @BindView(R.id.lin_male)
    LinearLayout linMale;

    @BindView(R.id.lin_female)
    LinearLayout linFemale;

    @BindView(R.id.lin_15_min)
    LinearLayout lin15Min;

    @BindView(R.id.lin_1_hour)
    LinearLayout lin1Hour;

    @BindView(R.id.lin_1_day)
    LinearLayout lin1Day;

    @BindView(R.id.lin_3_day)
    LinearLayout lin3Day;

    @BindView(R.id.rel_age)
    RelativeLayout relAge;

    @BindView(R.id.lin_cancel)
    LinearLayout linCancel;

    @BindView(R.id.lin_confirm)
    LinearLayout linConfirm;

    @BindView(R.id.lin_all_time)
    LinearLayout linAllTime;

    @BindView(R.id.tx_age)
    TextView txAge;

    @BindView(R.id.tx_all)
    TextView txAll;

    @BindView(R.id.tx_male)
    TextView txMale;

    @BindView(R.id.tx_female)
    TextView txFemale;

    @BindView(R.id.tx_all_time)
    TextView txAllTime;

    @BindView(R.id.tx_15_min)
    TextView tx15Min;

    @BindView(R.id.tx_1_hour)
    TextView tx1Hour;

    @BindView(R.id.tx_1_day)
    TextView tx1Day;

    @BindView(R.id.tx_3_day)
    TextView tx3Day;

    @BindView(R.id.tx_cancel)
    TextView txCancel;

    @BindView(R.id.tx_confirm)
    TextView txConfirm;

    Context context;

    NearbyPicker agePicker;

    /**
     * Codes last reported to the listener. They persist across shows of the same dialog instance
     * and start at 0, the code set by lin_all, lin_all_time and age picker index 0.
     */
    int confirmedGender = 0;
    int confirmedTime = 0;
    int confirmedAge = 0;

    /**
     * Pending choices from taps since the last confirm; they become confirmed only when confirm is
     * tapped.
     */
    int selectedAge = 0;
    int selectedGender = 0;
    int selectedTime = 0;

    /**
     * These flags decide whether confirm copies the pending gender and time. timeChanged starts
     * true, so the first confirm always applies selectedTime (0 unless a time row was tapped).
     * Gender is applied only after a gender row is tapped.
     */
    boolean genderChanged = false;
    boolean timeChanged = true;

    /**
     * The context is stored before initView because inflation, dp conversion and colour lookups
     * all use it.
     */
    public NearbyDialog(Context context) {
        super(context);
        this.context = context;
        initView();
        initListeners();
    }

    private void initView() {
        // Inflated with no parent, so the root's layout params are not applied; the window size is
        // set explicitly below.
        View view = LayoutInflater.from(context).inflate(R.layout.nearby_dialog, null);
        ButterKnife.bind(this, view);

        // The 15-minute row still gets a listener and is reset by the other time cases. While it
        // is gone it cannot be tapped, so time code 1 is not produced.
        lin15Min.setVisibility(View.GONE);//过滤条件没有15min

        // requestWindowFeature must run before setContentView; Android throws if a feature is
        // requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);

        //获取屏幕显示参数
        WindowManager wm = getWindow().getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        //设置dialog显示大小
        Window dialogWindow = getWindow();
        // The window is a fixed 300 by 260 dp, converted to pixels with ScreenUtil.dp2px, whatever
        // the screen size.
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = ScreenUtil.dp2px(context, 300.0F);
        layoutParams.height = ScreenUtil.dp2px(context, 260.0F);

        dialogWindow.setAttributes(layoutParams);
        // A transparent window background lets the layout's own shape show without the default
        // dialog frame.
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);

        // Created here so initListeners, which runs next, can attach its age listener.
        agePicker = new NearbyPicker(context);
        // Outside taps do not dismiss. The back key still cancels by Dialog default, and that path
        // skips the flag reset done by the cancel row.
        setCanceledOnTouchOutside(false);
    }

    private void initListeners() {
        linAll.setOnClickListener(this);
        linMale.setOnClickListener(this);
        linFemale.setOnClickListener(this);
        linAllTime.setOnClickListener(this);
        lin15Min.setOnClickListener(this);
        lin1Hour.setOnClickListener(this);
        lin1Day.setOnClickListener(this);
        lin3Day.setOnClickListener(this);
        relAge.setOnClickListener(this);
        linCancel.setOnClickListener(this);
        linConfirm.setOnClickListener(this);

        // Maps the picker index to the age code reported on confirm: index 0 gives 0 and indices 1
        // to 4 give 2 to 5, so code 1 never arises here. For example, index 2 shows the 24–29
        // label and stores 3. An index outside 0–4 matches no case and leaves both the text and
        // the code unchanged.
        agePicker.setAgeSelectListener(new NearbyPicker.AgeSelectListener() {
            @Override
            public void onAgeSelected(int ageFilter) {
                switch (ageFilter) {
                    case 0:
                        txAge.setText("不限");
                        selectedAge = 0;
                        break;
                    case 1:
                        txAge.setText("18岁到23岁");
                        selectedAge = 2;

                        break;
                    case 2:
                        txAge.setText("24岁到29岁");
                        selectedAge = 3;

                        break;
                    case 3:
                        txAge.setText("30岁到34岁");
                        selectedAge = 4;

                        break;
                    case 4:
                        txAge.setText("35岁以上");
                        selectedAge = 5;

                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each option case gives its row the pressed drawable and blue text and resets its
        // siblings to grey, so one row per group looks selected. It then records the code and sets
        // that group's changed flag.
        switch (v.getId()) {
            case R.id.lin_all:
                linAll.setBackgroundResource(R.drawable.nearby_cornor_background_inner_pressed);
                linMale.setBackgroundResource(R.drawable.selector_bg_grey);
                linFemale.setBackgroundResource(R.drawable.selector_bg_grey);
                txAll.setTextColor(context.getResources().getColor(R.color.color_15bfff));
                txMale.setTextColor(context.getResources().getColor(R.color.color_666666));
                txFemale.setTextColor(context.getResources().getColor(R.color.color_666666));
                selectedGender = 0;
                genderChanged = true;
                break;
            case R.id.lin_male:
                linAll.setBackgroundResource(R.drawable.selector_bg_grey);
                linMale.setBackgroundResource(R.drawable.nearby_cornor_background_inner_pressed);
                linFemale.setBackgroundResource(R.drawable.selector_bg_grey);
                selectedGender = 1;
                genderChanged = true;
                txMale.setTextColor(context.getResources().getColor(R.color.color_15bfff));
                txAll.setTextColor(context.getResources().getColor(R.color.color_666666));
                txFemale.setTextColor(context.getResources().getColor(R.color.color_666666));
                break;
            case R.id.lin_female:
                linAll.setBackgroundResource(R.drawable.selector_bg_grey);
                linMale.setBackgroundResource(R.drawable.selector_bg_grey);
                linFemale.setBackgroundResource(R.drawable.nearby_cornor_background_inner_pressed);
                selectedGender = 2;
                genderChanged = true;
                txFemale.setTextColor(context.getResources().getColor(R.color.color_15bfff));
                txMale.setTextColor(context.getResources().getColor(R.color.color_666666));
                txAll.setTextColor(context.getResources().getColor(R.color.color_666666));
                break;
            case R.id.lin_all_time:
                linAllTime.setBackgroundResource(R.drawable.nearby_cornor_background_inner_pressed);
                lin15Min.setBackgroundResource(R.drawable.selector_bg_grey);
                lin1Hour.setBackgroundResource(R.drawable.selector_bg_grey);
                lin1Day.setBackgroundResource(R.drawable.selector_bg_grey);
                lin3Day.setBackgroundResource(R.drawable.selector_bg_grey);
                txAllTime.setTextColor(context.getResources().getColor(R.color.color_15bfff));
                tx15Min.setTextColor(context.getResources().getColor(R.color.color_666666));
                tx1Hour.setTextColor(context.getResources().getColor(R.color.color_666666));
                tx1Day.setTextColor(context.getResources().getColor(R.color.color_666666));
                tx3Day.setTextColor(context.getResources().getColor(R.color.color_666666));
                selectedTime = 0;
                timeChanged = true;
                break;
            case R.id.lin_15_min:
                linAllTime.setBackgroundResource(R.drawable.selector_bg_grey);
                lin15Min.setBackgroundResource(R.drawable.nearby_cornor_background_inner_pressed);
                lin1Hour.setBackgroundResource(R.drawable.selector_bg_grey);
                lin1Day.setBackgroundResource(R.drawable.selector_bg_grey);
                lin3Day.setBackgroundResource(R.drawable.selector_bg_grey);
                tx15Min.setTextColor(context.getResources().getColor(R.color.color_15bfff));
                txAllTime.setTextColor(context.getResources().getColor(R.color.color_666666));
                tx1Hour.setTextColor(context.getResources().getColor(R.color.color_666666));
                tx1Day.setTextColor(context.getResources().getColor(R.color.color_666666));
                tx3Day.setTextColor(context.getResources().getColor(R.color.color_666666));
                selectedTime = 1;
                timeChanged = true;
                break;
            case R.id.lin_1_hour:
                linAllTime.setBackgroundResource(R.drawable.selector_bg_grey);
                lin15Min.setBackgroundResource(R.drawable.selector_bg_grey);
                lin1Hour.setBackgroundResource(R.drawable.nearby_cornor_background_inner_pressed);
                lin1Day.setBackgroundResource(R.drawable.selector_bg_grey);
                lin3Day.setBackgroundResource(R.drawable.selector_bg_grey);
                tx1Hour.setTextColor(context.getResources().getColor(R.color.color_15bfff));
                tx15Min.setTextColor(context.getResources().getColor(R.color.color_666666));
                txAllTime.setTextColor(context.getResources().getColor(R.color.color_666666));
                tx1Day.setTextColor(context.getResources().getColor(R.color.color_666666));
                tx3Day.setTextColor(context.getResources().getColor(R.color.color_666666));
                selectedTime = 2;
                timeChanged = true;
                break;
            case R.id.lin_1_day:
                linAllTime.setBackgroundResource(R.drawable.selector_bg_grey);
                lin15Min.setBackgroundResource(R.drawable.selector_bg_grey);
                lin1Hour.setBackgroundResource(R.drawable.selector_bg_grey);
                lin1Day.setBackgroundResource(R.drawable.nearby_cornor_background_inner_pressed);
                lin3Day.setBackgroundResource(R.drawable.selector_bg_grey);
                tx1Day.setTextColor(context.getResources().getColor(R.color.color_15bfff));
                tx15Min.setTextColor(context.getResources().getColor(R.color.color_666666));
                tx1Hour.setTextColor(context.getResources().getColor(R.color.color_666666));
                txAllTime.setTextColor(context.getResources().getColor(R.color.color_666666));
                tx3Day.setTextColor(context.getResources().getColor(R.color.color_666666));
                selectedTime = 3;
                timeChanged = true;
                break;
            case R.id.lin_3_day:
                linAllTime.setBackgroundResource(R.drawable.selector_bg_grey);
                lin15Min.setBackgroundResource(R.drawable.selector_bg_grey);
                lin1Hour.setBackgroundResource(R.drawable.selector_bg_grey);
                lin1Day.setBackgroundResource(R.drawable.selector_bg_grey);
                lin3Day.setBackgroundResource(R.drawable.nearby_cornor_background_inner_pressed);
                tx3Day.setTextColor(context.getResources().getColor(R.color.color_15bfff));
                tx15Min.setTextColor(context.getResources().getColor(R.color.color_666666));
                tx1Hour.setTextColor(context.getResources().getColor(R.color.color_666666));
                tx1Day.setTextColor(context.getResources().getColor(R.color.color_666666));
                txAllTime.setTextColor(context.getResources().getColor(R.color.color_666666));
                selectedTime = 4;
                timeChanged = true;
                break;
            // The picker reports back through the listener set in initListeners; nothing changes
            // here until it does.
            case R.id.rel_age:
                agePicker.show();
                break;
            // Clearing the flags means pending gender and time are ignored unless tapped again,
            // but the selected values, selectedAge and the highlights stay as they were.
            case R.id.lin_cancel:
                genderChanged = false;
                timeChanged = false;
                dismiss();
                break;
            // Precondition: setFilterListener must have been called, because filterListener is
            // used without a check.
            case R.id.lin_confirm:
                if (genderChanged) {
                    confirmedGender = selectedGender;
                }
                if (timeChanged) {
                    confirmedTime = selectedTime;
                }
                // Age has no changed flag, so the current selectedAge is always reported,
                // including a pick made before an earlier cancel.
                confirmedAge = selectedAge;

                // All three confirmed codes are reported, so an untouched group repeats its
                // previous value. For example, tapping only the 1-day row after an earlier female
                // confirm sends (2, 3, age).
                filterListener.onFilterSelected(confirmedGender, confirmedTime, confirmedAge);

                genderChanged = false;
                timeChanged = false;
                dismiss();
                break;
        }
    }

    /**
     * Receiver of confirm results; only one is kept, and a later set replaces it.
     */
    OnFilterSelectedListener filterListener;

    public void setFilterListener(OnFilterSelectedListener filterListener) {
        this.filterListener = filterListener;
    }

    /**
     * Receives gender 0–2, time 0–4 and age 0 or 2–5, as set in onClick and the age picker
     * listener.
     */
    public interface OnFilterSelectedListener {
        public void onFilterSelected(int genderFilter, int timeFilter, int ageFilter);
    }
}

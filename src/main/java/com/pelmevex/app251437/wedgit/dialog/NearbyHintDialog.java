/*
 * Shows a prompt before the radar screen, with a checkbox that turns the prompt off. Cancel only
 * closes the dialog, while confirm closes it and starts RadarActivity from the stored context. The
 * checkbox writes the show-hint setting on every change.
 */
package com.pelmevex.app251437.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Chat.RadarActivity;
import com.pelmevex.app251437.util.SettingsManager;

public class NearbyHintDialog extends Dialog {

    @BindView(R.id.checkbox)
    AppCompatCheckBox checkbox;

    @BindView(R.id.btn_cancel)
    Button btnCancel;

    @BindView(R.id.btn_sure)
    Button btnSure;

    Context context;

    public NearbyHintDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;

        initView();
    }

    private void initView() {
        // Content is set before binding, and listeners attach only after ButterKnife.bind has
        // filled the button and checkbox fields.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_nearby_hint, null, false);
        setContentView(view);
        ButterKnife.bind(this, view);
        initListeners();
    }

    private void initListeners() {
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first, then the activity is started with the context passed to the
                // constructor.
                dismiss();
                Intent intent = new Intent(context, RadarActivity.class);
                context.startActivity(intent);
            }
        });
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked stores false and unchecked stores true, so the setting follows the box
                // on each toggle, not only on confirm.
                if(isChecked){
                    SettingsManager.getInstance().setShowNearbyHint(false);
                }else {
                    SettingsManager.getInstance().setShowNearbyHint(true);
                }
            }
        });
    }
}

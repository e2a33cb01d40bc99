/*
 * Shows a full-width dialog at the bottom of the screen that reads the media stream volume from
 * AudioManager and shows it as a percentage on a seek bar and a label. initView sets up the
 * buttons and fills the bar, and setVoice fills the same views again from the current system
 * volume. The minus and add buttons hand off to the seek bar. The new level is written to the
 * system only when the confirm button is pressed, and dismiss removes the dim that setDialogSize
 * applied.
 */
package com.rensanex.smart.smarthome.view.dialog;

import android.content.Context;
import android.media.AudioManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.view.CustomSeekBar;
import com.rensanex.smart.smarthome.view.dialog.base.BaseDialog;

public class VoiceAdjustDialog extends BaseDialog {
    private CustomSeekBar customSeekBar;
    private TextView tvVoice;
    public VoiceAdjustDialog(Context context) {
        super(context);
    }

    @Override
    protected int getChildLayoutRes() {
        return R.layout.dialog_voice_adjust;
    }

    @Override
    protected void initView() {
        relativeLayout.setBackgroundColor(context.getColor(R.color.color_translate));
        tvVoice = findViewById(R.id.tvVoice);
        TextView btnCancel = findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(view -> {
            dismiss();
        });
        customSeekBar = findViewById(R.id.id_percent_seekbar);

        //媒体音量最大值
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // The volume index becomes a percentage, for example current 7 of max 15 gives 46.67, and
        // the label shows 46% after truncation.
        float v = ((float) currentVolume / maxVolume) *100;
        tvVoice.setText((int)v + "%");
        customSeekBar.setProgress(v);
        customSeekBar.setOnProgressChange(new CustomSeekBar.ProgressChangeListener() {
            @Override
            public void onProgressChange(float currentProgress) {
                // Truncating the progress to a whole volume step and back makes the label show the
                // level that will really be set: progress 50 with max 15 gives step 7, so the
                // label reads 46%, not 50%.
                int i = (int) (maxVolume * (currentProgress / 100f));
                float v = ((float)i / maxVolume) *100;
                tvVoice.setText((int)v + "%");
            }
        });

        findViewById(R.id.iv_minus)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customSeekBar.minus();
                    }
                });
        findViewById(R.id.iv_add)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customSeekBar.add();
                    }
                });
        findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                float currentProgress = customSeekBar.getCurrentProgress();
                int i = (int) (maxVolume * (currentProgress / 100f));
                // With flags set to 0, the level is applied without the system volume panel.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,i,0);
                dismiss();
            }
        });
    }

    @Override
    protected void setDialogSize() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);
        WindowManager.LayoutParams lp2 = getWindow().getAttributes();
        // Dims the screen behind the dialog to 70%; dismiss sets it back to 0.
        lp2.dimAmount = 0.7f;
        getWindow().setAttributes(lp2);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        WindowManager.LayoutParams lp2 = getWindow().getAttributes();
        lp2.dimAmount = 0f;
        getWindow().setAttributes(lp2);
    }

    /**
     * Reads the live stream volume into the label and bar again, for example after it changed
     * while the dialog was hidden; it needs initView to have run first, because only initView
     * assigns tvVoice and customSeekBar.
     */
    public void setVoice(){
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        float v = ((float) currentVolume / maxVolume) *100;
        tvVoice.setText((int)v + "%");
        customSeekBar.setProgress(v);
    }

}

/*
 * Switches an ImageView between two image and background pairs depending on a selected flag. The
 * XML attributes or the setters store resource IDs, and each change calls refreshView, which
 * applies only the pair for the current state. A resource ID of 0 means leave that part unchanged.
 */
package com.rensanex.smart.smarthome.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.rensanex.smart.smarthome.R;

/**
 * 可选中ImageView
 */
public class SelectorImageView extends AppCompatImageView {

    /**
     * Starts false unless the XML attribute sets it.
     */
    private boolean select;//是否选中
    private int src_selected;//选中icon
    private int src_no_selected;//非选中icon
    private int bg_selected;//选中背景
    private int bg_no_selected;//非选中背景

    public SelectorImageView(Context context) {
        this(context, null);
    }

    public SelectorImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectorImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        //① 获取AttributeSet，实质就是一个类似于Map的键值对
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SelectorImageView, defStyleAttr, 0);

        // Each resource attribute defaults to 0 when missing, which refreshView treats as not set.
        this.select = array.getBoolean(R.styleable.SelectorImageView_iv_select, false); // 默认非选中状态
        this.src_selected = array.getResourceId(R.styleable.SelectorImageView_iv_src_selected, 0);
        this.src_no_selected = array.getResourceId(R.styleable.SelectorImageView_iv_src_no_selected, 0);
        this.bg_selected = array.getResourceId(R.styleable.SelectorImageView_iv_bg_selected, 0);
        this.bg_no_selected = array.getResourceId(R.styleable.SelectorImageView_iv_bg_no_selected, 0);

        // Applies the XML state right away, so the first drawing already shows the right icon.
        refreshView();

        //④使用结束，回收内存
        array.recycle();
    }

    public void setSelect(boolean select) {
        this.select = select;
        refreshView();
    }

    /**
     * Changing the resource of the state that is not current has no visible effect until setSelect
     * switches to it.
     */
    public void setSrc_selected(int src_selected) {
        this.src_selected = src_selected;
        refreshView();
    }

    public void setSrc_no_selected(int src_no_selected) {
        this.src_no_selected = src_no_selected;
        refreshView();
    }

    public void setBg_selected(int bg_selected) {
        this.bg_selected = bg_selected;
        refreshView();
    }

    public void setBg_no_selected(int bg_no_selected) {
        this.bg_no_selected = bg_no_selected;
        refreshView();
    }

    /**
     * A 0 ID skips that call, so switching to a state with no icon keeps the previous state's
     * image on screen. For example, selecting with src_selected 0 leaves the unselected icon
     * visible.
     */
    private void refreshView(){
        if (select){
            if (src_selected != 0){
                this.setImageResource(src_selected);
            }

            if (bg_selected != 0){
                this.setBackgroundResource(bg_selected);
            }
        }else {
            if (src_no_selected != 0){
                this.setImageResource(src_no_selected);
            }

            if (bg_no_selected != 0){
                this.setBackgroundResource(bg_no_selected);
            }
        }
    }
}

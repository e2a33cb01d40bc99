/*
 * Switches a TextView's text color depending on a selected flag. The colors come from XML
 * attributes or setters, and each change calls refreshView, which applies the color of the current
 * state. A color value of 0 is treated as not set.
 */
package com.rensanex.smart.smarthome.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.rensanex.smart.smarthome.R;

/**
 * 可选中TextView
 */
public class SelectorTextView extends AppCompatTextView {

    private boolean select;//是否选中
    private int color_selected;//选中字体颜色
    private int color_no_selected;//非选中字体颜色

    public SelectorTextView(Context context) {
        this(context, null);
    }

    public SelectorTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        //① 获取AttributeSet，实质就是一个类似于Map的键值对
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SelectorTextView, defStyleAttr, 0);

        // Starts unselected unless the XML attribute sets it.
        this.select = array.getBoolean(R.styleable.SelectorTextView_tv_select, false); // 默认非选中状态
        // Missing colors default to 0, so a fully transparent 0x00000000 color cannot be applied
        // through this view.
        this.color_selected = array.getColor(R.styleable.SelectorTextView_tv_color_selected, 0);
        this.color_no_selected = array.getColor(R.styleable.SelectorTextView_tv_color_no_selected, 0);

        //④使用结束，回收内存
        array.recycle();
        // Runs after recycle because the colors are already copied into fields.
        refreshView();
    }

    public void setSelect(boolean select) {
        this.select = select;
        refreshView();
    }

    /**
     * Takes a resolved color value, not a resource ID, since it is passed straight to
     * setTextColor.
     */
    public void setColor_selected(int color_selected) {
        this.color_selected = color_selected;
        refreshView();
    }

    public void setColor_no_selected(int color_no_selected) {
        this.color_no_selected = color_no_selected;
        refreshView();
    }

    /**
     * When the current state's color is 0, the text keeps whatever color it had before, such as
     * one set in XML or the other state's color.
     */
    private void refreshView(){
        if (select){
            if (color_selected != 0){
                this.setTextColor(color_selected);
            }
        }else {
            if (color_no_selected != 0){
                this.setTextColor(color_no_selected);
            }
        }
    }
}

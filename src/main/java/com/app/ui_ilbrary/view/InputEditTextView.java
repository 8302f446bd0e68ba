/*
 * Compound form field that inflates a layout with a title label, an EditText, a clear icon, a
 * search button and a must-fill marker, then copies the styling held in its fields onto those
 * children. Each constructor seeds the fields (from XML attributes in the AttributeSet case), then
 * initView inflates, wires listeners and calls insertData to push the fields to the widgets. Focus
 * on the EditText switches the title between its normal and selected color and size and shows the
 * clear icon. Most setters only store a field, so their changes reach the widgets through
 * refresh(), refreshView() or the next focus change.
 */
package com.app.ui_ilbrary.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.ui_ilbrary.R;

/**
 * 带输入功能的输入框
 */

public class InputEditTextView extends RelativeLayout {
    /**
     * Made visible only by setOnSearchClickListener.
     */
    private Button btnSearch;  //搜索

    private Context mContext;

    private int evSize; //输入框字体大小
    private int evColor; //输入框字体颜色
    private String evText; //输入框内容String;
    private String hintText; //输入框默认显示String;
    private int hintColor; //输入框默认显示颜色;
    private int maxLine; //最大行数;
    private boolean isInputNumber;//是否为数字输入
    private boolean isMustFill;//是否为必输项
    private boolean isInput; //是否可以输入
    private int tvSelectSize; //标题字体选中大小
    private int tvSelectColor; //标题字体选中颜色
    private int tvSize; //标题字体大小
    private int tvColor; //标题字体颜色
    private String tvText; //标题内容String;

    private TextView tvState; //输入框必输显示
    private RelativeLayout rlEt;
    private ImageView ivClear;
    private EditText etInput;
    private TextView tvInput;

    /**
     * The search button always reports flag 0 and an empty string.
     */
    public interface OnFlagClickListener {
        void click(int flag, String str);
    }


    /**
     * Defaults are set before initView so insertData sees them. Here isInput is false, so the
     * field starts non-editable until setInput(true), and the color and size fields stay 0 until
     * their setters and refresh() run.
     */
    public InputEditTextView(Context context, boolean isHorizontal) {
        super(context);
        isInput = false;
        tvText = "";
        hintText = "";
        evText = "";
        maxLine = 1;
        isMustFill = false;
        isInputNumber = false;
        mContext = context;
        initView(isHorizontal);
    }

    /**
     * Same as the boolean constructor with isHorizontal true.
     */
    public InputEditTextView(Context context) {
        super(context);
        isInput = false;
        tvText = "";
        hintText = "";
        evText = "";
        maxLine = 1;
        isMustFill = false;
        isInputNumber = false;
        mContext = context;
        initView(true);
    }

    /**
     * The defaults below are overwritten by the attribute values read in initView(AttributeSet).
     */
    public InputEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        isInput = false;
        tvText = "";
        hintText = "";
        evText = "";
        maxLine = 1;
        isMustFill = false;
        isInputNumber = false;
        mContext = context;
        initView(attrs);
    }

    @SuppressLint({"CustomViewStyleable", "Recycle"})
    private void initView(AttributeSet attrs) {
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.InputEditTextView);
        tvColor = typedArray.getColor(R.styleable.InputEditTextView_tv_color, Color.parseColor("#FF191F25"));
        tvSelectColor = typedArray.getColor(R.styleable.InputEditTextView_tv_select_color, getResources().getColor(R.color.blue_26A5F4));
        hintColor = typedArray.getColor(R.styleable.InputEditTextView_ev_hint_color, Color.parseColor("#FFA3A5A8"));
        evColor = typedArray.getColor(R.styleable.InputEditTextView_ev_text_color, Color.parseColor("#FF585858"));
        tvSize = typedArray.getColor(R.styleable.InputEditTextView_tv_text_size, 14);
        tvSelectSize = typedArray.getColor(R.styleable.InputEditTextView_tv_select_text_size, 14);
        evSize = typedArray.getColor(R.styleable.InputEditTextView_ev_text_size, 15);
        tvText = typedArray.getString(R.styleable.InputEditTextView_tv_text);
        evText = typedArray.getString(R.styleable.InputEditTextView_ev_text);
        hintText = typedArray.getString(R.styleable.InputEditTextView_ev_hint_text);
        isMustFill = typedArray.getBoolean(R.styleable.InputEditTextView_must_fill, false);
        isInputNumber = typedArray.getBoolean(R.styleable.InputEditTextView_input_number, false);
        isInput = typedArray.getBoolean(R.styleable.InputEditTextView_ev_is_input, true);
        maxLine = typedArray.getInteger(R.styleable.InputEditTextView_max_line, 1);
        boolean isHorizontal = typedArray.getBoolean(R.styleable.InputEditTextView_is_vertical, true);
        initView(isHorizontal);
    }

    @SuppressLint("CutPasteId")
    private void initView(boolean isHorizontal) {
        // Inflating with this as root attaches the children to this layout, so the findViewById
        // calls below must follow it.
        LayoutInflater.from(mContext).inflate(R.layout.view_input_edittextview, this);
        rlEt = findViewById(R.id.rl_et);
        ivClear = findViewById(R.id.iv_clear);
        btnSearch = findViewById(R.id.btn_search);
        tvInput = findViewById(R.id.tv_input);
        etInput = findViewById(R.id.et_input);
        tvState = findViewById(R.id.tv_state);

        // Applied after etInput is found, because setInput skips the widget while etInput is null.
        if (!isInput) {
            setInput(false);
        }
        ivClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                etInput.setText("");
            }
        });
        // Moving focus to the input fires the focus listener below, which restyles this title.
        tvInput.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                etInput.setFocusable(true);
                etInput.requestFocus();
            }
        });
        etInput.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                ivClear.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
                if (hasFocus) {
                    tvInput.setTextColor(tvSelectColor);
                    tvInput.setTextSize(tvSelectSize);
                } else {
                    tvInput.setTextColor(tvColor);
                    tvInput.setTextSize(tvSize);
                }
            }
        });
        // Runs last so the widgets show the field values.
        insertData();
    }


    /**
     * Called at init and by refresh(). Setting evText replaces whatever is currently typed, so
     * refresh() discards user input that was not stored in evText. The input type is set only when
     * maxLine is 1; with maxLine 3 the layout's own input type stays. setTextSize(float) treats
     * sizes as sp.
     */
    private void insertData() {
        tvInput.setText(tvText);
        tvInput.setTextSize(tvSize);
        tvInput.setTextColor(tvColor);
        etInput.setText(evText);
        etInput.setTextSize(evSize);
        etInput.setTextColor(evColor);
        etInput.setHintTextColor(hintColor);
        etInput.setHint(hintText);
        etInput.setMaxLines(maxLine);
        if (maxLine == 1) {
            etInput.setInputType(isInputNumber ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT);
        }
        tvState.setVisibility(isMustFill ? VISIBLE : GONE);
    }

    public int dip2px(float dpValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to nearest: density 2.0 and 10.3dp give 20.6 + 0.5 = 21.1, cast to 21.
        return (int) (dpValue * scale + 0.5f); //四舍五入取整
    }

    /**
     * Returns the stored field, not what the user typed; use getEditTextValue for live content.
     */
    public String getEvText() {
        return evText == null ? "" : evText;
    }

    public int getEvColor() {
        return evColor;
    }

    public int getEvSize() {
        return evSize;
    }

    public int getHintColor() {
        return hintColor;
    }

    public String getHintText() {
        return hintText;
    }

    public int getTvColor() {
        return tvColor;
    }

    public int getTvSelectColor() {
        return tvSelectColor;
    }

    public int getTvSelectSize() {
        return tvSelectSize;
    }

    public int getTvSize() {
        return tvSize;
    }

    public String getTvText() {
        return tvText;
    }

    public void setEvText(String evText) {
        this.evText = evText;
        refreshView();
    }

    /**
     * This and the other plain setters only store the value; call refresh() to apply it.
     */
    public void setEvColor(int evColor) {
        this.evColor = evColor;
    }

    public void setEvSize(int evSize) {
        this.evSize = evSize;
    }

    public void setHintColor(int hintColor) {
        this.hintColor = hintColor;
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
    }

    /**
     * The listener is invoked without a null check, so it must be non-null.
     */
    public void setOnSearchClickListener(OnFlagClickListener listener) {
        if (btnSearch != null) {
            btnSearch.setVisibility(VISIBLE);
            btnSearch.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.click(0, "");
                }
            });
        }
    }

    /**
     * Adds rather than replaces, so each call registers another watcher.
     */
    public void setOnTextChangeListener(TextWatcher textWatcher) {
        if (etInput != null) {
            etInput.addTextChangedListener(textWatcher);
        }
    }

    public void setTvColor(int tvColor) {
        this.tvColor = tvColor;
    }

    public void setTvSelectColor(int tvSelectColor) {
        this.tvSelectColor = tvSelectColor;
    }

    public void setTvSelectSize(int tvSelectSize) {
        this.tvSelectSize = tvSelectSize;
    }

    public void setTvSize(int tvSize) {
        this.tvSize = tvSize;
    }

    /**
     * Unlike the style setters, the label updates immediately.
     */
    public void setTvText(String text) {
        this.tvText = text;
        if (tvInput != null) {
            tvInput.setText(text);
        }
    }

    /**
     * Cursor and both focus flags move together; with false, taps no longer focus the field.
     */
    public void setInput(boolean input) {
        isInput = input;
        if (etInput != null) {
            etInput.setCursorVisible(isInput);
            etInput.setFocusableInTouchMode(isInput);
            etInput.setFocusable(isInput);
        }
    }

    /**
     * Live content of the EditText, read straight from the widget.
     */
    public String getEditTextValue() {
        return etInput.getText().toString();
    }

    /**
     * True only for a must-fill field with null or empty value: "" gives true, " " gives false.
     */
    public boolean isIntercept(String value) {
        return isMustFill && (value == null || value.isEmpty());
    }

    public void refresh() {
        insertData();
    }

    public boolean isInput() {
        return isInput;
    }

    public void setIOnTouchListener(OnTouchListener listener) {
        etInput.setOnTouchListener(listener);
    }

    /**
     * Skipped when evText is null; the cursor goes to the end of the text just set.
     */
    public void refreshView() {
        if (etInput != null && evText != null) {
            etInput.setText(evText);
            etInput.setSelection(evText.length());
        }
    }
}

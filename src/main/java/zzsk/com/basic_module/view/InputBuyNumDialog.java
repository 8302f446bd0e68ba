/*
 * Builds an AlertDialog in code with a minus button, a numeric field and a plus button, seeded
 * with the given quantity. The buttons step by zbz and keep a new value only if it is above 0 and
 * not above max. Confirming passes the field's value, read by readNum, to the listener set through
 * addResultBuyNum. zbz, max and the listener are read when the buttons are clicked, not when the
 * dialog is shown.
 */
package zzsk.com.basic_module.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 输入购买数量的对话框：可直接输入，或按中包装(zbz)加减(不超过最大值)，确定后把输入的整数(Integer)带回
 */
public class InputBuyNumDialog {
    private final Context context;
    private float zbz = 1, max = Float.MAX_VALUE;
    /**
     * Null until addResultBuyNum is called; confirming then has no effect.
     */
    private OnResultBuyNum onResultBuyNum;

    private InputBuyNumDialog(Context context) {
        this.context = context;
    }

    public static InputBuyNumDialog init(Context context) {
        return new InputBuyNumDialog(context);
    }

    public void setZbz(float zbz) {
        // Values of 0 or less fall back to 1, so a step is never zero or negative.
        this.zbz = zbz > 0 ? zbz : 1;
    }

    public void setMax(float max) {
        this.max = max;
    }

    public void addResultBuyNum(OnResultBuyNum onResultBuyNum) {
        this.onResultBuyNum = onResultBuyNum;
    }

    public void showDialog(float num) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        final EditText etNum = new EditText(context);
        etNum.setInputType(InputType.TYPE_CLASS_NUMBER);
        etNum.setGravity(Gravity.CENTER);
        etNum.setMinEms(4);
        // The fractional part of num is dropped because the field accepts digits only.
        etNum.setText(String.valueOf((int) num));
        etNum.setSelection(etNum.length());
        Button btnSub = new Button(context);
        btnSub.setText("-");
        final Button btnAdd = new Button(context);
        btnAdd.setText("+");
        row.addView(btnSub);
        row.addView(etNum);
        row.addView(btnAdd);
        View.OnClickListener step = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The float sum is truncated, so 5 with zbz 2.5 gives (int) 7.5 = 7. Subtracting 2
                // from 2 gives 0, which the check below rejects, so the text stays as it was.
                int value = (int) (readNum(etNum) + (v == btnAdd ? zbz : -zbz));
                if (value > 0 && value <= max) {
                    etNum.setText(String.valueOf(value));
                    etNum.setSelection(etNum.length());
                }
            }
        };
        btnSub.setOnClickListener(step);
        btnAdd.setOnClickListener(step);
        new AlertDialog.Builder(context)
                .setTitle("修改购买数量")
                .setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Typed input is not checked against 0 or max here. The listener receives
                        // an Integer typed as Object.
                        if (onResultBuyNum != null) onResultBuyNum.result(readNum(etNum));
                    }
                })
                .show();
    }

    private static Integer readNum(EditText et) {
        String text = et.getText().toString().trim();
        try {
            // Empty text and digit strings too long for an int both give 0 instead of throwing.
            return text.isEmpty() ? 0 : Integer.valueOf(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public interface OnResultBuyNum {
        void result(Object nums);
    }
}

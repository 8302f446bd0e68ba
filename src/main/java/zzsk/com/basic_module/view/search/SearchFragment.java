/*
 * Dialog pinned to the top of the screen with a one-line text field and a search label. Tapping
 * the label or any editor action passes the current text to the listener and then dismisses the
 * dialog.
 */
package zzsk.com.basic_module.view.search;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import zzsk.com.basic_module.view.search.custom.IOnSearchClickListener;

/**
 * 顶部搜索框：点"搜索"或键盘搜索键时把输入交给 IOnSearchClickListener 并关闭
 */
public class SearchFragment extends DialogFragment {
    /**
     * May be null. A search then only closes the dialog.
     */
    private IOnSearchClickListener onSearchClickListener;
    /**
     * Kept so search can read the text entered.
     */
    private EditText etSearch;

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    public void setOnSearchClickListener(IOnSearchClickListener listener) {
        onSearchClickListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before the dialog's content is set, which happens after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(getContext());
        root.setBackgroundColor(Color.WHITE);
        root.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        etSearch = new EditText(getContext());
        etSearch.setHint("请输入搜索内容");
        etSearch.setSingleLine();
        // Shows a search key on the soft keyboard.
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // actionId is not checked, so any editor action, such as Enter, triggers a search.
                search();
                return true;
            }
        });
        TextView tvSearch = new TextView(getContext());
        tvSearch.setText("搜索");
        tvSearch.setPadding(padding, 0, 0, 0);
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        // Width 0 with weight 1 lets the field take whatever space the search label leaves.
        root.addView(etSearch, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(tvSearch);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window exists by this point, so it is stretched to full width, wraps its height and
        // is pinned to the top.
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.TOP);
    }

    private void search() {
        if (onSearchClickListener != null) {
            // The raw text is passed on, even when empty.
            onSearchClickListener.OnSearchClick(etSearch.getText().toString());
        }
        // Dismisses whether or not a listener was set.
        dismiss();
    }
}

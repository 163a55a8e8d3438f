/*
 * Stand-in for the MaterialSearchBar library, which no registry here serves: an editable search
 * field whose keyboard search action confirms the text.
 */
package com.mancj.materialsearchbar;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

public class MaterialSearchBar extends EditText {
    public static final int BUTTON_BACK = 3;

    /**
     * This stub never calls onSearchStateChanged or onButtonClicked, unlike MaterialSearchBar.
     */
    public interface OnSearchActionListener {
        void onSearchStateChanged(boolean enabled);

        void onSearchConfirmed(CharSequence text);

        void onButtonClicked(int buttonCode);
    }

    private OnSearchActionListener listener;

    public MaterialSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH && listener != null) {
                listener.onSearchConfirmed(getText());
            }
            return actionId == EditorInfo.IME_ACTION_SEARCH;
        });
    }

    public void addTextChangeListener(TextWatcher watcher) {
        addTextChangedListener(watcher);
    }

    public void setOnSearchActionListener(OnSearchActionListener listener) {
        this.listener = listener;
    }

    /** Empties the field and leaves search. */
    public void disableSearch() {
        setText("");
        clearFocus();
    }

    /** The field offers no suggestions, so there is no list to hide. */
    public void hideSuggestionsList() {
    }
}

package conversation.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher whose three callbacks do nothing, so subclasses such as SearchTextWatcher override
 * only the callback they need.
 */
public class EmptyTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // noop
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // noop
    }

    @Override
    public void afterTextChanged(Editable s) {
        // noop
    }
}

package com.pelbevia.monitor.logistics.defaultView;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.pelbevia.monitor.logistics.R;

/**
 * Wait dialog: a spinner with one line of text. It cannot be cancelled until
 * setCancelEnable(true) is called.
 */
public class LoadingDialog extends Dialog {

    private TextView mTextView;

    public LoadingDialog(Context context) {
        super(context);
        // This must come before setContentView. Requesting a window feature after the content is
        // set throws AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.view_loading_dialog);
        mTextView = (TextView) findViewById(R.id.loading_dialog_text);
        // While the dialog is not cancelable, neither the back key nor a touch outside closes it.
        setCancelable(false);
    }

    public void setText(String text) {
        mTextView.setText(text);
    }

    /**
     * true lets the back key close the dialog.
     */
    public void setCancelEnable(boolean enable) {
        setCancelable(enable);
    }
}

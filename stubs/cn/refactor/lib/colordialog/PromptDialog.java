// Stand-in for the colour prompt-dialog library (cn.refactor.lib.colordialog), not served by any registry here: a small working dialog.
package cn.refactor.lib.colordialog;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A prompt dialog with a title, a message and one positive button. */
public class PromptDialog extends Dialog {

    /** Called when the positive button is clicked. */
    public interface OnPositiveListener {
        void onClick(PromptDialog dialog);
    }

    private final TextView titleView;
    private final TextView contentView;
    private final Button positiveButton;
    private int dialogType;
    private OnPositiveListener positiveListener;

    public PromptDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        titleView.setGravity(Gravity.CENTER_HORIZONTAL);
        root.addView(titleView, matchWidth());

        contentView = new TextView(context);
        contentView.setGravity(Gravity.CENTER_HORIZONTAL);
        root.addView(contentView, matchWidth());

        positiveButton = new Button(context);
        positiveButton.setOnClickListener(v -> {
            if (positiveListener != null) {
                positiveListener.onClick(this);
            }
        });
        root.addView(positiveButton, matchWidth());

        setContentView(root);
    }

    /** Keeps the dialog type (the kind of prompt: info, success, warning ...). */
    public PromptDialog setDialogType(int type) {
        dialogType = type;
        return this;
    }

    /** Turns the window's enter/exit animation on or off. */
    public PromptDialog setAnimationEnable(boolean enable) {
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(enable ? android.R.style.Animation_Dialog : 0);
        }
        return this;
    }

    /** @param stringRes string resource id of the title */
    public PromptDialog setTitleText(int stringRes) {
        titleView.setText(stringRes);
        return this;
    }

    public PromptDialog setContentText(String text) {
        contentView.setText(text);
        return this;
    }

    /**
     * Labels the positive button and sets what its click does.
     *
     * @param textRes string resource id of the button label
     */
    public PromptDialog setPositiveListener(int textRes, OnPositiveListener listener) {
        positiveButton.setText(textRes);
        positiveListener = listener;
        return this;
    }

    private static LinearLayout.LayoutParams matchWidth() {
        return new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}

// Stand-in for the app-rating dialog library (com.stepstone.apprating), not served by any registry here: a small working dialog.
package com.stepstone.apprating;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.stepstone.apprating.listener.RatingDialogListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A rating dialog: title, description, five stars with a note for the chosen star,
 * an optional comment field and Submit / Cancel / Later buttons that report to the
 * activity's {@link RatingDialogListener}.
 */
public class AppRatingDialog {

    private static final int STARS = 5;

    private final Dialog dialog;

    private AppRatingDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    /** Shows the dialog. */
    public void show() {
        // Shows a plain Dialog held by this object, unlike the library, which shows an
        // AppRatingDialogFragment through the activity's fragment manager; so this dialog is not
        // recreated after a configuration change.
        dialog.show();
    }

    /** Collects the dialog's settings; {@link #create} builds it for an activity. */
    public static class Builder {

        private String positiveText;
        private String negativeText;
        private String neutralText;
        private List<String> notes = new ArrayList<>();
        private int defaultRating;
        private String title;
        private String description;
        private boolean commentInputEnabled = true;
        private String defaultComment;
        private int starColorRes;
        private int noteColorRes;
        private int titleColorRes;
        private int descriptionColorRes;
        private String hint;
        private int hintColorRes;
        private int commentColorRes;
        private int commentBackgroundColorRes;
        private int windowAnimationRes;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;

        public Builder setPositiveButtonText(String text) {
            positiveText = text;
            return this;
        }

        public Builder setNegativeButtonText(String text) {
            negativeText = text;
            return this;
        }

        public Builder setNeutralButtonText(String text) {
            neutralText = text;
            return this;
        }

        /** Notes shown for one to five stars (index = stars - 1). */
        public Builder setNoteDescriptions(List<String> noteDescriptions) {
            notes = noteDescriptions == null ? new ArrayList<>() : new ArrayList<>(noteDescriptions);
            return this;
        }

        public Builder setDefaultRating(int rating) {
            defaultRating = Math.max(0, Math.min(STARS, rating));
            return this;
        }

        public Builder setTitle(String text) {
            title = text;
            return this;
        }

        public Builder setDescription(String text) {
            description = text;
            return this;
        }

        public Builder setCommentInputEnabled(boolean enabled) {
            commentInputEnabled = enabled;
            return this;
        }

        public Builder setDefaultComment(String comment) {
            defaultComment = comment;
            return this;
        }

        /** @param colorRes color resource id */
        public Builder setStarColor(int colorRes) {
            starColorRes = colorRes;
            return this;
        }

        /** @param colorRes color resource id */
        public Builder setNoteDescriptionTextColor(int colorRes) {
            noteColorRes = colorRes;
            return this;
        }

        /** @param colorRes color resource id */
        public Builder setTitleTextColor(int colorRes) {
            titleColorRes = colorRes;
            return this;
        }

        /** @param colorRes color resource id */
        public Builder setDescriptionTextColor(int colorRes) {
            descriptionColorRes = colorRes;
            return this;
        }

        public Builder setHint(String text) {
            hint = text;
            return this;
        }

        /** @param colorRes color resource id */
        public Builder setHintTextColor(int colorRes) {
            hintColorRes = colorRes;
            return this;
        }

        /** @param colorRes color resource id */
        public Builder setCommentTextColor(int colorRes) {
            commentColorRes = colorRes;
            return this;
        }

        /** @param colorRes color resource id */
        public Builder setCommentBackgroundColor(int colorRes) {
            commentBackgroundColorRes = colorRes;
            return this;
        }

        /** @param styleRes style resource id of the window animation */
        public Builder setWindowAnimation(int styleRes) {
            windowAnimationRes = styleRes;
            return this;
        }

        public Builder setCancelable(boolean value) {
            cancelable = value;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean value) {
            canceledOnTouchOutside = value;
            return this;
        }

        /**
         * Builds the dialog for {@code activity}, which must implement {@link RatingDialogListener}.
         *
         * @throws IllegalArgumentException if it does not
         */
        public AppRatingDialog create(FragmentActivity activity) {
            Context context = activity;
            if (!(context instanceof RatingDialogListener)) {
                throw new IllegalArgumentException("The activity must implement RatingDialogListener");
            }
            RatingDialogListener listener = (RatingDialogListener) context;
            Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            int pad = dp(context, 16);
            root.setPadding(pad, pad, pad, pad);
            // A fixed dark background, so the light text colours that apps give read.
            root.setBackgroundColor(0xFF303030);

            if (!TextUtils.isEmpty(title)) {
                TextView titleView = new TextView(context);
                titleView.setText(title);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                applyTextColor(context, titleView, titleColorRes);
                root.addView(titleView);
            }
            if (!TextUtils.isEmpty(description)) {
                TextView descriptionView = new TextView(context);
                descriptionView.setText(description);
                applyTextColor(context, descriptionView, descriptionColorRes);
                root.addView(descriptionView);
            }

            RatingBar ratingBar = new RatingBar(context);
            ratingBar.setNumStars(STARS);
            ratingBar.setMax(STARS);
            ratingBar.setStepSize(1f);
            ratingBar.setRating(defaultRating);
            if (starColorRes != 0) {
                ratingBar.setProgressTintList(
                        ColorStateList.valueOf(ContextCompat.getColor(context, starColorRes)));
            }
            LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            barParams.gravity = Gravity.CENTER_HORIZONTAL;
            root.addView(ratingBar, barParams);

            TextView noteView = new TextView(context);
            noteView.setGravity(Gravity.CENTER_HORIZONTAL);
            applyTextColor(context, noteView, noteColorRes);
            noteView.setText(noteFor(defaultRating));
            ratingBar.setOnRatingBarChangeListener(
                    (bar, rating, fromUser) -> noteView.setText(noteFor(Math.round(rating))));
            root.addView(noteView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            EditText commentView = null;
            if (commentInputEnabled) {
                commentView = new EditText(context);
                commentView.setMinLines(2);
                if (hint != null) {
                    commentView.setHint(hint);
                }
                if (hintColorRes != 0) {
                    commentView.setHintTextColor(ContextCompat.getColor(context, hintColorRes));
                }
                applyTextColor(context, commentView, commentColorRes);
                if (commentBackgroundColorRes != 0) {
                    commentView.setBackgroundColor(
                            ContextCompat.getColor(context, commentBackgroundColorRes));
                }
                if (defaultComment != null) {
                    commentView.setText(defaultComment);
                }
                root.addView(commentView, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            buttons.setGravity(Gravity.END);
            EditText comment = commentView;
            addButton(context, buttons, neutralText, () -> {
                dialog.dismiss();
                listener.onNeutralButtonClicked();
            });
            addButton(context, buttons, negativeText, () -> {
                dialog.dismiss();
                listener.onNegativeButtonClicked();
            });
            addButton(context, buttons, positiveText, () -> {
                String text = comment == null ? "" : comment.getText().toString();
                int stars = Math.round(ratingBar.getRating());
                dialog.dismiss();
                listener.onPositiveButtonClicked(stars, text);
            });
            root.addView(buttons, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            dialog.setContentView(root);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            Window window = dialog.getWindow();
            if (window != null && windowAnimationRes != 0) {
                window.getAttributes().windowAnimations = windowAnimationRes;
            }
            return new AppRatingDialog(dialog);
        }

        private String noteFor(int stars) {
            int index = stars - 1;
            return index >= 0 && index < notes.size() && notes.get(index) != null ? notes.get(index) : "";
        }

        private static void addButton(Context context, LinearLayout parent, String text, Runnable action) {
            if (text == null) {
                return;
            }
            Button button = new Button(context);
            button.setText(text);
            button.setOnClickListener(v -> action.run());
            parent.addView(button);
        }

        private static void applyTextColor(Context context, TextView view, int colorRes) {
            if (colorRes != 0) {
                view.setTextColor(ContextCompat.getColor(context, colorRes));
            }
        }

        private static int dp(Context context, int value) {
            return Math.round(value * context.getResources().getDisplayMetrics().density);
        }
    }
}

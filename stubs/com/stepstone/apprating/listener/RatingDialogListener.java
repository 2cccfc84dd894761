// Stand-in for the app-rating dialog library (com.stepstone.apprating), not served by any registry here: the dialog's callback interface.
package com.stepstone.apprating.listener;

/** Receives the outcome of an app-rating dialog; implemented by the activity that shows it. */
public interface RatingDialogListener {

    /** The submit button was pressed with the chosen number of stars and the comment ("" if none). */
    void onPositiveButtonClicked(int rate, String comment);

    /** The cancel button was pressed. */
    void onNegativeButtonClicked();

    /** The "later" button was pressed. */
    void onNeutralButtonClicked();
}

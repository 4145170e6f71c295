/*
 * Compound layout that inflates its save-bar layout into itself and exposes the save button and
 * the description text. enableSave and disableSave keep the two in opposite states, so the
 * description is visible exactly while the button is disabled.
 */
package io.didomi.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.R;

/**
 * The preferences' save bar: the save button, a description shown while saving is disabled, and
 * the bottom logo.
 */
public class SaveView extends RelativeLayout {
    public final Button saveButton;
    public final TextView descriptionText;

    public SaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the inflated views become children of this layout and the
        // findViewById calls that follow can find them.
        LayoutInflater.from(context).inflate(R.layout.view_save, this, true);
        saveButton = findViewById(R.id.save_button);
        descriptionText = findViewById(R.id.save_description);
    }

    public void setDescriptionText(String text) {
        descriptionText.setText(text);
    }

    public void enableSave() {
        saveButton.setEnabled(true);
        // GONE rather than INVISIBLE, so the description takes up no space while saving is
        // allowed.
        descriptionText.setVisibility(View.GONE);
    }

    public void disableSave() {
        saveButton.setEnabled(false);
        descriptionText.setVisibility(View.VISIBLE);
    }
}

/*
 * The text, colour and font are fixed for one opening of the dialog. A new colour therefore takes
 * a round trip: the colour button passes out the typed text and the chosen font and then
 * dismisses. The reopened dialog can get the new colour only through the five-argument
 * constructor, the only one that takes a colour.
 */
package com.melnoria.specialeffect3d.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Spinner;

import com.melnoria.specialeffect3d.MagicPhotoActivity;
import com.melnoria.specialeffect3d.R;

import java.util.Arrays;

/**
 * Asks for the text of a text sticker, its font and its colour. Colour hands the text and font to
 * addText.selectColor, which opens the colour picker and then this dialog again; OK hands the
 * text sticker to addText.setTextView.
 */
public class AddTextDialog extends Dialog {
    private final MagicPhotoActivity.AddText addText;
    private final int color;
    private final String text, font;

    public AddTextDialog(Context context, String text, MagicPhotoActivity.AddText addText) {
        // Starts in black with the first entry of the fonts array, which the spinner then finds at
        // index 0.
        this(context, addText, Color.BLACK, text, context.getResources().getStringArray(R.array.fonts)[0]);
    }

    public AddTextDialog(Context context, MagicPhotoActivity.AddText addText, int color, String text, String font) {
        super(context);
        this.addText = addText;
        this.color = color;
        this.text = text;
        this.font = font;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since a window feature can't be requested once content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_add_text);

        final EditText editText = findViewById(R.id.etText);
        final Spinner fontSpinner = findViewById(R.id.spFont);
        editText.setText(text);
        // Shows the text in the colour the sticker will get, so the chosen colour is visible
        // before OK.
        editText.setTextColor(color);
        String[] fonts = getContext().getResources().getStringArray(R.array.fonts);
        fontSpinner.setSelection(Arrays.asList(fonts).indexOf(font));

        findViewById(R.id.btnColor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addText.selectColor(editText.getText().toString(), (String) fontSpinner.getSelectedItem());
                dismiss();
            }
        });
        findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addText.setTextView(editText.getText().toString(), color, (String) fontSpinner.getSelectedItem(), "");
                dismiss();
            }
        });
    }
}

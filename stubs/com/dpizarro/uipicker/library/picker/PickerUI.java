/*
 * Stand-in for PickerUI (com.github.davidpizarro:pickerui), which no registry serves: a panel at
 * the bottom of the screen with a list of items, that reports the item the user picks.
 */
package com.dpizarro.uipicker.library.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

public class PickerUI extends LinearLayout {
    private static final int LIST_HEIGHT_DP = 240;

    private final ListView list;
    private PickerUISettings settings = new PickerUISettings.Builder().build();
    private PickerUIItemClickListener listener;
    private int picked = -1;

    public PickerUI(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setVisibility(GONE);
        list = new ListView(context);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setOnItemClickListener((parent, row, position, id) -> pick(position));
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (LIST_HEIGHT_DP * getResources().getDisplayMetrics().density)));
    }

    public void setSettings(PickerUISettings settings) {
        this.settings = settings;
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, settings.items));
        // No blur here: with it, what is behind the panel shows through.
        setBackgroundColor(settings.useBlur ? 0xCCFFFFFF : 0xFFFFFFFF);
    }

    public void setOnClickItemPickerUIListener(PickerUIItemClickListener listener) {
        this.listener = listener;
    }

    /** Shows the panel. */
    public void slide() {
        setVisibility(VISIBLE);
    }

    /** Shows the panel with the item at this position picked. */
    public void slide(int position) {
        picked = position;
        list.setItemChecked(position, true);
        list.setSelection(position);
        slide();
    }

    /**
     * Reports the item. The panel goes at once with auto-dismiss; without it, it stays for another
     * pick and goes when the picked item is tapped again.
     */
    private void pick(int position) {
        boolean again = position == picked;
        picked = position;
        if (listener != null) listener.onItemClickPickerUI(0, position, settings.items.get(position));
        if (settings.autoDismiss || again) setVisibility(GONE);
    }

    /** Hears the item picked: which picker (0, the only one), its position and its text. */
    public interface PickerUIItemClickListener {
        void onItemClickPickerUI(int which, int position, String valueResult);
    }
}

/*
 * Stand-in for PickerUI's settings (com.github.davidpizarro:pickerui), which no registry serves:
 * the items of the picker and how it behaves.
 */
package com.dpizarro.uipicker.library.picker;

import java.util.ArrayList;
import java.util.List;

public class PickerUISettings {
    final List<String> items;
    final boolean autoDismiss;
    final boolean useBlur;

    private PickerUISettings(Builder builder) {
        items = builder.items;
        autoDismiss = builder.autoDismiss;
        useBlur = builder.useBlur;
    }

    public static class Builder {
        private List<String> items = new ArrayList<>();
        private boolean autoDismiss = true;
        private boolean useBlur = true;

        public Builder withItems(List<String> items) {
            this.items = items;
            return this;
        }

        /** Whether the picker goes as soon as an item is picked. */
        public Builder withAutoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        /** Whether what is behind the picker is blurred. */
        public Builder withUseBlur(boolean useBlur) {
            this.useBlur = useBlur;
            return this;
        }

        public PickerUISettings build() {
            return new PickerUISettings(this);
        }
    }
}

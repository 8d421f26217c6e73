// Stand-in for MNDialog's MDialogConfig (com.maning.mndialoglibrary.config): the progress dialog's settings.
package com.maning.mndialoglibrary.config;

/**
 * This holds only the outside-touch flag; MNDialog's config also sets colors and styling.
 */
public class MDialogConfig {
    public boolean canceledOnTouchOutside = true;

    public static class Builder {
        private final MDialogConfig config = new MDialogConfig();

        public Builder isCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            config.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public MDialogConfig build() {
            return config;
        }
    }
}

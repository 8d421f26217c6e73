package com.renbetor.app.bean.event;

/**
 * Asks the member screen for the unlimited-cards dialog; vip tells whether the user is a member.
 */
public class UnlimitedCardDialogEvent {
    public final boolean vip;

    public UnlimitedCardDialogEvent(boolean vip) {
        this.vip = vip;
    }
}

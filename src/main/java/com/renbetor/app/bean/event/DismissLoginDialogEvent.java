package com.renbetor.app.bean.event;

/**
 * Closes the e-mail sign-in sheet.
 */
public class DismissLoginDialogEvent {
}

package com.renbetor.app.bean;

/**
 * Posted after the partner wishes are saved: the home lists load again.
 */
public class RefreshHomeInfoEvent {
}

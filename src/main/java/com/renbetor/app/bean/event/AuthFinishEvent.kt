package com.renbetor.app.bean.event

/**
 * Posted when a certification was submitted, so the certification chooser closes too.
 */
class AuthFinishEvent

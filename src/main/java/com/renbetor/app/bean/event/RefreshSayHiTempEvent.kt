package com.renbetor.app.bean.event

/**
 * Posted when the greeting setting is left, with the greeting chosen there (empty if none).
 */
class RefreshSayHiTempEvent(val content: String)

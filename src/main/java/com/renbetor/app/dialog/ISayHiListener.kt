package com.renbetor.app.dialog

interface ISayHiListener {
    fun onClose()

    fun onSetting()

    /**
     * targets is a JSON array of the greeted users, template the greeting text.
     */
    fun onSend(targets: String, template: String)
}

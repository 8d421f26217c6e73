/*
 * Stand-in for EaseUI's EaseChatInputMenu: a text field and a send button; a tap on send hands the
 * typed text to the ChatInputMenuListener and empties the field. (EaseUI's emoji, voice and extend
 * menus are not part of the stand-in: the chat carries text.)
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.hyphenate.easeui.R;

public class EaseChatInputMenu extends LinearLayout {
    public interface ChatInputMenuListener {
        void onSendMessage(String content);
    }

    private ChatInputMenuListener listener;

    public EaseChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        EditText edit = new EditText(context);
        edit.setId(R.id.et_sendmessage);
        edit.setMaxLines(4);
        addView(edit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setId(R.id.btn_send);
        send.setText(R.string.ease_button_send);
        send.setOnClickListener(v -> {
            String content = edit.getText().toString().trim();
            if (content.isEmpty() || listener == null) return;
            listener.onSendMessage(content);
            edit.setText("");
        });
        addView(send, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }
}

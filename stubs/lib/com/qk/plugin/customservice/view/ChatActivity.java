// Stand-in for the QK customer-service plugin's chat page
// (com.qk.plugin.customservice.view.ChatActivity). There is no support desk to talk to: the page
// only says that customer service is not available, and Back closes it.
package com.qk.plugin.customservice.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class ChatActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        message.setText("客服暂不可用");
        setContentView(message);
    }
}

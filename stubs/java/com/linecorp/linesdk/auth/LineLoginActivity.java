/*
 * Stand-in for the LINE SDK's login screen (the LINE SDK is not served here, and LINE can't be
 * reached): a field for a LINE user id and a button. The button hands back the access token
 * "lineat:<LINE user id>"; Back cancels. The layout is built in code.
 */
package com.linecorp.linesdk.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LineLoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(this);
        title.setText("LINE login");
        title.setTextSize(20);
        layout.addView(title);

        EditText userId = new EditText(this);
        userId.setHint("LINE user id");
        userId.setSingleLine();
        layout.addView(userId);

        Button login = new Button(this);
        login.setText("Log in");
        login.setOnClickListener(v -> {
            String id = userId.getText().toString().trim();
            if (id.isEmpty()) {
                userId.setError("Enter a LINE user id");
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra(LineLoginApi.EXTRA_ACCESS_TOKEN, "lineat:" + id));
            finish();
        });
        layout.addView(login);
        setContentView(layout);
    }
}

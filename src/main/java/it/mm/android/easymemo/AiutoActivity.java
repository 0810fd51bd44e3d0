/*
 * Shows the help layout and attaches a long-click listener, which is given this activity, to its
 * contact text view.
 */
package it.mm.android.easymemo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class AiutoActivity extends Activity {

    private TextView contactText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aiuto);

        contactText = (TextView) findViewById(R.id.contact_text);
        contactText.setOnLongClickListener(new AiutoLongClickListener(this));
    }
}

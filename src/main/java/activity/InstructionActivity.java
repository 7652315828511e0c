/*
 * Shows a screen with a block of instruction text above a web page, both taken from the extras of
 * the intent that started it under the keys "instructions" and "url". The page loads inside the
 * WebView with JavaScript enabled, and the close button ends the screen as the Back key would.
 */
package activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.millsapp.armyfitnesscalculator.R;

public class InstructionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instruction);

        String instructions;
        String url;

        // Callers must put extras on the intent, because getExtras() returns null when there are
        // none.
        Bundle extras = getIntent().getExtras();
        instructions = extras.getString("instructions");
        url = extras.getString("url");

        final TextView tvInstructions = findViewById(R.id.tvInstructions);

        WebView webView = findViewById(R.id.webview_player_view);
        Button btnCloseMe = findViewById(R.id.btnCloseMe);


        tvInstructions.setText(instructions);

        // Returning false lets the WebView load followed links itself, so they open inside this
        // screen.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });

        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);

        btnCloseMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

}

/*
 * Feedback screen whose submit button checks the typed text. It shows a hint toast when the text
 * is blank, or a thank-you toast and closes the screen.
 */
package comic.korean.five.activty;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import comic.korean.five.R;
import comic.korean.five.base.BaseActivity;

public class FeedbackActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        initTopBar("问题反馈");
        EditText content = findViewById(R.id.content);
        findViewById(R.id.submit).setOnClickListener(v -> {
            // The text is trimmed first, so input of only spaces counts as empty.
            if (TextUtils.isEmpty(content.getText().toString().trim())) {
                Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
                // Returning here keeps the screen open so the user can go on typing.
                return;
            }
            Toast.makeText(this, "感谢您的反馈", Toast.LENGTH_SHORT).show();
            finish();
        });
    }
}

/*
 * Screen that shows one of two long texts from string resources. The caller picks which one
 * through the "type" extra, and the title follows the same choice.
 */
package comic.korean.five.activty;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import comic.korean.five.R;
import comic.korean.five.base.BaseActivity;

/**
 * Shows the privacy policy (type 0) or the user agreement (type 1).
 */
public class PrivacyActivity extends BaseActivity {

    /**
     * type 0 opens the policy, and any other value opens the agreement.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void initView() {
        // A missing extra defaults to 0, which is the policy. Any value other than 0, such as 1 or
        // 5, shows the agreement.
        boolean policy = getIntent().getIntExtra("type", 0) == 0;
        initTopBar(policy ? "隐私政策" : "用户协议");
        ((TextView) findViewById(R.id.content)).setText(policy ? R.string.privacy_policy : R.string.user_agreement);
    }
}

/*
 * Shows a consent dialog on first launch and records agreement in the LuckyPrivacy shared
 * preferences under the key first. showIfFirstLaunch reads that flag, which defaults to true, and
 * shows the dialog only while the flag is still true. onCreate inflates the layout, builds the
 * message with two clickable links and wires the buttons; show rebuilds the message each time the
 * dialog is displayed. Agreeing stores false and calls onAgree, while refusing stores nothing, so
 * the dialog appears again on the next check.
 */
package comic.korean.five.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import comic.korean.five.R;
import comic.korean.five.activty.PrivacyActivity;

public class PrivacyDialog extends Dialog {

    public PrivacyDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    private ImageView positiveButton;
    private ImageView negativeButton;
    private View dividerView;
    private TextView messageView;

    private String messageText;

    public PrivacyListener listener;

    private boolean hideNegative = false;

    /**
     * Returns true exactly when the dialog was shown; a false return means agreement was already
     * stored and no listener call will follow.
     */
    public static boolean showIfFirstLaunch(Context context, PrivacyListener privacyListener) {
        boolean first = context.getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE).getBoolean("first", true);
        if (first) {
            PrivacyDialog dialog = new PrivacyDialog(context);
            dialog.setListener(privacyListener);
            dialog.show();
        }
        return first;
    }

    public PrivacyDialog setListener(PrivacyListener listener) {
        this.listener = listener;
        return this;
    }

    private void bindClicks() {
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is written only here, so agreeing is the only thing that ends the
                // first-launch prompt; apply saves it asynchronously.
                dismiss();
                getContext()
                        .getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE)
                        .edit()
                        .putBoolean("first", false)
                        .apply();
                if (listener != null) {
                    listener.onAgree();
                }
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (listener != null) {
                    listener.onRefuse();
                }
            }
        });
    }

    private void setupViews() {
        negativeButton = findViewById(R.id.negtive);
        positiveButton = findViewById(R.id.positive);
        messageView = findViewById(R.id.message);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("请您先阅读并了解《用户协议》和《隐私政策》我们将严格按照上述协议为您提供服务，保护您的信息安全，点击“同意”即表示您已阅读并同意全部条款，可以继续使用我们的产品和服务。");
        ClickableSpan userClick = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyActivity.start(getContext(), 1);
            }

        };
        ClickableSpan privacyClick = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyActivity.start(getContext(), 0);
            }

        };

        // Offsets 9 to 13 cover the four characters 用户协议 (user agreement) inside their brackets,
        // and 16 to 20 cover 隐私政策 (privacy policy), so editing the message text means moving these
        // offsets. The user-agreement link opens PrivacyActivity with 1, and the privacy link
        // opens it with 0.
        builder.setSpan(userClick, 9, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(privacyClick, 16, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageView.setText(builder);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#0000FF"));
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#0000FF")), 9, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(span, 16, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod routes taps on the text to the ClickableSpan handlers; the final
        // setText shows the text with both the link spans and the blue color spans.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        messageView.setText(builder);
    }

    private void updateContent() {
        // messageText is replaced right away by the message built below.
        messageView.setText(messageText);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("请您先阅读并了解《用户协议》和《隐私政策》我们将严格按照上述协议为您提供服务，保护您的信息安全，点击“同意”即表示您已阅读并同意全部条款，可以继续使用我们的产品和服务。");
        ClickableSpan userClick = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyActivity.start(getContext(), 1);
            }

        };
        ClickableSpan privacyClick = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyActivity.start(getContext(), 0);
            }

        };

        builder.setSpan(userClick, 9, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(privacyClick, 16, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageView.setText(builder);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#0000FF"));
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#0000FF")), 9, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(span, 16, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        messageView.setText(builder);
        // The divider and refuse button are removed only when hideNegative is set; otherwise the
        // refuse button is made visible again.
        if (hideNegative) {
            dividerView.setVisibility(View.GONE);
            negativeButton.setVisibility(View.GONE);
        } else {
            negativeButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_dialog_layout);
        // Taps outside the dialog do not dismiss it.
        setCanceledOnTouchOutside(false);
        // setupViews must run first because it assigns the views that updateContent and bindClicks
        // use.
        setupViews();
        updateContent();
        bindClicks();
    }

    @Override
    public void show() {
        super.show();
        // Dialog.show runs onCreate on the first display, so the message is built there and then
        // again here; later shows rebuild it only here.
        updateContent();
    }

    public interface PrivacyListener {
        void onAgree();

        void onRefuse();
    }
}

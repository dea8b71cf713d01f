/*
 * Settings page with a switch for personalized recommendations and links to two policy pages and a
 * feedback screen. initView sets the switch icon from the stored flag. viewClick, wired up by the
 * ButterKnife binding, routes each click by view id.
 */
package comic.korean.five.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import comic.korean.five.R;
import comic.korean.five.activty.FeedbackActivity;
import comic.korean.five.activty.PrivacyActivity;
import comic.korean.five.ad.PersonalizedSettings;
import comic.korean.five.base.BaseFragment;

public class SettingFragment extends BaseFragment {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_ui;
    }

    @Override
    protected void initView() {
        topBar.setTitle("个人中心");
        // The icon is read from the stored flag on every view build, so it matches a value changed
        // on an earlier visit.
        qib_user_notice.setImageResource(PersonalizedSettings.isEnabled() ? R.mipmap.icon_set_notice_open : R.mipmap.icon_set_notice_close);
    }

    @OnClick({R.id.qib_user_notice, R.id.feedback, R.id.policy, R.id.layoutPrivacy})
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.qib_user_notice: //个性化推荐开关
                // Flips the stored flag and swaps the icon in the same branch, so the icon keeps
                // matching PersonalizedSettings.isEnabled(). Each tap also shows a short toast.
                if (PersonalizedSettings.isEnabled()) {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
                    PersonalizedSettings.setEnabled(false);
                    Toast.makeText(getActivity(), "个性化推荐已关闭", Toast.LENGTH_SHORT).show();
                } else {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
                    PersonalizedSettings.setEnabled(true);
                    Toast.makeText(getActivity(), "个性化推荐已开启", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.layoutPrivacy: //隐私政策
                // Both policy entries open PrivacyActivity and differ only in the int they pass: 0
                // here and 1 for policy.
                PrivacyActivity.start(getContext(),0);
                break;
            case R.id.policy:
                PrivacyActivity.start(getContext(),1);
                break;
            case R.id.feedback: //问题反馈
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            // Ids other than the four bound in the annotation are ignored.
            default:
                break;
        }
    }
}

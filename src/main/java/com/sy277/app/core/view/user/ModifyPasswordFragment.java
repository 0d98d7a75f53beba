/*
 * Lets a logged-in user set a new login password after confirming an SMS code sent to their bound
 * phone. Sending a code goes through the view model. On success it starts a 60-second countdown on
 * a Handler that keeps the send button disabled. Confirming checks the new password and the code
 * locally, then submits them with the phone number from UserInfoModel. A successful change logs
 * the user out and replaces the host activity with the login screen. The countdown callback is
 * cancelled when the view is destroyed.
 */
package com.sy277.app.core.view.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.sy277.app.R;
import com.sy277.app.base.BaseFragment;
import com.sy277.app.core.callback.ResultCallback;
import com.sy277.app.core.util.ToastUtils;
import com.sy277.app.core.data.model.BaseVo;
import com.sy277.app.core.data.model.user.UserInfoVo;
import com.sy277.app.core.data.model.user.VerificationCodeVo;
import com.sy277.app.core.view.login.LoginActivity;
import com.sy277.app.core.vm.user.ModifyPasswordViewModel;
import com.sy277.app.model.UserInfoModel;
import com.sy277.app.utils.NumberFormatUtils;

/**
 * 修改登录密码
 */
public class ModifyPasswordFragment extends BaseFragment<ModifyPasswordViewModel> {

    private TextView oldPhoneText;
    private EditText verificationCodeEdit;
    private TextView sendCodeText;
    private EditText newPasswordEdit;
    private Button confirmButton;
    private ImageButton passwordVisibleButton;
    /**
     * Holds the data field of the last successful send-code response.
     */
    private String verifyToken;
    /**
     * Holds the seconds left before another code may be requested; restartCountdown sets it back
     * to 60.
     */
    private int countdownSeconds = 60;

    //倒计时
    Handler handler = new Handler();
    /**
     * Each run subtracts one and reschedules itself a second later until the count reaches zero.
     * Starting from 60, the first tick shows 59 after one second, and the sixtieth tick re-enables
     * the send button and restores its label.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            countdownSeconds--;
            if (countdownSeconds == 0) {
                sendCodeText.setEnabled(true);
                sendCodeText.setText(getS(R.string.huoquyanzhengma));
            } else {
                sendCodeText.setText(getS(R.string.shengyu) + "(" + countdownSeconds + ")" + getS(R.string.miao));
                scheduleCountdown();
            }
        }
    };

    public static ModifyPasswordFragment newInstance() {
        ModifyPasswordFragment fragment = new ModifyPasswordFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(Bundle state) {
        super.initView(state);
        showSuccess();
        initViews();
        initAccountInfo();
    }

    /**
     * Removing any pending tick first leaves only one chain of callbacks running, so sending again
     * mid-countdown does not make the count drop twice per second.
     */
    private void restartCountdown() {
        // This resets to 60 and blocks resending until the countdown ends.
        handler.removeCallbacks(runnable);
        sendCodeText.setEnabled(false);
        countdownSeconds = 60;
        scheduleCountdown();
    }

    @Override
    public void onDestroyView() {
        // Cancelling the pending tick stops the runnable from updating sendCodeText after the view
        // is gone.
        handler.removeCallbacks(runnable);
        super.onDestroyView();
    }

    private void scheduleCountdown() {
        handler.postDelayed(runnable, 1000);
    }

    private void initViews() {
        oldPhoneText = findViewById(R.id.tv_old_bind_phone);
        verificationCodeEdit = findViewById(R.id.etVerification);
        sendCodeText = findViewById(R.id.tv_send_code);
        newPasswordEdit = findViewById(R.id.et_new_pay_password);
        confirmButton = findViewById(R.id.btn_confirm);
        passwordVisibleButton = findViewById(R.id.cb_password_visible);

        findViewById(R.id.iBtnBack).setOnClickListener(this::onBackClick);
        passwordVisibleButton.setOnClickListener(this::onTogglePasswordVisible);
        confirmButton.setOnClickListener(this::onConfirmClick);
        sendCodeText.setOnClickListener(this::onSendCodeClick);
    }

    /**
     * Tracks whether the new-password field currently shows plain text; it starts hidden to match
     * initAccountInfo.
     */
    private boolean passwordVisible = false;

    private void onBackClick(View view) {
        pop();
    }

    private void onTogglePasswordVisible(View view) {
        KeyboardUtils.hideSoftInput(_mActivity);
        if (!passwordVisible) {
            newPasswordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            passwordVisibleButton.setImageResource(R.mipmap.ic_account_show);
        } else {
            newPasswordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            passwordVisibleButton.setImageResource(R.mipmap.ic_account_hide);
        }
        // Changing the input type can move the cursor, so the cursor is put back at the end of the
        // typed text.
        newPasswordEdit.setSelection(newPasswordEdit.getText().length());
        passwordVisible = !passwordVisible;
    }

    private void onConfirmClick(View view) {
        String newPassword = newPasswordEdit.getText().toString().trim();
        // The password is trimmed and rejected first for Chinese characters, then for being empty,
        // and the code is checked last. Each failure shows a warning, using the field's hint for
        // empty input, and submits nothing.
        if (NumberFormatUtils.containsChinese(newPassword)) {
            ToastUtils.showWarning(_mActivity, getS(R.string.mimabuzhichizhongwen));
            return;
        } else if (TextUtils.isEmpty(newPassword)) {
            ToastUtils.showWarning(_mActivity, newPasswordEdit.getHint());
            return;
        }

        String code = verificationCodeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showWarning(_mActivity, verificationCodeEdit.getHint());
            return;
        }

        UserInfoVo.DataBean user = UserInfoModel.getInstance().getUserInfo();
        // With no stored user, an empty phone string is submitted.
        String phone = user!=null?user.getMobile():"" ;

        modifyPassword(phone, code, newPassword);
    }

    private void onSendCodeClick(View view) {
        UserInfoVo.DataBean user = UserInfoModel.getInstance().getUserInfo();
        // Nothing happens when no user is stored.
        if (user != null) {
            String phone = user.getMobile();
            sendVerificationCode(phone);
        }
    }

    public void initAccountInfo() {
        initActionBackBarAndTitle(getS(R.string.xiugaidenglumima));

        // A length filter caps input at 20 characters, and the field starts masked.
        newPasswordEdit.setHint(getS(R.string.qingtianxie620weixinmima));
        InputFilter[] filters = {new InputFilter.LengthFilter(20)};
        newPasswordEdit.setFilters(filters);

        newPasswordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);

        UserInfoVo.DataBean user = UserInfoModel.getInstance().getUserInfo();
        if (user != null) {
            // The bound phone is shown in the formatted form produced by NumberFormatUtils.
            oldPhoneText.setText(NumberFormatUtils.formatPhoneNumber(user.getMobile()));
        }
    }

    private void sendVerificationCode(String phone) {
        if (mViewModel != null) {
            // Requests an SMS code for the phone, passing a fixed 2 as the second argument. The
            // spinner is shown in onBefore and cleared in onAfter.
            mViewModel.getVerificationCode(phone, 2, new ResultCallback() {
                @Override
                public void onSuccess(BaseVo vo) {
                    onVerificationCodeResult((VerificationCodeVo) vo);
                }

                @Override
                public void onBefore() {
                    super.onBefore();
                    loading();
                }

                @Override
                public void onAfter() {
                    super.onAfter();
                    loadingComplete();

                }

                public void onVerificationCodeResult(VerificationCodeVo result) {
                    loadingComplete();
                    // A null result is ignored silently. Only an OK result shows the sent message,
                    // starts the countdown and keeps the returned data in verifyToken; otherwise
                    // the server message is shown as an error.
                    if (result != null) {
                        if (result.isStateOK()) {
                            ToastUtils.showSuccess(_mActivity, _mActivity.getResources().getString(R.string.string_verification_code_sent));
                            restartCountdown();
                            verifyToken = result.getData();
                        } else {
                            ToastUtils.showError(_mActivity, result.getMsg());
                        }
                    }
                }
            });
        }
    }

    private void modifyPassword(String phone, String code, String password) {
        if (mViewModel != null) {
            mViewModel.modifyPassword(phone, code, password, new ResultCallback() {
                @Override
                public void onBefore() {
                    super.onBefore();
                    loading();
                }

                @Override
                public void onAfter() {
                    super.onAfter();
                    loadingComplete();
                }

                @Override
                public void onSuccess(BaseVo vo) {
                    // A successful change clears the session through logout, opens LoginActivity
                    // and finishes the host activity, so the user must sign in with the new
                    // password. A failure only shows the server message.
                    if (vo != null) {
                        if (vo.isStateOK()) {
                            ToastUtils.showSuccess(_mActivity, getS(R.string.xiugaimimachenggongqingchongxindenglu));

                            UserInfoModel.getInstance().logout();
                            startActivity(new Intent(_mActivity, LoginActivity.class));
                            _mActivity.finish();
                        } else {
                            ToastUtils.showError(_mActivity, vo.getMsg());
                        }
                    }
                }
            });
        }
    }

    @Override
    public Object getStateEventKey() {
        return null;
    }

    @Override
    public int getContentResId() {
        return R.id.ll_content_layout;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_modify_password;
    }
}

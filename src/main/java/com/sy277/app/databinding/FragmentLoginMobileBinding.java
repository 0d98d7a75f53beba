/*
 * Binds fragment_login_mobile: eleven id-bearing views under a LinearLayout root, namely four
 * Buttons, one ImageCheckBox, two EditTexts, an ImageButton, an ImageView and two TextViews. The
 * inflate overloads inflate the layout without attaching it, attach it themselves on request, and
 * call bind. bind looks the ids up in alphabetical order and keeps the current id in a local, so
 * the first failure can be reported by resource name through NullPointerException. On success it
 * casts the root and passes every view to the private constructor.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy277.app.R;
import com.sy277.v25.widget.ImageCheckBox;

/**
 * Binding of fragment_login_mobile.xml, the mobile SMS login page.
 */
public final class FragmentLoginMobileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnHistoryAccount;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnLoginAction;

  @NonNull
  public final Button btnRegisterAction;

  /**
   * Typed as ImageCheckBox, so the layout must use that class or a subclass under cbAgreement, or
   * the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final ImageCheckBox cbAgreement;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final ImageButton iBtnBack;

  @NonNull
  public final ImageView ivLoginLogo;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvLoginAgreement;

  /**
   * btnHistoryAccount, btnLogin, btnLoginAction and btnRegisterAction are four positional Button
   * parameters; keeping them in the same order as the fields and the call in bind is all that
   * stops one button's reference landing in another's field.
   */
  private FragmentLoginMobileBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnHistoryAccount, @NonNull Button btnLogin, @NonNull Button btnLoginAction,
      @NonNull Button btnRegisterAction, @NonNull ImageCheckBox cbAgreement,
      @NonNull EditText etCode, @NonNull EditText etUsername, @NonNull ImageButton iBtnBack,
      @NonNull ImageView ivLoginLogo, @NonNull TextView tvGetCode,
      @NonNull TextView tvLoginAgreement) {
    this.rootView = rootView;
    this.btnHistoryAccount = btnHistoryAccount;
    this.btnLogin = btnLogin;
    this.btnLoginAction = btnLoginAction;
    this.btnRegisterAction = btnRegisterAction;
    this.cbAgreement = cbAgreement;
    this.etCode = etCode;
    this.etUsername = etUsername;
    this.iBtnBack = iBtnBack;
    this.ivLoginLogo = ivLoginLogo;
    this.tvGetCode = tvGetCode;
    this.tvLoginAgreement = tvLoginAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginMobileBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no LayoutParams because no parent is given; a container that later adds it
    // supplies its own default params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout_ attributes become LayoutParams; the inflater
    // never attaches, which is done below.
    View root = inflater.inflate(R.layout.fragment_login_mobile, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginMobileBinding bind(@NonNull View rootView) {
    // The first view that is missing ends the block, leaving id on it.
    int id;
    missingId: {
      id = R.id.btnHistoryAccount;
      Button btnHistoryAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnHistoryAccount == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnLoginAction;
      Button btnLoginAction = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginAction == null) {
        break missingId;
      }

      id = R.id.btnRegisterAction;
      Button btnRegisterAction = ViewBindings.findChildViewById(rootView, id);
      if (btnRegisterAction == null) {
        break missingId;
      }

      id = R.id.cbAgreement;
      ImageCheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.etCode;
      // EditText extends TextView but not the reverse, so a plain TextView under etCode fails the
      // cast with ClassCastException.
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.etUsername;
      EditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.iBtnBack;
      ImageButton iBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (iBtnBack == null) {
        break missingId;
      }

      id = R.id.ivLoginLogo;
      ImageView ivLoginLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginLogo == null) {
        break missingId;
      }

      id = R.id.tvGetCode;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      // Last lookup: if only tvLoginAgreement is missing, all ten earlier views were found and
      // then dropped, and the message names tvLoginAgreement.
      id = R.id.tvLoginAgreement;
      TextView tvLoginAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginAgreement == null) {
        break missingId;
      }

      return new FragmentLoginMobileBinding((LinearLayout) rootView, btnHistoryAccount, btnLogin,
          btnLoginAction, btnRegisterAction, cbAgreement, etCode, etUsername, iBtnBack, ivLoginLogo,
          tvGetCode, tvLoginAgreement);
    }
    // Only the first missing id is named and later ids go unchecked, so once one missing view is
    // added to the layout, the next missing one shows up on the following run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

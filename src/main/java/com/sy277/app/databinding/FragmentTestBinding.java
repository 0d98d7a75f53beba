/*
 * Finds each child view of the fragment_test layout once and keeps it in a typed field: buttons,
 * text inputs, an image view and text views. inflate builds the tree from R.layout.fragment_test
 * and passes its root to bind. bind looks up every id and hands the views to the private
 * constructor, and getRoot returns that root. bind either finds every listed view or throws,
 * naming the first missing id.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy277.app.R;

/**
 * Binding of fragment_test.xml, the debug page: its action buttons, inputs and result texts.
 */
public final class FragmentTestBinding implements ViewBinding {
  /**
   * Top view of the layout. bind casts it to LinearLayout, so a root of another class fails with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each view field from here down is set once, by the constructor. bind reaches the constructor
   * only after every lookup succeeded, so none is null on a returned binding. Fields appear in the
   * same order as the lookups.
   */
  @NonNull
  public final Button btnAddCalendarEvent;

  @NonNull
  public final Button btnApiActivation;

  @NonNull
  public final Button btnApiPay;

  @NonNull
  public final Button btnApiRegister;

  @NonNull
  public final Button btnBitmap;

  @NonNull
  public final Button btnDeleteCalendarEvent;

  @NonNull
  public final Button btnDownloadAction;

  @NonNull
  public final Button btnDownloadRemove;

  @NonNull
  public final Button btnDownloadSpeed;

  @NonNull
  public final Button btnForceUpdate;

  @NonNull
  public final Button btnGet;

  @NonNull
  public final Button btnGetApkFiles;

  @NonNull
  public final Button btnImei1;

  @NonNull
  public final Button btnImei2;

  @NonNull
  public final Button btnPost;

  @NonNull
  public final Button btnUpdate;

  /**
   * These five inputs are typed as EditText, so their entered text can be read or set directly; a
   * view of another class under one of these ids fails its typed assignment in bind.
   */
  @NonNull
  public final EditText etDeleteTitle;

  @NonNull
  public final EditText etDescription;

  @NonNull
  public final EditText etPreviousDate;

  @NonNull
  public final EditText etReminderTime;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final ImageView ivBitmap;

  @NonNull
  public final TextView tvAlipayVersion;

  @NonNull
  public final TextView tvUmengDeviceInfo;

  @NonNull
  public final TextView tvValueImei1;

  @NonNull
  public final TextView tvValueImei2;

  /**
   * Only bind calls this, and only with views already found. Several parameters share the same
   * class, so an argument swapped in bind's call would compile and silently bind the wrong view to
   * a field.
   */
  private FragmentTestBinding(@NonNull LinearLayout rootView, @NonNull Button btnAddCalendarEvent,
      @NonNull Button btnApiActivation, @NonNull Button btnApiPay, @NonNull Button btnApiRegister,
      @NonNull Button btnBitmap, @NonNull Button btnDeleteCalendarEvent,
      @NonNull Button btnDownloadAction, @NonNull Button btnDownloadRemove,
      @NonNull Button btnDownloadSpeed, @NonNull Button btnForceUpdate, @NonNull Button btnGet,
      @NonNull Button btnGetApkFiles, @NonNull Button btnImei1, @NonNull Button btnImei2,
      @NonNull Button btnPost, @NonNull Button btnUpdate, @NonNull EditText etDeleteTitle,
      @NonNull EditText etDescription, @NonNull EditText etPreviousDate,
      @NonNull EditText etReminderTime, @NonNull EditText etTitle, @NonNull ImageView ivBitmap,
      @NonNull TextView tvAlipayVersion, @NonNull TextView tvUmengDeviceInfo,
      @NonNull TextView tvValueImei1, @NonNull TextView tvValueImei2) {
    this.rootView = rootView;
    this.btnAddCalendarEvent = btnAddCalendarEvent;
    this.btnApiActivation = btnApiActivation;
    this.btnApiPay = btnApiPay;
    this.btnApiRegister = btnApiRegister;
    this.btnBitmap = btnBitmap;
    this.btnDeleteCalendarEvent = btnDeleteCalendarEvent;
    this.btnDownloadAction = btnDownloadAction;
    this.btnDownloadRemove = btnDownloadRemove;
    this.btnDownloadSpeed = btnDownloadSpeed;
    this.btnForceUpdate = btnForceUpdate;
    this.btnGet = btnGet;
    this.btnGetApkFiles = btnGetApkFiles;
    this.btnImei1 = btnImei1;
    this.btnImei2 = btnImei2;
    this.btnPost = btnPost;
    this.btnUpdate = btnUpdate;
    this.etDeleteTitle = etDeleteTitle;
    this.etDescription = etDescription;
    this.etPreviousDate = etPreviousDate;
    this.etReminderTime = etReminderTime;
    this.etTitle = etTitle;
    this.ivBitmap = ivBitmap;
    this.tvAlipayVersion = tvAlipayVersion;
    this.tvUmengDeviceInfo = tvUmengDeviceInfo;
    this.tvValueImei1 = tvValueImei1;
    this.tvValueImei2 = tvValueImei2;
  }

  /**
   * Returns the LinearLayout passed to bind, the same instance on every call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root's layout_ attributes from the XML are not applied until it is
   * added to some container.
   */
  @NonNull
  public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is always false, so this returns the layout's root instead of the
    // parent; bind needs that root to search and cast.
    View root = inflater.inflate(R.layout.fragment_test, parent, false);
    if (attachToParent) {
      // Attached by hand instead. Passing true with a null parent fails here with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a LinearLayout holding all these ids. Only descendants of
   * rootView are searched, and a found view of the wrong class fails its typed assignment.
   */
  @NonNull
  public static FragmentTestBinding bind(@NonNull View rootView) {
    // The first view that is missing ends the block, leaving id on it.
    int id;
    // A null lookup breaks out with id still set to that view. Example: if R.id.etTitle were
    // absent, the lookups before it succeed, id holds R.id.etTitle and the lookups after it never
    // run.
    missingId: {
      id = R.id.btnAddCalendarEvent;
      Button btnAddCalendarEvent = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCalendarEvent == null) {
        break missingId;
      }

      id = R.id.btnApiActivation;
      Button btnApiActivation = ViewBindings.findChildViewById(rootView, id);
      if (btnApiActivation == null) {
        break missingId;
      }

      id = R.id.btnApiPay;
      Button btnApiPay = ViewBindings.findChildViewById(rootView, id);
      if (btnApiPay == null) {
        break missingId;
      }

      id = R.id.btnApiRegister;
      Button btnApiRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnApiRegister == null) {
        break missingId;
      }

      id = R.id.btnBitmap;
      Button btnBitmap = ViewBindings.findChildViewById(rootView, id);
      if (btnBitmap == null) {
        break missingId;
      }

      id = R.id.btnDeleteCalendarEvent;
      Button btnDeleteCalendarEvent = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteCalendarEvent == null) {
        break missingId;
      }

      id = R.id.btnDownloadAction;
      Button btnDownloadAction = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadAction == null) {
        break missingId;
      }

      id = R.id.btnDownloadRemove;
      Button btnDownloadRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadRemove == null) {
        break missingId;
      }

      id = R.id.btnDownloadSpeed;
      Button btnDownloadSpeed = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadSpeed == null) {
        break missingId;
      }

      id = R.id.btnForceUpdate;
      Button btnForceUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnForceUpdate == null) {
        break missingId;
      }

      id = R.id.btnGet;
      Button btnGet = ViewBindings.findChildViewById(rootView, id);
      if (btnGet == null) {
        break missingId;
      }

      id = R.id.btnGetApkFiles;
      Button btnGetApkFiles = ViewBindings.findChildViewById(rootView, id);
      if (btnGetApkFiles == null) {
        break missingId;
      }

      id = R.id.btnImei1;
      Button btnImei1 = ViewBindings.findChildViewById(rootView, id);
      if (btnImei1 == null) {
        break missingId;
      }

      id = R.id.btnImei2;
      Button btnImei2 = ViewBindings.findChildViewById(rootView, id);
      if (btnImei2 == null) {
        break missingId;
      }

      id = R.id.btnPost;
      Button btnPost = ViewBindings.findChildViewById(rootView, id);
      if (btnPost == null) {
        break missingId;
      }

      id = R.id.btnUpdate;
      Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.etDeleteTitle;
      EditText etDeleteTitle = ViewBindings.findChildViewById(rootView, id);
      if (etDeleteTitle == null) {
        break missingId;
      }

      id = R.id.etDescription;
      EditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.etPreviousDate;
      EditText etPreviousDate = ViewBindings.findChildViewById(rootView, id);
      if (etPreviousDate == null) {
        break missingId;
      }

      id = R.id.etReminderTime;
      EditText etReminderTime = ViewBindings.findChildViewById(rootView, id);
      if (etReminderTime == null) {
        break missingId;
      }

      id = R.id.etTitle;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.ivBitmap;
      ImageView ivBitmap = ViewBindings.findChildViewById(rootView, id);
      if (ivBitmap == null) {
        break missingId;
      }

      id = R.id.tvAlipayVersion;
      TextView tvAlipayVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAlipayVersion == null) {
        break missingId;
      }

      id = R.id.tvUmengDeviceInfo;
      TextView tvUmengDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUmengDeviceInfo == null) {
        break missingId;
      }

      id = R.id.tvValueImei1;
      TextView tvValueImei1 = ViewBindings.findChildViewById(rootView, id);
      if (tvValueImei1 == null) {
        break missingId;
      }

      id = R.id.tvValueImei2;
      TextView tvValueImei2 = ViewBindings.findChildViewById(rootView, id);
      if (tvValueImei2 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast to LinearLayout here, after all
      // lookups, so no binding with missing views can exist.
      return new FragmentTestBinding((LinearLayout) rootView, btnAddCalendarEvent, btnApiActivation,
          btnApiPay, btnApiRegister, btnBitmap, btnDeleteCalendarEvent, btnDownloadAction,
          btnDownloadRemove, btnDownloadSpeed, btnForceUpdate, btnGet, btnGetApkFiles, btnImei1,
          btnImei2, btnPost, btnUpdate, etDeleteTitle, etDescription, etPreviousDate,
          etReminderTime, etTitle, ivBitmap, tvAlipayVersion, tvUmengDeviceInfo, tvValueImei1,
          tvValueImei2);
    }
    // Runs only after a break. The resource name is in package:type/entry form, so the message
    // shows, for example, ":id/etTitle" and not a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

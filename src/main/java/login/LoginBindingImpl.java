/*
 * Binds a login layout to a LoginViewModel in both directions. Five LiveData fields of the model
 * (loading, email, password, validInput, enabled) are observed as local fields 0–4, and each
 * change sets one bit in mDirtyFlags. executeBindings then re-reads only the fields whose bit, the
 * new-model bit 0x20 or the full-invalidate bit 0x40 is set, and pushes their values into the
 * views. In the other direction, three inverse listeners copy the email, password and checkbox
 * state back into the model's LiveData. Click listeners and watchers are attached only in passes
 * where 0x40 is set, which invalidateAll does.
 */
package login;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.talreza.android.BR;
import com.talreza.android.R;
import com.talreza.android.login.ui.LoginViewModel;

import login2.ActionClickListener;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Implements ClickHost so this binding can be passed as the host to the four ActionClickListener
 * instances built in the constructor.
 */
public class LoginBindingImpl extends LoginBinding implements ActionClickListener.ClickHost {

  /**
   * Maps ids of views that have no bound expressions to slots 10–15 of the array mapBindings
   * fills; slot 0 is the root and slots 1–9 are the bound views whose tags the constructor clears.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.login_description, 10);
    sViewsWithIds.put(R.id.view, 11);
    sViewsWithIds.put(R.id.login_email, 12);
    sViewsWithIds.put(R.id.login_password, 13);
    sViewsWithIds.put(R.id.login_btn_barrier, 14);
    sViewsWithIds.put(R.id.container_buttons_signin_signup, 15);
  }

  /**
   * Built once in the constructor, each with its own action id (toggle 1, sign-in 2, sign-up 3,
   * switch 4), and attached to views only during a full rebind.
   */
  public final android.view.View.OnClickListener signInListener;

  public final android.view.View.OnClickListener toggleListener;

  public final android.view.View.OnClickListener switchListener;

  public final android.view.View.OnClickListener signUpListener;

  // writes the email input back into viewModel.email
  public InverseBindingListener emailWatcher = new InverseBindingListener() {
    @Override
    public void onChange() {
      //  getValue of emailInput
      java.lang.String inputEmailValue = emailInput.getText().toString();
      // viewModel
      LoginViewModel viewModel = mViewModel;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = (viewModel) != (null);
      // With no view model, or no email LiveData on it, the typed text is not stored anywhere.
      if (viewModelJavaLangObjectNull) {
        // viewModel.email
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmail = viewModel.email;
        // viewModel.email != null
        boolean viewModelEmailJavaLangObjectNull = (viewModelEmail) != (null);
        if (viewModelEmailJavaLangObjectNull) {
          // The write comes back through onChangeViewModelEmail as bit 0x2, and the rebind that
          // follows finds the same text, which the text adapter leaves untouched so the cursor
          // does not jump.
          viewModelEmail.setValue(inputEmailValue);
        }
      }
    }
  };
  // writes the checkbox state back into viewModel.enabled
  public InverseBindingListener checkedWatcher = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Also runs when executeBindings calls setChecked, so a model change produces one write-back
      // of the same value.
      boolean checked = rememberCheckBox.isChecked();
      // viewModel
      LoginViewModel viewModel = mViewModel;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {
        // viewModel.enabled
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEnabled = viewModel.enabled;
        // viewModel.enabled != null
        boolean viewModelEnabledJavaLangObjectNull = (viewModelEnabled) != (null);
        if (viewModelEnabledJavaLangObjectNull) {
          // An unchecked box stores false, so enabled holds a real Boolean after any change.
          viewModelEnabled.setValue(checked);
        }
      }
    }
  };
  // writes the password input back into viewModel.password
  public InverseBindingListener passwordWatcher = new InverseBindingListener() {
    @Override
    public void onChange() {
      //  getValue of passwordInput
      java.lang.String inputPasswordValue = passwordInput.getText().toString();
      // viewModel
      LoginViewModel viewModel = mViewModel;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = (viewModel) != (null);
      // Same path as the email watcher: text is dropped when there is no model or no password
      // LiveData.
      if (viewModelJavaLangObjectNull) {
        // viewModel.password
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPassword = viewModel.password;
        // viewModel.password != null
        boolean viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
        if (viewModelPasswordJavaLangObjectNull) {
          viewModelPassword.setValue(inputPasswordValue);
        }
      }
    }
  };

  /**
   * mapBindings walks the root's view tree into a 16-slot array, using sViewsWithIds for slots
   * 10–15; the private constructor casts each slot to its view type.
   */
  public LoginBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
  }
  private LoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 5 is the number of observed LiveData fields, matching local field ids 0–4 used by
    // onFieldChange and updateLiveDataRegistration.
    super(bindingComponent, root, 5
        , (android.widget.FrameLayout) bindings[15]
        , (com.google.android.material.textfield.TextInputEditText) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (androidx.constraintlayout.widget.Barrier) bindings[14]
        , (androidx.appcompat.widget.AppCompatButton) bindings[5]
        , (androidx.appcompat.widget.AppCompatButton) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        , (androidx.cardview.widget.CardView) bindings[12]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatCheckBox) bindings[7]
        , (androidx.cardview.widget.CardView) bindings[13]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (com.google.android.material.textfield.TextInputEditText) bindings[3]
        , (android.view.View) bindings[11]
        );
    // Clears the layout tags that mapBindings used to locate these views.
    this.emailInput.setTag(null);
    this.descriptionText.setTag(null);
    this.signInButton.setTag(null);
    this.signUpButton.setTag(null);
    this.toggleButton.setTag(null);
    this.titleText.setTag(null);
    this.rememberCheckBox.setTag(null);
    this.toggleText.setTag(null);
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    this.passwordInput.setTag(null);
    // Stores this binding on the root under R.id.dataBinding so it can be found from the root
    // view.
    root.setTag(R.id.dataBinding, this);
    this.signInListener = new ActionClickListener(this, 2);
    this.toggleListener = new ActionClickListener(this, 1);
    this.switchListener = new ActionClickListener(this, 4);
    this.signUpListener = new ActionClickListener(this, 3);
    // Field initializers have already set mDirtyFlags to all ones; invalidateAll replaces that
    // with 0x40, so the first pass attaches every listener and reads every field.
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, dropping pending bits. Nothing is lost, because 0x40 is part of
      // every mask executeBindings tests (0x61, 0x62, 0x64, 0x68, 0x70), so all blocks run.
      mDirtyFlags = 0x40L;
    }
    // Schedules a later executeBindings pass instead of running it now.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only the viewModel variable is accepted; any other id returns false and changes nothing.
    if (BR.viewModel == variableId) {
      setViewModel((LoginViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(LoginViewModel ViewModel) {
    // Bit 0x20 makes every block in executeBindings re-read its LiveData and move its observer
    // registration to the new model's fields; a null model resets texts to null and booleans to
    // false.
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(24);
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each slot sets dirty bit 1 << slot, for example slot 3 (validInput) sets 0x8. A true result
    // tells the base class a rebind is needed, and an unknown slot returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onChangeViewModelEmail((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 2 :
        return onChangeViewModelPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 3 :
        return onChangeViewModelValidInput((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 4 :
        return onChangeViewModelEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
    // LiveData changes arrive with fieldId BR._all; any other id is ignored and no rebind is
    // requested.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelEmail(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEmail, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelPassword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPassword, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelValidInput(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelValidInput, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEnabled, int fieldId) {
    // Reached both by model changes and by checkedWatcher's own write-back.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the flags under the lock, so a change arriving while views are updated
    // sets fresh bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read once per pass. The inverse listeners read mViewModel at call time, so they follow a
    // swapped model without being reattached.
    LoginViewModel viewModel = mViewModel;
    int titleTextColor = 0;
    java.lang.String toggleTextString = null;
    java.lang.String titleTextString = null;
    java.lang.String descriptionTextString = null;
    int signUpVisibility = 0;
    int signInVisibility = 0;
    int toggleTextColor = 0;
    java.lang.String viewModelEmailGetValue = null;
    java.lang.String viewModelPasswordGetValue = null;
    boolean validInput = false;
    boolean isChecked = false;

    // 0x7f covers bits 0–6. Every inner mask includes 0x20 and 0x40, so a new model or a full
    // invalidation re-reads all five fields, while a single LiveData change re-reads only its own.
    if ((dirtyFlags & 0x7fL) != 0) {
      if ((dirtyFlags & 0x61L) != 0) {
        // read viewModel.loading
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading = null;
        if (viewModel != null) {
          viewModelLoading = viewModel.loading;
        }
        // Re-registers slot 0 against the current model's LiveData; passing null removes the
        // observer, so after a model swap the old loading value is no longer watched.
        updateLiveDataRegistration(0, viewModelLoading);

        // read viewModel.loading.getValue()
        boolean loading = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
        if ((dirtyFlags & 0x61L) != 0) {
          if (loading) {
            dirtyFlags |= 0x100L;
            dirtyFlags |= 0x400L;
            dirtyFlags |= 0x1000L;
            dirtyFlags |= 0x4000L;
            dirtyFlags |= 0x10000L;
            dirtyFlags |= 0x40000L;
            dirtyFlags |= 0x100000L;
          }
          else {
            dirtyFlags |= 0x80L;
            dirtyFlags |= 0x200L;
            dirtyFlags |= 0x800L;
            dirtyFlags |= 0x2000L;
            dirtyFlags |= 0x8000L;
            dirtyFlags |= 0x20000L;
            dirtyFlags |= 0x80000L;
          }
        }
        // With loading true, the title shows signup_title in colorPrimary, the description shows
        // account_exists, the toggle text reads sign_in in green, and the sign-up button is
        // VISIBLE while sign-in is GONE. With loading false, each of these flips.
        titleTextColor = loading
            ? ViewDataBinding.getColorFromResource(titleText, R.color.colorPrimary)
            : ViewDataBinding.getColorFromResource(titleText, R.color.green);
        toggleTextString = this.toggleText.getResources().getString(loading ? R.string.sign_in : R.string.sign_up);
        titleTextString = this.titleText.getResources().getString(loading ? R.string.signup_title : R.string.signin_title);
        descriptionTextString = this.descriptionText.getResources().getString(loading ? R.string.account_exists : R.string.need_an_account);
        signUpVisibility = loading ? View.VISIBLE : View.GONE;
        signInVisibility = loading ? View.GONE : View.VISIBLE;
        toggleTextColor = loading
            ? ViewDataBinding.getColorFromResource(toggleText, R.color.green)
            : ViewDataBinding.getColorFromResource(toggleText, R.color.colorPrimary);
      }
      if ((dirtyFlags & 0x62L) != 0) {
        // read viewModel.email
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmail = null;
        if (viewModel != null) {
          viewModelEmail = viewModel.email;
        }
        // A null email LiveData leaves the value null, which clears the email field below.
        updateLiveDataRegistration(1, viewModelEmail);

        if (viewModelEmail != null) {
          // read viewModel.email.getValue()
          viewModelEmailGetValue = viewModelEmail.getValue();
        }
      }
      if ((dirtyFlags & 0x64L) != 0) {
        // read viewModel.password
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPassword = null;
        if (viewModel != null) {
          viewModelPassword = viewModel.password;
        }
        updateLiveDataRegistration(2, viewModelPassword);

        if (viewModelPassword != null) {
          // read viewModel.password.getValue()
          viewModelPasswordGetValue = viewModelPassword.getValue();
        }
      }
      if ((dirtyFlags & 0x68L) != 0) {
        // read viewModel.validInput
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelValidInput = null;
        if (viewModel != null) {
          viewModelValidInput = viewModel.validInput;
        }
        updateLiveDataRegistration(3, viewModelValidInput);

        // read viewModel.validInput.getValue()
        validInput = ViewDataBinding.safeUnbox(viewModelValidInput != null ? viewModelValidInput.getValue() : null);
      }
      if ((dirtyFlags & 0x70L) != 0) {
        // read viewModel.enabled
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEnabled = null;
        if (viewModel != null) {
          viewModelEnabled = viewModel.enabled;
        }
        updateLiveDataRegistration(4, viewModelEnabled);

        // read viewModel.enabled.getValue()
        isChecked = ViewDataBinding.safeUnbox(viewModelEnabled != null ? viewModelEnabled.getValue() : null);
      }
    }
    if ((dirtyFlags & 0x62L) != 0) {
      // The text adapter skips the call when the text is unchanged, so write-backs from
      // emailWatcher do not reset the input.
      TextViewBindingAdapter.setText(this.emailInput, viewModelEmailGetValue);
    }
    if ((dirtyFlags & 0x40L) != 0) {
      // Watchers and click listeners are attached only here. A model swap alone (0x20) leaves them
      // in place.
      TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, emailWatcher);
      this.signInButton.setOnClickListener(signInListener);
      this.signUpButton.setOnClickListener(signUpListener);
      this.toggleButton.setOnClickListener(toggleListener);
      InverseBindingListener checkedListener = checkedWatcher;
      // checkedWatcher is a public non-final field; if it has been set to null, the checkbox
      // listener is cleared instead of wrapped.
      if (checkedListener == null) {
        this.rememberCheckBox.setOnCheckedChangeListener(null);
      }
      else {
        CompoundButtonBindingAdapter.setListeners(this.rememberCheckBox, null, checkedListener);
      }
      this.toggleText.setOnClickListener(switchListener);
      TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, passwordWatcher);
    }
    if ((dirtyFlags & 0x61L) != 0) {
      TextViewBindingAdapter.setText(this.descriptionText, descriptionTextString);
      this.signInButton.setVisibility(signInVisibility);
      this.signUpButton.setVisibility(signUpVisibility);
      // toggleButton shares signInVisibility and the checkbox shares signUpVisibility, so each of
      // them appears in exactly one of the two loading states.
      this.toggleButton.setVisibility(signInVisibility);
      TextViewBindingAdapter.setText(this.titleText, titleTextString);
      this.titleText.setTextColor(titleTextColor);
      this.rememberCheckBox.setVisibility(signUpVisibility);
      TextViewBindingAdapter.setText(this.toggleText, toggleTextString);
      this.toggleText.setTextColor(toggleTextColor);
    }
    if ((dirtyFlags & 0x68L) != 0) {
      // Both buttons follow the same validInput value.
      this.signInButton.setEnabled(validInput);
      this.signUpButton.setEnabled(validInput);
    }
    if ((dirtyFlags & 0x70L) != 0) {
      // Calling setChecked only on a difference ends the loop: setChecked fires checkedWatcher,
      // which writes the same value back and triggers one more pass, and that pass finds the box
      // already matching.
      if (this.rememberCheckBox.isChecked() != isChecked) {
        this.rememberCheckBox.setChecked(isChecked);
      }
    }
    if ((dirtyFlags & 0x64L) != 0) {
      // Null when there is no model or no password LiveData, which clears the password field.
      TextViewBindingAdapter.setText(this.passwordInput, viewModelPasswordGetValue);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.loading
      flag 1 (0x2L): viewModel.email
      flag 2 (0x4L): viewModel.password
      flag 3 (0x8L): viewModel.validInput
      flag 4 (0x10L): viewModel.enabled
      flag 5 (0x20L): viewModel
      flag 6 (0x40L): invalidateAll
    flag mapping end*/
}
